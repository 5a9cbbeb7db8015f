package com.bradalio.jkt.model;

import java.util.List;

/**
 * 教材详情
 */
public class CourseDetailBean {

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

        private String id;
        private String textbookName;
        private String instructor;
        private String validityDateStart;
        private String validityDateEnd;
        private String textbookType;
        private String coverUrl;
        private String status;
        private String customerUrl;
        private String introduce;
        private List<MediaListBean> mediaList;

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

        public String getInstructor() {
            return instructor;
        }

        public void setInstructor(String instructor) {
            this.instructor = instructor;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCustomerUrl() {
            return customerUrl;
        }

        public void setCustomerUrl(String customerUrl) {
            this.customerUrl = customerUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<MediaListBean> getMediaList() {
            return mediaList;
        }

        public void setMediaList(List<MediaListBean> mediaList) {
            this.mediaList = mediaList;
        }

        public static class MediaListBean {

            private String id;
            private String name;
            private String mediaUrl;
            private int isPrice;//1.收费 2.限时免费

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            public void setMediaUrl(String mediaUrl) {
                this.mediaUrl = mediaUrl;
            }

            public int getIsPrice() {
                return isPrice;
            }

            public void setIsPrice(int isPrice) {
                this.isPrice = isPrice;
            }
        }
    }
}
