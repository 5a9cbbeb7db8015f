/*
 * Holds a response with a code and a result wrapping a list of teacher entries. Each entry has an
 * id, a picture id, a name and a serial number. The nested classes are static, so they can be
 * created without an outer instance.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 班级学员
 */
public class GoldTeacherStudent {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<TeachersBean> teachers;

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        /**
         * Only this entry class implements Serializable, so a single entry can go through Java
         * serialization while the wrapper classes cannot.
         */
        public static class TeachersBean implements Serializable {

            private String id;
            private String id_picture;
            private String name;
            private String serial_number;

            public String getId() {
                return id;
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
