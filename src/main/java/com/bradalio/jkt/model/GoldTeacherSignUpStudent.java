package com.bradalio.jkt.model;

import java.util.List;

/**
 * 班级报名学员
 */
public class GoldTeacherSignUpStudent {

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

        private List<TeachersEntity> teachers;

        public void setTeachers(List<TeachersEntity> teachers) {
            this.teachers = teachers;
        }

        public List<TeachersEntity> getTeachers() {
            return teachers;
        }

        public class TeachersEntity {

            private String id_picture;
            private String name;
            private String serial_number;

            public void setId_picture(String id_picture) {
                this.id_picture = id_picture;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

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
