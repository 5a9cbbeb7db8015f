/*
 * Holds a response of code, message and one result record: an id, name, number, address, date,
 * apply state, and type and level ids, plus a list of teachers, each with a name and an id. The
 * outer class, the result class and the teacher class all implement Serializable, so the whole
 * tree can be written with Java object serialization.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 考点信息
 */
public class KaoDianInfo implements Serializable {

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
     * Because ResultEntity is a non-static inner class, serializing it also writes its hidden
     * reference to the enclosing KaoDianInfo. That works only because the outer class is
     * Serializable too.
     */
    public class ResultEntity implements Serializable {

        /**
         * Every field, ids and date included, is a String, so comparing or ordering them works on
         * text: "10" sorts before "9".
         */
        private String apply_state;
        private String number;
        private String address;
        private String dance_type_id;
        private String grade_level_id;
        private String name;
        private String id;
        private String grade_date;
        /**
         * Null until setSiteTeacher runs. The setter stores the passed list itself, not a copy.
         */
        private List<SiteTeacherEntity> siteTeacher;

        public void setApply_state(String apply_state) {
            this.apply_state = apply_state;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDance_type_id(String dance_type_id) {
            this.dance_type_id = dance_type_id;
        }

        public void setSiteTeacher(List<SiteTeacherEntity> siteTeacher) {
            this.siteTeacher = siteTeacher;
        }

        public void setGrade_level_id(String grade_level_id) {
            this.grade_level_id = grade_level_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGrade_date(String grade_date) {
            this.grade_date = grade_date;
        }

        public String getApply_state() {
            return apply_state;
        }

        public String getNumber() {
            return number;
        }

        public String getAddress() {
            return address;
        }

        public String getDance_type_id() {
            return dance_type_id;
        }

        /**
         * Returns the stored list reference, so callers that add or remove teachers change this
         * object.
         */
        public List<SiteTeacherEntity> getSiteTeacher() {
            return siteTeacher;
        }

        public String getGrade_level_id() {
            return grade_level_id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getGrade_date() {
            return grade_date;
        }

        /**
         * An inner class of an inner class: each teacher points to a ResultEntity, which points to
         * a KaoDianInfo, so serializing one teacher writes that whole chain.
         */
        public class SiteTeacherEntity implements Serializable {

            private String teacher_name;
            private String teacher_id;

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_id() {
                return teacher_id;
            }
        }
    }
}
