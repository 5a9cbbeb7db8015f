/*
 * Response for an avatar upload: code, message and a result that holds the avatar string.
 */
package com.bradalio.jkt.model;

/**
 * 上传头像
 */
public class AvatarInfo {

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

    /**
     * Not static, so each instance is tied to an enclosing AvatarInfo instance.
     */
    public class ResultEntity {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
