/*
 * Holds a status code, a message and one report result, the result carrying a text summary,
 * several scores, a report date and a list of attached file records. Every value is stored and
 * returned unchanged by plain setters and getters; nothing is validated, converted or computed.
 * The types nest three deep as non-static inner classes, so a file record can only be created
 * through a result, which itself needs an enclosing report instance. Scores and dates are kept as
 * strings, so any arithmetic or date handling falls to the caller.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * Mutable holder with only the default constructor; a new instance has a null code, message and
 * result until the setters are called.
 */
public class ExamReportDetail {

    /**
     * Stays null until setResult is called, so a caller reading getResult().getSummary() must
     * check for null first.
     */
    private ResultEntity result;
    /**
     * Kept as text, not a number, so any check against it is a string comparison; no value is
     * checked or defaulted here.
     */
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
     * Non-static inner class: each instance holds a hidden reference to its ExamReportDetail, so
     * outside code must write report.new ResultEntity() rather than new ResultEntity().
     */
    public class ResultEntity {
        private String summary;
        /**
         * The score fields are strings, so a value such as "4.5" must be parsed before averaging;
         * comparing them as text with compareTo puts "10" before "9".
         */
        private String site_area_environment_score;
        /**
         * Null until setFiles is called, so an empty list and a missing list are different states
         * here.
         */
        private List<FilesEntity> files;
        private String site_exam_organize_score;
        private String site_teaching_quality_score;
        private String cb_coordination_score;
        /**
         * Kept as an unparsed string; no date format is imposed on it.
         */
        private String report_date;

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * The accessor names keep the underscores, so JavaBeans introspection derives the property
         * name site_area_environment_score, the same as the field; renaming the method renames the
         * property.
         */
        public void setSite_area_environment_score(String site_area_environment_score) {
            this.site_area_environment_score = site_area_environment_score;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show through getFiles.
         */
        public void setFiles(List<FilesEntity> files) {
            this.files = files;
        }

        public void setSite_exam_organize_score(String site_exam_organize_score) {
            this.site_exam_organize_score = site_exam_organize_score;
        }

        public void setSite_teaching_quality_score(String site_teaching_quality_score) {
            this.site_teaching_quality_score = site_teaching_quality_score;
        }

        public void setCb_coordination_score(String cb_coordination_score) {
            this.cb_coordination_score = cb_coordination_score;
        }

        public void setReport_date(String report_date) {
            this.report_date = report_date;
        }

        public String getSummary() {
            return summary;
        }

        public String getSite_area_environment_score() {
            return site_area_environment_score;
        }

        /**
         * Returns the stored list itself, not a copy; adding or removing through it changes this
         * result.
         */
        public List<FilesEntity> getFiles() {
            return files;
        }

        public String getSite_exam_organize_score() {
            return site_exam_organize_score;
        }

        public String getSite_teaching_quality_score() {
            return site_teaching_quality_score;
        }

        public String getCb_coordination_score() {
            return cb_coordination_score;
        }

        public String getReport_date() {
            return report_date;
        }


        /**
         * Inner class of an inner class: creating one needs a ResultEntity instance, as in
         * resultEntity.new FilesEntity(), and that ResultEntity in turn needs an ExamReportDetail.
         */
        public class FilesEntity {
            private String dictValue;
            private String deptId;
            private String dictPname;
            private String updateUserId;
            private String createUserId;
            private String targetTable;
            private String filePath;
            private String updateUserName;
            private String fileSuffix;
            private String targetId;
            /**
             * Both gmt fields are plain strings; nothing here parses them or keeps gmtModified
             * later than gmtCreate.
             */
            private String gmtModified;
            private String dictName;
            private String id;
            private String fileOriginalName;
            private String gmtCreate;
            /**
             * Primitive double, so an unset size reads as 0.0 and cannot be told apart from a size
             * of 0 that was actually set.
             */
            private double fileSize;
            /**
             * Primitive boolean, so a record whose flag was never set reads false.
             */
            private boolean isDeleted;
            private String createUserName;
            private String dictPid;
            private String contentType;

            public void setDictValue(String dictValue) {
                this.dictValue = dictValue;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public void setDictPname(String dictPname) {
                this.dictPname = dictPname;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setTargetTable(String targetTable) {
                this.targetTable = targetTable;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setUpdateUserName(String updateUserName) {
                this.updateUserName = updateUserName;
            }

            public void setFileSuffix(String fileSuffix) {
                this.fileSuffix = fileSuffix;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFileOriginalName(String fileOriginalName) {
                this.fileOriginalName = fileOriginalName;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setFileSize(double fileSize) {
                this.fileSize = fileSize;
            }

            /**
             * Pairs with isIsDeleted below: JavaBeans drops "set" from setIsDeleted and "is" from
             * isIsDeleted, and both yield the property isDeleted, so the two form one read-write
             * property.
             */
            public void setIsDeleted(boolean isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setDictPid(String dictPid) {
                this.dictPid = dictPid;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getDictValue() {
                return dictValue;
            }

            public String getDeptId() {
                return deptId;
            }

            public String getDictPname() {
                return dictPname;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public String getTargetTable() {
                return targetTable;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getUpdateUserName() {
                return updateUserName;
            }

            public String getFileSuffix() {
                return fileSuffix;
            }

            public String getTargetId() {
                return targetId;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public String getDictName() {
                return dictName;
            }

            public String getId() {
                return id;
            }

            public String getFileOriginalName() {
                return fileOriginalName;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public double getFileSize() {
                return fileSize;
            }

            /**
             * Renaming this to isDeleted() would make JavaBeans derive the property deleted,
             * splitting it from the setter's isDeleted.
             */
            public boolean isIsDeleted() {
                return isDeleted;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getDictPid() {
                return dictPid;
            }

            public String getContentType() {
                return contentType;
            }
        }
    }
}
