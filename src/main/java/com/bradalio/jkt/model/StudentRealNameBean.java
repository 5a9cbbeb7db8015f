package com.bradalio.jkt.model;

/**
 * 实名认证
 */
public class StudentRealNameBean {

    private String code;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
