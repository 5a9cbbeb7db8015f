/*
 * Holds a response with a code, a message and a result that carries only a name and an avatar;
 * getters only, so absent keys stay null.
 */
package com.bradalio.jkt.model;

/**
 * 金牌培训师基本信息
 */
public class GoldTeacherSimpleData {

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

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
