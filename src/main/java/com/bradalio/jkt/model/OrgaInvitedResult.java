/*
 * Holds a response with only a code and a message and no result.
 */
package com.bradalio.jkt.model;

/**
 * 机构邀请处理结果
 */
public class OrgaInvitedResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
