package com.bradalio.jkt.model;

import java.util.List;

/**
 * 新闻
 */
public class News {

    private List<ResultEntity> result;
    private String code;
    private String message;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public class ResultEntity {

        private String title;
        private String publishTime;
        private String views;//阅读数
        private String detailUrl;
        private List<String> coverImgUrl;
        private String isAppRoll;//是否轮播
        private String isAppBigCover;//是否大图

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setCoverImgUrl(List<String> coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public void setIsAppRoll(String isAppRoll) {
            this.isAppRoll = isAppRoll;
        }

        public void setIsAppBigCover(String isAppBigCover) {
            this.isAppBigCover = isAppBigCover;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getViews() {
            return views;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public List<String> getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getIsAppRoll() {
            return isAppRoll;
        }

        public String getIsAppBigCover() {
            return isAppBigCover;
        }
    }
}
