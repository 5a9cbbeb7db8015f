/*
 * Holds a response whose result wraps a list of teacher entries, each with a picture id, a name
 * and a serial number. Every class has getters only, so values come from reflection-based parsing,
 * and keys absent from the response leave fields null.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 班级报名学员
 */
public class GoldTeacherSignUpStudent {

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
         * Stays null when the key is absent; no empty list is substituted.
         */
        private List<TeachersEntity> teachers;

        public List<TeachersEntity> getTeachers() {
            return teachers;
        }

        public class TeachersEntity {

            private String id_picture;
            private String name;
            private String serial_number;

            public String getId_picture() {
                return id_picture;
            }

            public String getName() {
                return name;
            }

            public String getSerial_number() {
                return serial_number;
            }
        }
    }
}
