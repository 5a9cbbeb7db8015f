/*
 * Holds a login response: a code, a message and a result carrying account ids, a token, a phone
 * number, password fields, a list of user types and several flags. Every value is text except
 * user_type. Nothing here validates or converts the fields, so any flag must be checked by
 * comparing strings.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 登陆信息
 */
public class LoginInfo {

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

    /**
     * A non-static inner class, so an instance belongs to an enclosing LoginInfo and cannot be
     * created on its own.
     */
    public class ResultEntity {
        private String woa_name;//沃安注册的名字
        private String isWoa;//是否是沃安用户
        /**
         * The password fields are stored and returned exactly as given. Nothing in this class
         * transforms a value between its setter and its getter.
         */
        private String woa_password;
        private String modify_pass;//是否需要修改资料
        private String password;
        /**
         * A flag kept as a String, like isWoa and modify_pass, so a check is a string equality
         * rather than a boolean test.
         */
        private String is_hasAuth;
        private List<String> user_type;//用户类型
        private String woa_sign;//沃安sign id
        private String phone;
        private String woa_uuid;
        private String uuid;//jkt id
        /**
         * Holds whatever was last passed to setToken, or null before that.
         */
        private String token;

        public String getWoa_sign() {
            return woa_sign;
        }

        public void setWoa_sign(String woa_sign) {
            this.woa_sign = woa_sign;
        }

        public String getWoa_name() {
            return woa_name;
        }

        public void setWoa_name(String woa_name) {
            this.woa_name = woa_name;
        }

        public void setWoa_password(String woa_password) {
            this.woa_password = woa_password;
        }

        public void setIsWoa(String isWoa) {
            this.isWoa = isWoa;
        }

        public void setModify_pass(String modify_pass) {
            this.modify_pass = modify_pass;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setIs_hasAuth(String is_hasAuth) {
            this.is_hasAuth = is_hasAuth;
        }

        /**
         * Keeps the caller's list object, so later edits to that list are seen through
         * getUser_type.
         */
        public void setUser_type(List<String> user_type) {
            this.user_type = user_type;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWoa_uuid(String woa_uuid) {
            this.woa_uuid = woa_uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getWoa_password() {
            return woa_password;
        }

        public String getIsWoa() {
            return isWoa;
        }

        public String getModify_pass() {
            return modify_pass;
        }

        public String getPassword() {
            return password;
        }

        public String getIs_hasAuth() {
            return is_hasAuth;
        }

        public List<String> getUser_type() {
            return user_type;
        }

        public String getPhone() {
            return phone;
        }

        public String getWoa_uuid() {
            return woa_uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getToken() {
            return token;
        }
    }
}
