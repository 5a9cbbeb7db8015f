/*
 * Holds a response with a code, a message and a result holding a list of user type strings.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 角色列表
 */
public class RoleList {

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

        /**
         * Null when the key is absent; an empty list means no types.
         */
        private List<String> user_type;//用户类型

        public List<String> getUser_type() {
            return user_type;
        }
    }
}
