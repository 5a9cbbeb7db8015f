/*
 * Models a response whose result list holds group records. Each group carries contact and count
 * fields, a list of teacher name-and-URL pairs, a list of student entries and a plain list of
 * certificate URLs. The nested types form a chain of non-static inner classes, so a
 * StudentListEntity or TeacherNameAndUrlEntity can only be built from a ResultEntity, which in
 * turn needs a StudentGroupListBean. No accessor computes or validates anything, and lists are
 * stored and returned by reference.
 */
package com.bradalio.jkt.model;

import java.util.List;

public class StudentGroupListBean {

    private String code;
    private String message;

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

    public class ResultEntity {
        private String groupNo;
        private String responsibleName;
        private String responsiblePhone;
        private String orgName;
        private String level;
        /**
         * personCount, passCount and noPassCount are Strings, so any sum or comparison between
         * them must parse them first. Nothing here keeps them consistent with one another or with
         * the size of studentList.
         */
        private String personCount;
        private String passCount;
        private String noPassCount;
        /**
         * resultIsSave is a String, not a boolean, so callers compare its text rather than testing
         * a flag.
         */
        private String resultIsSave;

        /**
         * teacherName sits beside teacherNameAndUrl, which also holds names. The two are set
         * independently and nothing keeps them consistent.
         */
        private String teacherName;
        private List<TeacherNameAndUrlEntity> teacherNameAndUrl;

        private List<StudentListEntity> studentList;
        /**
         * A plain list of strings rather than entity objects. Like the other lists, it starts as
         * null and is held by reference.
         */
        private List<String> teacherCertificateUrlList;

        public void setNoPassCount(String noPassCount) {
            this.noPassCount = noPassCount;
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

        /**
         * Stores the caller's list itself, so adding to or clearing that list afterwards changes
         * what getTeacherNameAndUrl returns.
         */
        public void setTeacherNameAndUrl(List<TeacherNameAndUrlEntity> teacherNameAndUrl) {
            this.teacherNameAndUrl = teacherNameAndUrl;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setStudentList(List<StudentListEntity> studentList) {
            this.studentList = studentList;
        }

        public void setPassCount(String passCount) {
            this.passCount = passCount;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        public void setTeacherCertificateUrlList(List<String> teacherCertificateUrlList) {
            this.teacherCertificateUrlList = teacherCertificateUrlList;
        }

        public void setResponsibleName(String responsibleName) {
            this.responsibleName = responsibleName;
        }

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public void setResultIsSave(String resultIsSave) {
            this.resultIsSave = resultIsSave;
        }

        public String getNoPassCount() {
            return noPassCount;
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

        public List<TeacherNameAndUrlEntity> getTeacherNameAndUrl() {
            return teacherNameAndUrl;
        }

        public String getLevel() {
            return level;
        }

        public List<StudentListEntity> getStudentList() {
            return studentList;
        }

        public String getPassCount() {
            return passCount;
        }

        public String getPersonCount() {
            return personCount;
        }

        public List<String> getTeacherCertificateUrlList() {
            return teacherCertificateUrlList;
        }

        public String getResponsibleName() {
            return responsibleName;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public String getResultIsSave() {
            return resultIsSave;
        }

        /**
         * An inner class of ResultEntity, so creating one needs an existing ResultEntity instance.
         */
        public class TeacherNameAndUrlEntity {
            private String teacherUrl;
            private String teacherName;

            public void setTeacherUrl(String teacherUrl) {
                this.teacherUrl = teacherUrl;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherUrl() {
                return teacherUrl;
            }

            public String getTeacherName() {
                return teacherName;
            }
        }

        /**
         * Each entry pairs student identity fields with exam fields. examTeacherEval and
         * examTeacherEvalContent are separate Strings, set independently.
         */
        public class StudentListEntity {
            private String applyId;
            private String idPictureUrl;
            private String studentName;
            /**
             * numForClass and examLevel are primitive ints that default to 0 when unset, while
             * result is a boxed Integer that stays null until set.
             */
            private int numForClass;
            private int examLevel;
            private String examTeacherEvalContent;
            private String examTeacherEval;
            private String checkMsg;
            /**
             * Nullable: assigning getResult() to an int unboxes it and throws NullPointerException
             * when no result was set, so callers must check for null first.
             */
            private Integer result;

            public String getCheckMsg() {
                return checkMsg;
            }

            public void setCheckMsg(String checkMsg) {
                this.checkMsg = checkMsg;
            }

            public void setResult(Integer result) {
                this.result = result;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public void setIdPictureUrl(String idPictureUrl) {
                this.idPictureUrl = idPictureUrl;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public void setNumForClass(int numForClass) {
                this.numForClass = numForClass;
            }

            public void setExamLevel(int examLevel) {
                this.examLevel = examLevel;
            }

            public void setExamTeacherEvalContent(String examTeacherEvalContent) {
                this.examTeacherEvalContent = examTeacherEvalContent;
            }

            public void setExamTeacherEval(String examTeacherEval) {
                this.examTeacherEval = examTeacherEval;
            }

            public Integer getResult() {
                return result;
            }

            public String getApplyId() {
                return applyId;
            }

            public String getIdPictureUrl() {
                return idPictureUrl;
            }

            public String getStudentName() {
                return studentName;
            }

            public int getNumForClass() {
                return numForClass;
            }

            public int getExamLevel() {
                return examLevel;
            }

            public String getExamTeacherEvalContent() {
                return examTeacherEvalContent;
            }

            public String getExamTeacherEval() {
                return examTeacherEval;
            }
        }
    }
}
