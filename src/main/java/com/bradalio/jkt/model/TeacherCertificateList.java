/*
 * Models a response with a code, a message and one ResultEntity that wraps a list of ResultsEntity
 * certificate records. Each record is a set of String fields behind plain accessors, and nothing
 * is parsed, validated or derived. The nested types are non-static inner classes, so a record
 * needs a ResultEntity instance, and that needs a TeacherCertificateList.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class TeacherCertificateList {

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
         * Null until setResults is called. It is stored by reference, so the caller's list and
         * this field are the same object.
         */
        private List<ResultsEntity> results;

        public void setResults(List<ResultsEntity> results) {
            this.results = results;
        }

        public List<ResultsEntity> getResults() {
            return results;
        }

        public class ResultsEntity implements Serializable {
            /**
             * createtime and beginDate are both plain Strings, and neither is converted to a date
             * here.
             */
            private String createtime;
            private String name;// 姓名
            /**
             * number and certificateNumber are separate fields with separate accessors, so setting
             * one does not touch the other.
             */
            private String number;
            private String beginDate;
            private String certificateNumber;
            private String id_picture;
            private String cerurl;

            /**
             * systemImprot is used as the field and accessor name exactly as spelled. Renaming any
             * part of it changes the property name seen by bean-style code.
             */
            private String systemImprot;
            /**
             * Two accessor pairs, getDancelevel/setDancelevel and getDanceLevel/setDanceLevel,
             * read and write this same field, so a value set through either name is seen through
             * both. For example, calling setDanceLevel with a value and then getDancelevel returns
             * that value.
             */
            private String dancelevel;
            /**
             * errorprogresstypelabel and errorprogresstype are kept separately, and nothing ties
             * the label to the raw value.
             */
            private String errorprogresstypelabel;
            /**
             * 注销状态
             */
            private String errorprogresstype;
            private String refusereason;
            private String apply_id;
            private String goldTeacherName;

            private String trainSiteName;

            public String getTrainSiteName() {
                return trainSiteName;
            }

            public void setTrainSiteName(String trainSiteName) {
                this.trainSiteName = trainSiteName;
            }

            public String getDancelevel() {
                return dancelevel;
            }

            public void setDancelevel(String dancelevel) {
                this.dancelevel = dancelevel;
            }

            public String getSystemImprot() {
                return systemImprot;
            }

            public void setSystemImprot(String systemImprot) {
                this.systemImprot = systemImprot;
            }

            public String getCertificateNumber() {
                return certificateNumber;
            }

            public void setCertificateNumber(String certificateNumber) {
                this.certificateNumber = certificateNumber;
            }

            public String getGoldTeacherName() {
                return goldTeacherName;
            }

            public void setGoldTeacherName(String goldTeacherName) {
                this.goldTeacherName = goldTeacherName;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            /**
             * Duplicates getDancelevel except for the capital L; both return dancelevel.
             */
            public String getDanceLevel() {
                return dancelevel;
            }

            /**
             * Writes dancelevel, the same field that setDancelevel writes, so whichever of the two
             * is called later wins.
             */
            public void setDanceLevel(String dancelevel) {
                this.dancelevel = dancelevel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId_picture() {
                return id_picture;
            }

            public void setId_picture(String id_picture) {
                this.id_picture = id_picture;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setErrorprogresstype(String errorprogresstype) {
                this.errorprogresstype = errorprogresstype;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setRefusereason(String refusereason) {
                this.refusereason = refusereason;
            }

            public void setCerurl(String cerurl) {
                this.cerurl = cerurl;
            }

            public void setErrorprogresstypelabel(String errorprogresstypelabel) {
                this.errorprogresstypelabel = errorprogresstypelabel;
            }

            public String getNumber() {
                return number;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getErrorprogresstype() {
                return errorprogresstype;
            }

            public String getApply_id() {
                return apply_id;
            }

            public String getRefusereason() {
                return refusereason;
            }

            public String getCerurl() {
                return cerurl;
            }

            public String getErrorprogresstypelabel() {
                return errorprogresstypelabel;
            }
        }
    }
}
