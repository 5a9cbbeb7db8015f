/*
 * Holds a response with a code, a message and a profile result. The result has a name, an avatar,
 * gender, birthday, nationality and identity document fields. Only the result implements
 * Serializable, so the profile can be passed on without its response wrapper.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;

/**
 * 用户资料
 */
public class TeacherData {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Serializable, so this profile can go through Java serialization on its own.
     */
    public static class ResultBean implements Serializable {

        private String name;
        private String avatar;
        /**
         * Kept as a string, so a check must compare against "0" or "1" rather than an int.
         */
        private String gender;//性别 0.男 1.女
        private String birthday;
        private String nationality;
        private String id_type;
        /**
         * Document fields arrive as plain strings; nothing here checks which one id_type selects.
         */
        private String id_number;
        private String passport;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNationality() {
            return nationality;
        }

        public String getId_type() {
            return id_type;
        }

        public String getId_number() {
            return id_number;
        }

        public String getPassport() {
            return passport;
        }
    }
}
