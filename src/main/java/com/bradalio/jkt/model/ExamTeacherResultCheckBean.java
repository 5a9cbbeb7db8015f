/*
 * Holds a status code, a message and a pass/fail summary nested four levels deep: overall totals,
 * entries per organization, group entries within each organization, and student entries within
 * each group. Each level is a non-static inner class of the one above, so every instance must be
 * created from an instance of the level above. No totals are computed; each count is stored as
 * set, the top-level totals as ints but the organization and group counts as strings, so summing
 * across levels needs parsing and nothing keeps the levels consistent.
 */
package com.bradalio.jkt.model;

import java.util.List;

public class ExamTeacherResultCheckBean {
    /**
     * Null until setResult is called; callers walking result, list, groupDictList and studentList
     * must null-check each step, since every list also starts null.
     */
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
        /**
         * Stored as given, not summed from list: if two organizations carry orgPassCount "3" and
         * "4", totalPassCount still reads 0 until setTotalPassCount is called with a value.
         */
        private int totalNoPassCount;
        private int totalPassCount;
        /**
         * Kept by reference; getList returns the same list, so edits through it change this
         * result.
         */
        private List<ListEntity> list;

        public void setTotalNoPassCount(int totalNoPassCount) {
            this.totalNoPassCount = totalNoPassCount;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setTotalPassCount(int totalPassCount) {
            this.totalPassCount = totalPassCount;
        }

        public int getTotalNoPassCount() {
            return totalNoPassCount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public int getTotalPassCount() {
            return totalPassCount;
        }

        /**
         * Counts here are strings while the totals above are ints, so rolling them up takes
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        public class ListEntity {
            private String orgPassCount;
            private String orgName;
            private String orgNotPassCount;
            private List<GroupDictListEntity> groupDictList;

            public void setGroupDictList(List<GroupDictListEntity> groupDictList) {
                this.groupDictList = groupDictList;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setOrgPassCount(String orgPassCount) {
                this.orgPassCount = orgPassCount;
            }

            public void setOrgNotPassCount(String orgNotPassCount) {
                this.orgNotPassCount = orgNotPassCount;
            }

            public List<GroupDictListEntity> getGroupDictList() {
                return groupDictList;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getOrgPassCount() {
                return orgPassCount;
            }

            public String getOrgNotPassCount() {
                return orgNotPassCount;
            }

            /**
             * Third level; creating one needs a ListEntity instance, as in org.new
             * GroupDictListEntity().
             */
            public class GroupDictListEntity {
                private String noPassCount;
                private String groupNo;
                private String level;
                /**
                 * personCount is stored apart from passCount and noPassCount; nothing checks that
                 * those two add up to it.
                 */
                private String personCount;
                private String responsiblePhone;
                /**
                 * Wildcard element type: callers read elements as Object and must cast, and can
                 * add nothing but null through this type.
                 */
                private List<?> teacherCertificateUrlList;
                private String orgName;
                private String teacherName;
                private String passCount;
                private String resultIsSave;//0.未归档 1.已归档
                private List<StudentListEntity> studentList;
                private String responsibleName;

                public void setNoPassCount(String noPassCount) {
                    this.noPassCount = noPassCount;
                }

                public void setResponsiblePhone(String responsiblePhone) {
                    this.responsiblePhone = responsiblePhone;
                }

                public void setTeacherCertificateUrlList(List<?> teacherCertificateUrlList) {
                    this.teacherCertificateUrlList = teacherCertificateUrlList;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setStudentList(List<StudentListEntity> studentList) {
                    this.studentList = studentList;
                }

                public void setResponsibleName(String responsibleName) {
                    this.responsibleName = responsibleName;
                }

                public void setGroupNo(String groupNo) {
                    this.groupNo = groupNo;
                }

                public void setPassCount(String passCount) {
                    this.passCount = passCount;
                }

                public void setResultIsSave(String resultIsSave) {
                    this.resultIsSave = resultIsSave;
                }

                public void setPersonCount(String personCount) {
                    this.personCount = personCount;
                }

                public String getNoPassCount() {
                    return noPassCount;
                }

                public String getResponsiblePhone() {
                    return responsiblePhone;
                }

                public List<?> getTeacherCertificateUrlList() {
                    return teacherCertificateUrlList;
                }

                public String getOrgName() {
                    return orgName;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getLevel() {
                    return level;
                }

                public List<StudentListEntity> getStudentList() {
                    return studentList;
                }

                public String getResponsibleName() {
                    return responsibleName;
                }

                public String getGroupNo() {
                    return groupNo;
                }

                public String getPassCount() {
                    return passCount;
                }

                /**
                 * Returns the raw text; values other than the two noted on the field, or null,
                 * pass through unchecked.
                 */
                public String getResultIsSave() {
                    return resultIsSave;
                }

                public String getPersonCount() {
                    return personCount;
                }

                /**
                 * Fourth level: a student entry needs a group instance, which needs an
                 * organization entry, which needs a ResultEntity, which needs the outer bean.
                 */
                public class StudentListEntity {
                    private String applyId;
                    /**
                     * numForClass and examLevel are ints defaulting to 0, unlike the string counts
                     * at the group level.
                     */
                    private int numForClass;
                    /**
                     * Shares the name result with the outer bean's field; inside this class the
                     * bare name means this int, and the outer field is reachable only as
                     * ExamTeacherResultCheckBean.this.result.
                     */
                    private int result;
                    private int examLevel;
                    private String studentName;
                    private String idPictureUrl;

                    /**
                     * Assigns the student's own int, not the outer bean's ResultEntity, because
                     * the name resolves to the nearest declaration.
                     */
                    public void setResult(int result) {
                        this.result = result;
                    }

                    public void setApplyId(String applyId) {
                        this.applyId = applyId;
                    }

                    public void setNumForClass(int numForClass) {
                        this.numForClass = numForClass;
                    }

                    public void setExamLevel(int examLevel) {
                        this.examLevel = examLevel;
                    }

                    public void setStudentName(String studentName) {
                        this.studentName = studentName;
                    }

                    public void setIdPictureUrl(String idPictureUrl) {
                        this.idPictureUrl = idPictureUrl;
                    }

                    public int getResult() {
                        return result;
                    }

                    public String getApplyId() {
                        return applyId;
                    }


                    public int getNumForClass() {
                        return numForClass;
                    }

                    public int getExamLevel() {
                        return examLevel;
                    }

                    public String getStudentName() {
                        return studentName;
                    }

                    public String getIdPictureUrl() {
                        return idPictureUrl;
                    }
                }
            }
        }
    }
}
