/*
 * Holds a response made of a code, a message and a result, where the result carries a score and a
 * list of entries, each with a level and a content text. Every field starts as null and changes
 * only through its own setter. Getters return the stored references unchanged.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 评语实体类
 */
public class GoldTeacherCommentBean {

    private ResultEntity result;
    private String code;
    private String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing GoldTeacherCommentBean.
     * Code outside must create it as outer.new ResultEntity().
     */
    public class ResultEntity {

        private String score;
        private List<EvaluateListEntity> evaluateList;

        public void setScore(String score) {
            this.score = score;
        }

        public void setEvaluateList(List<EvaluateListEntity> evaluateList) {
            this.evaluateList = evaluateList;
        }

        public String getScore() {
            return score;
        }

        /**
         * Returns the same list object that was set, so changes a caller makes to it show up in
         * this bean.
         */
        public List<EvaluateListEntity> getEvaluateList() {
            return evaluateList;
        }

        /**
         * Nested two levels deep: each entry keeps a reference to its ResultEntity, which in turn
         * refers to the outer bean.
         */
        public class EvaluateListEntity {

            private String evaluateLevel;
            private String evaluateContent;

            public void setEvaluateLevel(String evaluateLevel) {
                this.evaluateLevel = evaluateLevel;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public String getEvaluateLevel() {
                return evaluateLevel;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }
        }
    }
}
