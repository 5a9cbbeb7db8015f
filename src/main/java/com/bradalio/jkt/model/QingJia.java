/*
 * Holds a response code, a message and a result whose list of records each carry an organization,
 * level, date, address, contact, type, number, audit state and refusal reason. ResultBean and
 * ApplicationsBean are static nested classes, so either can be created without an outer instance.
 * Only ApplicationsBean implements Serializable, so a single record can be serialized on its own,
 * but the list holder and the response cannot.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 请假申请
 */
public class QingJia {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The field is named records while its accessors are getApplications and setApplications.
         * Tools that map by field name see "records", and tools that map by bean property see
         * "applications".
         */
        private List<ApplicationsBean> records;

        /**
         * Returns the same list stored in records, or null if nothing was set. No empty list is
         * substituted.
         */
        public List<ApplicationsBean> getApplications() {
            return records;
        }

        public void setApplications(List<ApplicationsBean> records) {
            this.records = records;
        }

        /**
         * A static nested class with only String fields, all Serializable, so default
         * serialization writes every field of the record.
         */
        public static class ApplicationsBean implements Serializable {

            private String organization;
            private String train_level;
            private String train_date;
            private String responsible_person;
            private String responsible_phone;
            private String address;
            private String dance_type;
            private String number;
            private String audit_refuse_reason;
            /**
             * audit_state and audit_refuse_reason are separate Strings. Nothing here ties the
             * reason to a particular state value.
             */
            private String audit_state;
            private String leave_date;

            public String getDance_type() {
                return dance_type;
            }

            public void setDance_type(String dance_type) {
                this.dance_type = dance_type;
            }

            public String getAudit_state() {
                return audit_state;
            }

            public void setAudit_state(String audit_state) {
                this.audit_state = audit_state;
            }

            public String getAudit_refuse_reason() {
                return audit_refuse_reason;
            }

            public void setAudit_refuse_reason(String audit_refuse_reason) {
                this.audit_refuse_reason = audit_refuse_reason;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTrain_date() {
                return train_date;
            }

            public void setTrain_date(String train_date) {
                this.train_date = train_date;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getTrain_level() {
                return train_level;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public String getResponsible_person() {
                return responsible_person;
            }

            public void setResponsible_person(String responsible_person) {
                this.responsible_person = responsible_person;
            }

            public String getResponsible_phone() {
                return responsible_phone;
            }

            public void setResponsible_phone(String responsible_phone) {
                this.responsible_phone = responsible_phone;
            }
        }
    }
}
