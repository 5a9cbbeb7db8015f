/*
 * Holds a response with a code, a message and a result that carries a single number string.
 */
package com.bradalio.jkt.model;

/**
 * 邀请处理结果
 */
public class InvitedResult {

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

        private String number;

        public String getNumber() {
            return number;
        }
    }
}
