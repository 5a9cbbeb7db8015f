/*
 * Check-in history of a gold trainer: a code plus a list of entries, each with a day number, date
 * text and begin and end times, all stored as Strings.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 金牌培训师打卡记录
 */
public class GoldTeacherCommentHistoryBean {

    private List<ResultEntity> result;
    private String code;

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    /**
     * Not static, so each entry is tied to an enclosing GoldTeacherCommentHistoryBean instance.
     */
    public class ResultEntity {

        private String numberDay;
        private String dateText;
        private String beginTime;
        private String endTime;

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
