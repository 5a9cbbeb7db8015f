/*
 * Models a response of code, message and one ResultEntity wrapping a list of ResultsEntity
 * records, each with String fields for status, level, organization, certificate and register data.
 * The outer class and both nested levels declare Serializable. The nested levels are non-static
 * inner classes, so each record keeps a reference to its ResultEntity, and that keeps one to its
 * TeacherCheckLevel. Accessors store and return values unchanged.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class TeacherCheckLevel implements Serializable {

    /**
     * One ResultEntity, null until set. Its list lives one level down, in results.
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

    public class ResultEntity implements Serializable{
        /**
         * Stored by reference and null until setResults runs. getResults returns that same list.
         */
        private List<ResultsEntity> results;

        public void setResults(List<ResultsEntity> results) {
            this.results = results;
        }

        public List<ResultsEntity> getResults() {
            return results;
        }

        /**
         * As an inner class, a serialized record also carries the enclosing ResultEntity it
         * references, and through it the TeacherCheckLevel.
         */
        public class ResultsEntity implements Serializable{

            /**
             * status and status_label are independent Strings, and nothing here derives the label
             * from the status.
             */
            private String status;
            /**
             * id is a String, so no numeric range or format applies here.
             */
            private String id;
            private String train_level;
            private String organization_name;
            private String certificate_number;
            /**
             * register_name and register_url are set and read independently, and nothing requires
             * both to be present together.
             */
            private String register_name;
            private String status_label;
            private String dance_type;

            //参加时间
            private String apply_time;

            /**
             * 证书
             * certificate_url
             */
            private String certificate_url;
            /**
             * train_level_id and train_level are separate, so changing one leaves the other as it
             * was.
             */
            private String train_level_id;
            /**
             * 拒绝原因
             */
            private String refuse_reason;

            /**
             * 注销成功后的证书
             * register_url
             */
            private String register_url;

            public String getRegister_url() {
                return register_url;
            }

            public void setRegister_url(String register_url) {
                this.register_url = register_url;
            }

            public String getRegister_name() {
                return register_name;
            }

            public void setRegister_name(String register_name) {
                this.register_name = register_name;
            }

            public String getCertificate_url() {
                return certificate_url;
            }

            public void setCertificate_url(String certificate_url) {
                this.certificate_url = certificate_url;
            }

            /**
             * Each setter below overwrites one field and accepts null.
             */
            public void setStatus_label(String status_label) {
                this.status_label = status_label;
            }

            public void setDance_type(String dance_type) {
                this.dance_type = dance_type;
            }

            public void setTrain_level_id(String train_level_id) {
                this.train_level_id = train_level_id;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public void setApply_time(String apply_time) {
                this.apply_time = apply_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrganization_name(String organization_name) {
                this.organization_name = organization_name;
            }

            public void setCertificate_number(String certificate_number) {
                this.certificate_number = certificate_number;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_label() {
                return status_label;
            }

            public String getDance_type() {
                return dance_type;
            }

            public String getTrain_level_id() {
                return train_level_id;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getApply_time() {
                return apply_time;
            }

            public String getId() {
                return id;
            }

            public String getOrganization_name() {
                return organization_name;
            }

            public String getCertificate_number() {
                return certificate_number;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
