package com.bradalio.jkt.model;

/**
 * 金牌培训师已受邀日期
 */
public class GoldTeacherGetDate {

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

    public class ResultEntity {

        private String invited_dates;//已受邀日期，逗号分隔

        public void setInvited_dates(String invited_dates) {
            this.invited_dates = invited_dates;
        }

        public String getInvited_dates() {
            return invited_dates;
        }
    }
}
