package com.bradalio.jkt.model;

/**
 * 金牌培训师注册
 */
public class GoldTeacherRegisterBean {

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

        private String password;
        private String uuid;

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getPassword() {
            return password;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
