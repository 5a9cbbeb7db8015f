/*
 * Carries a status code, a message and one result that describes a grade event along with a list
 * of its sites. Unlike the other models here, these fields use camel-case names. Both nested types
 * are non-static inner classes, so each instance needs an enclosing one. Values pass through
 * setters and getters unchanged, with null as the start value for each field and list.
 */
package com.bradalio.jkt.model;

import java.util.List;

public class ExamClassDetail {

    private String code;
    private String message;
    private ResultEntity result;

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
     * The event record. gradeDate, gradeLevel and the number fields are all Strings, so no parsing
     * or validation happens at this level.
     */
    public class ResultEntity {

        private String danceType;
        private String responsiblePhone;
        private String gradeActivityNumber;
        private String organization;
        private String responsiblePerson;
        private String gradeSiteNumber;
        private String gradeDate;
        private String gradeLevel;
        private String address;
        /**
         * Stored and returned by reference as given; an empty list and null are kept distinct.
         */
        private List<GradeSiteListEntity> gradeSiteList;

        public void setResponsiblePerson(String responsiblePerson) {
            this.responsiblePerson = responsiblePerson;
        }

        public void setGradeLevel(String gradeLevel) {
            this.gradeLevel = gradeLevel;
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

        public void setGradeSiteNumber(String gradeSiteNumber) {
            this.gradeSiteNumber = gradeSiteNumber;
        }

        public void setDanceType(String danceType) {
            this.danceType = danceType;
        }

        public void setGradeSiteList(List<GradeSiteListEntity> gradeSiteList) {
            this.gradeSiteList = gradeSiteList;
        }

        public String getResponsiblePerson() {
            return responsiblePerson;
        }

        public String getGradeLevel() {
            return gradeLevel;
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

        public String getGradeSiteNumber() {
            return gradeSiteNumber;
        }

        public String getDanceType() {
            return danceType;
        }

        public List<GradeSiteListEntity> getGradeSiteList() {
            return gradeSiteList;
        }

        /**
         * One site within the event. It has its own responsiblePerson and responsiblePhone, kept
         * separately from the fields of the same names on the enclosing ResultEntity.
         */
        public class GradeSiteListEntity {

            private String orgName;
            private String teacherName;
            /**
             * siteId is text; nothing here checks that it is unique within gradeSiteList.
             */
            private String siteId;
            /**
             * studentCount is a String, so any total across sites needs each value parsed first.
             */
            private String studentCount;
            private String responsiblePerson;
            private String responsiblePhone;
            /**
             * A list of plain Strings, stored and returned by reference with no check on its
             * contents.
             */
            private List<String> teacherCertificate;
            /**
             * resultIsSave is held as a String, not a boolean, so any test on it compares text.
             */
            private String resultIsSave;

            /**
             * Getter and setter for resultIsSave come first here, while the other fields list
             * setters before getters; member order has no effect.
             */
            public String getResultIsSave() {
                return resultIsSave;
            }

            public void setResultIsSave(String resultIsSave) {
                this.resultIsSave = resultIsSave;
            }

            public void setResponsiblePerson(String responsiblePerson) {
                this.responsiblePerson = responsiblePerson;
            }

            public void setStudentCount(String studentCount) {
                this.studentCount = studentCount;
            }

            public void setResponsiblePhone(String responsiblePhone) {
                this.responsiblePhone = responsiblePhone;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public void setSiteId(String siteId) {
                this.siteId = siteId;
            }

            public void setTeacherCertificate(List<String> teacherCertificate) {
                this.teacherCertificate = teacherCertificate;
            }

            public String getResponsiblePerson() {
                return responsiblePerson;
            }

            public String getStudentCount() {
                return studentCount;
            }

            public String getResponsiblePhone() {
                return responsiblePhone;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getSiteId() {
                return siteId;
            }

            public List<String> getTeacherCertificate() {
                return teacherCertificate;
            }
        }
    }
}
