/*
 * Holds a response with a code, a message and a nested result that carries a password and a uuid.
 * It has getters only, so its fields are filled by reflection or stay null.
 */
package com.bradalio.jkt.model;

/**
 * 金牌培训师注册
 */
public class GoldTeacherRegisterBean {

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

        private String password;
        private String uuid;

        public String getPassword() {
            return password;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
