/*
 * Textbook list response: a code plus a result that wraps list entries, each with an id, a name,
 * validity start and end, a type and a cover URL. The entries carry a subset of the fields found
 * in CourseDetailBean.ResultBean.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 教材列表
 */
public class CourseListBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String textbookName;
            /**
             * The validity dates are raw Strings, as in the detail bean.
             */
            private String validityDateStart;
            private String validityDateEnd;
            private String textbookType;
            private String coverUrl;

            public String getId() {
                return id;
            }

            public String getTextbookName() {
                return textbookName;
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
        }
    }
}
