package com.bradalio.jkt.model;

import java.util.List;

/**
 * 教材列表
 */
public class CourseListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String textbookName;
            private String validityDateStart;
            private String validityDateEnd;
            private String textbookType;
            private String coverUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTextbookName() {
                return textbookName;
            }

            public void setTextbookName(String textbookName) {
                this.textbookName = textbookName;
            }

            public String getValidityDateStart() {
                return validityDateStart;
            }

            public void setValidityDateStart(String validityDateStart) {
                this.validityDateStart = validityDateStart;
            }

            public String getValidityDateEnd() {
                return validityDateEnd;
            }

            public void setValidityDateEnd(String validityDateEnd) {
                this.validityDateEnd = validityDateEnd;
            }

            public String getTextbookType() {
                return textbookType;
            }

            public void setTextbookType(String textbookType) {
                this.textbookType = textbookType;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }
    }
}
