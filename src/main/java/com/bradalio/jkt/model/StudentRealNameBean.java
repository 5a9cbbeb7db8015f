/*
 * Holds a response with only a code and a message and no result.
 */
package com.bradalio.jkt.model;

/**
 * 实名认证
 */
public class StudentRealNameBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
