/*
 * Holds a status code, a message and a list of per-day attendance entries, each with a day number,
 * a date label, a sign id, a status code and begin and end times. All values are strings passed
 * through setters and getters unchanged; nothing parses the times or maps the status code to its
 * meaning.
 */
package com.bradalio.jkt.model;

import java.util.List;

public class GlodTeacherClockInDetailBean {

    private String code;
    private String message;
    /**
     * Null until setResult is called; the given list is kept by reference, not copied.
     */
    private List<ResultEntity> result;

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

    /**
     * Non-static inner class, so entries are created from an outer instance, as in bean.new
     * ResultEntity().
     */
    public class ResultEntity {
        /**
         * Day number held as text, so sorting entries by it as strings puts "10" before "2".
         */
        private String numberDay;
        private String dateText;
        private String signId;
        private String attentionStatus;//出勤状态 0.未打卡1.早到 2.早退 3.正点
        /**
         * Times are plain strings; nothing checks that beginTime precedes endTime or that either
         * is set.
         */
        private String endTime;
        private String beginTime;

        public void setDateText(String dateText) {
            this.dateText = dateText;
        }

        public void setNumberDay(String numberDay) {
            this.numberDay = numberDay;
        }

        public void setAttentionStatus(String attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public String getDateText() {
            return dateText;
        }

        public String getNumberDay() {
            return numberDay;
        }

        /**
         * Returns the stored text; the codes noted on the field are not checked, so null or other
         * values pass through.
         */
        public String getAttentionStatus() {
            return attentionStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }


        public String getEndTime() {
            return endTime;
        }

        public String getSignId() {
            return signId;
        }
    }
}
