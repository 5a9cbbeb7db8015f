/*
 * Holds a response with a code and a list of news items. Each item has a title, a publish time, a
 * view count, a detail link, a list of cover image links and two display flags. Every value is a
 * string or a list of strings.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 新闻
 */
public class News {

    private List<ResultEntity> result;
    private String code;

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public class ResultEntity {

        private String title;
        private String publishTime;
        /**
         * Kept as a string, so no numeric conversion happens here.
         */
        private String views;//阅读数
        private String detailUrl;
        /**
         * A list, so an item can have several cover images or none; null when the key is absent.
         */
        private List<String> coverImgUrl;
        /**
         * Both flags are strings, not booleans, so callers compare string values.
         */
        private String isAppRoll;//是否轮播
        private String isAppBigCover;//是否大图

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
