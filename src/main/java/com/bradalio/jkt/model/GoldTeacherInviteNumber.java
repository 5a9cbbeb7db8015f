/*
 * Carries a response code, a message and a result that holds two counts, both stored as text
 * rather than numbers.
 */
package com.bradalio.jkt.model;

public class GoldTeacherInviteNumber {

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
     * An inner class, so an instance needs an enclosing GoldTeacherInviteNumber.
     */
    public class ResultEntity {

        /**
         * Kept as a String, so arithmetic on it needs parsing first. It is null until setCounts
         * runs.
         */
        private String counts;
        private String goldCount;

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getCounts() {
            return counts;
        }

        public String getGoldCount() {
            return goldCount;
        }

        public void setGoldCount(String goldCount) {
            this.goldCount = goldCount;
        }
    }


}
