/*
 * Textbook detail response. It holds a code plus one result with name, instructor, validity range,
 * type, cover and customer URLs, status, introduction and a media list. Every single value is a
 * String except isPrice on media items, which is the only int.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 教材详情
 */
public class CourseDetailBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String textbookName;
        private String instructor;
        /**
         * The validity start and end are raw Strings; nothing here parses or compares them.
         */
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

        public String getTextbookName() {
            return textbookName;
        }

        public String getInstructor() {
            return instructor;
        }

        public String getValidityDateStart() {
            return validityDateStart;
        }

        public String getValidityDateEnd() {
            return validityDateEnd;
        }

        public String getTextbookType() {
            return textbookType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getCustomerUrl() {
            return customerUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<MediaListBean> getMediaList() {
            return mediaList;
        }

        /**
         * Each media entry holds an id, a name, a media URL and a price flag.
         */
        public static class MediaListBean {

            private String id;
            private String name;
            private String mediaUrl;
            private int isPrice;//1.收费 2.限时免费

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            /**
             * isPrice is a primitive int, so if it is never assigned it stays 0, which matches
             * neither of the two codes listed on the field.
             */
            public int getIsPrice() {
                return isPrice;
            }
        }
    }
}
