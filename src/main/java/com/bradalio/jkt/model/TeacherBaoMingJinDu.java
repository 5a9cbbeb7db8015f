/*
 * Models a response whose single result holds a boolean apply_status and a list of
 * ApplicationsEntity records, each a set of String fields plus an int payStatus. ResultEntity and
 * ApplicationsEntity are nested non-static inner classes, so each level needs an instance of the
 * level above to exist. All accessors store and return values unchanged, with no checks. The only
 * behaviour beyond storage is Java's defaults: null for unset Strings and lists, false for
 * apply_status and 0 for payStatus.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class TeacherBaoMingJinDu {

    /**
     * A single ResultEntity, not a list as in StudentCheckLevel. It is null until setResult is
     * called.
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
         * A primitive boolean, so an unset value reads back as false and cannot be told apart from
         * an explicit false.
         */
        private boolean apply_status;
        private List<ApplicationsEntity> applications;

        public void setApply_status(boolean apply_status) {
            this.apply_status = apply_status;
        }

        public void setApplications(List<ApplicationsEntity> applications) {
            this.applications = applications;
        }

        /**
         * Uses the is prefix that bean conventions expect for a boolean getter, so bean-style
         * lookups see a property named apply_status.
         */
        public boolean isApply_status() {
            return apply_status;
        }

        public List<ApplicationsEntity> getApplications() {
            return applications;
        }

        /**
         * As an inner class, each instance keeps a reference to the ResultEntity it was created
         * from.
         */
        public class ApplicationsEntity implements Serializable {
            /**
             * audit_state_label and audit_state are held separately. Nothing here keeps them in
             * step, so setting one leaves the other unchanged.
             */
            private String audit_state_label;
            private String audit_refuse_reason;
            private String gold_teacher;
            private String organization;
            private String train_level;
            private String dance_type;
            private String number;
            private String responsible_person;
            private String address;
            private String responsible_phone;

            private String audit_state;
            /**
             * classStatusLabel and classId use camel case while most neighbouring fields use
             * underscores. The accessor names follow each field as written.
             */
            private String classStatusLabel;
            private String classId;
            /**
             * train_date is plain text, and no date parsing or format check happens on set or get.
             */
            private String train_date;

            //是否是外籍人士
            private String isChina;

            /**
             * 注销自己
             */
            private String cancel_show;
            //国籍
            private String nation;

            /**
             * 头像
             */
            private String id_picture_img;
            /**
             * 78证
             */
            private String certificate78url;
            /**
             * The only int in this record. It reads as 0 when never set, which cannot be
             * distinguished from an explicitly set 0.
             */
            private int payStatus;

            public String getId_picture_img() {
                return id_picture_img;
            }

            public void setId_picture_img(String id_picture_img) {
                this.id_picture_img = id_picture_img;
            }

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getIsChina() {
                return isChina;
            }

            public void setIsChina(String isChina) {
                this.isChina = isChina;
            }

            public String getCertificate78url() {
                return certificate78url;
            }

            public void setCertificate78url(String certificate78url) {
                this.certificate78url = certificate78url;
            }

            public String getCancel_show() {
                return cancel_show;
            }

            public void setCancel_show(String cancel_show) {
                this.cancel_show = cancel_show;
            }

            /**
             * Each setter overwrites its field, null included, and returns nothing, so calls
             * cannot be chained.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setAudit_state(String audit_state) {
                this.audit_state = audit_state;
            }

            public void setResponsible_person(String responsible_person) {
                this.responsible_person = responsible_person;
            }

            public void setAudit_refuse_reason(String audit_refuse_reason) {
                this.audit_refuse_reason = audit_refuse_reason;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public void setClassStatusLabel(String classStatusLabel) {
                this.classStatusLabel = classStatusLabel;
            }

            public void setAudit_state_label(String audit_state_label) {
                this.audit_state_label = audit_state_label;
            }

            public void setResponsible_phone(String responsible_phone) {
                this.responsible_phone = responsible_phone;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setDance_type(String dance_type) {
                this.dance_type = dance_type;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public void setGold_teacher(String gold_teacher) {
                this.gold_teacher = gold_teacher;
            }

            public void setTrain_date(String train_date) {
                this.train_date = train_date;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public String getAddress() {
                return address;
            }

            public String getAudit_state() {
                return audit_state;
            }

            public String getResponsible_person() {
                return responsible_person;
            }

            public String getAudit_refuse_reason() {
                return audit_refuse_reason;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getClassStatusLabel() {
                return classStatusLabel;
            }

            public String getAudit_state_label() {
                return audit_state_label;
            }

            public String getResponsible_phone() {
                return responsible_phone;
            }

            public String getNumber() {
                return number;
            }

            public String getClassId() {
                return classId;
            }

            public String getDance_type() {
                return dance_type;
            }

            public String getOrganization() {
                return organization;
            }

            public String getGold_teacher() {
                return gold_teacher;
            }

            public String getTrain_date() {
                return train_date;
            }

            public int getPayStatus() {
                return payStatus;
            }
        }
    }
}
