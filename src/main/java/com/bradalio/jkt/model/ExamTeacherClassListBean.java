/*
 * Holds a status code, a message and a list of class records, each record a set of text fields
 * covering a responsible person, grade details, address, status and a backup flag. Values pass
 * through setters and getters unchanged, with no parsing or checks.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested record type is Serializable; this outer holder is not, so Java serialization of
 * a whole response fails while single records can be written on their own.
 */
public class ExamTeacherClassListBean {

    private String code;
    private String message;
    /**
     * Null until setResult is called; the list passed in is kept by reference, not copied.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested and Serializable, so a record can be created with new ResultEntity() alone;
     * every field is a String, so all of its state is carried through serialization.
     */
    public static class ResultEntity implements Serializable {
        private String responsiblePerson;
        private String gradeLevel;
        /**
         * Counts are kept as text, so a value such as "12" must be parsed before any arithmetic.
         */
        private String refuseCount;
        private String responsiblePhone;
        private String address;
        private String gradeActivityNumber;
        private String organization;
        private String gradeDate;
        private String classStatus;
        private String danceType;
        private String isBackUp;//是否为备份 1是 0否

        /**
         * Returns the raw text; nothing here restricts it to the two values noted on the field, so
         * any other string or null passes through.
         */
        public String getIsBackUp() {
            return isBackUp;
        }

        public void setIsBackUp(String isBackUp) {
            this.isBackUp = isBackUp;
        }

        public void setResponsiblePerson(String responsiblePerson) {
            this.responsiblePerson = responsiblePerson;
        }

        public void setGradeLevel(String gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        public void setRefuseCount(String refuseCount) {
            this.refuseCount = refuseCount;
        }

        public void setResponsiblePhone(String responsiblePhone) {
            this.responsiblePhone = responsiblePhone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGradeActivityNumber(String gradeActivityNumber) {
            this.gradeActivityNumber = gradeActivityNumber;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setGradeDate(String gradeDate) {
            this.gradeDate = gradeDate;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        public void setDanceType(String danceType) {
            this.danceType = danceType;
        }

        public String getResponsiblePerson() {
            return responsiblePerson;
        }

        public String getGradeLevel() {
            return gradeLevel;
        }

        public String getRefuseCount() {
            return refuseCount;
        }

        public String getResponsiblePhone() {
            return responsiblePhone;
        }

        public String getAddress() {
            return address;
        }

        public String getGradeActivityNumber() {
            return gradeActivityNumber;
        }

        public String getOrganization() {
            return organization;
        }

        public String getGradeDate() {
            return gradeDate;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public String getDanceType() {
            return danceType;
        }
    }
}
