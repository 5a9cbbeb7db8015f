package com.bradalio.jkt.model;

import java.util.List;

/**
 * 我的消息
 */
public class Message {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<NotificationsBean> notifications;

        public List<NotificationsBean> getNotifications() {
            return notifications;
        }

        public void setNotifications(List<NotificationsBean> notifications) {
            this.notifications = notifications;
        }

        public static class NotificationsBean {

            private String title;
            private String content;
            private String create_date;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }
        }
    }
}
