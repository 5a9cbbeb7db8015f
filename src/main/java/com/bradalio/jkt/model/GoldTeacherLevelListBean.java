/*
 * Level list of a gold trainer: a code plus a result wrapping entries, each with an id, a dance
 * type name and a level string. The entries carry the same danceTypeName and level pair as
 * GoldTeacherLevelDetailBean, without the file list.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 金牌培训师级别列表
 */
public class GoldTeacherLevelListBean {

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
            private String danceTypeName;
            /**
             * level is a String here as well; nothing in this class splits or parses it.
             */
            private String level;

            public String getId() {
                return id;
            }

            public String getDanceTypeName() {
                return danceTypeName;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
