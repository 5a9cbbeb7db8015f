package com.bradalio.jkt.model;

import java.util.List;

/**
 * 金牌培训师打卡记录
 */
public class GoldTeacherCommentHistoryBean {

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

        private String numberDay;
        private String dateText;
        private String beginTime;
        private String endTime;

        public void setNumberDay(String numberDay) {
            this.numberDay = numberDay;
        }

        public void setDateText(String dateText) {
            this.dateText = dateText;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getNumberDay() {
            return numberDay;
        }

        public String getDateText() {
            return dateText;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
