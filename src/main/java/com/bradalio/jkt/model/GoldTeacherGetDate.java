/*
 * Response listing the dates a gold trainer is already invited for, as one comma-separated String,
 * together with a code and a message.
 */
package com.bradalio.jkt.model;

/**
 * 金牌培训师已受邀日期
 */
public class GoldTeacherGetDate {

    private ResultEntity result;
    private String code;
    private String message;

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

        /**
         * Returns the joined string as it is; callers must split it on "," to get single dates,
         * because no splitting happens here.
         */
        public String getInvited_dates() {
            return invited_dates;
        }
    }
}
