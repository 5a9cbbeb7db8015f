/*
 * Holds a response with a code and a result wrapping a list of notifications, each with a title,
 * content and a creation date string. Getters only, so a missing list stays null.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 我的消息
 */
public class Message {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<NotificationsBean> notifications;

        public List<NotificationsBean> getNotifications() {
            return notifications;
        }

        public static class NotificationsBean {

            private String title;
            private String content;
            /**
             * Raw string from the response, not parsed into a date.
             */
            private String create_date;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
