/*
 * Holds a response with a code, a message and a list of groups, each with a group number and a
 * saved-result flag kept as a string.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 考试分组列表
 */
public class GroupListBean {

    private List<ResultEntity> result;
    private String code;
    private String message;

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

        private String groupNo;//组号
        private String resultIsSave;//该组成绩是否已保存 0.否 1.是

        /**
         * The only setter in this bean, so this flag alone can be changed after parsing, for
         * example to "1" once a group's results are saved.
         */
        public void setResultIsSave(String resultIsSave) {
            this.resultIsSave = resultIsSave;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public String getResultIsSave() {
            return resultIsSave;
        }
    }
}
