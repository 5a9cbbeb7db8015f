/*
 * Wraps a code, a message and a list of ResultEntity records, each a flat set of String fields
 * plus one int, exposed through setter and getter pairs with no logic between them. Values pass
 * through untouched, so an unset String reads back as null and an unset type reads back as 0.
 * Callers read code and message alongside getResult, but nothing here ties them together or checks
 * that the list is present.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class StudentCheckLevel {

    /**
     * Null until setResult runs. The stored reference is the caller's own list, not a copy.
     */
    private List<ResultEntity> result;

    private String code;
    private String message;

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
     * As a non-static inner class, instances need an enclosing StudentCheckLevel to be created and
     * keep a reference to it.
     */
    public class ResultEntity implements Serializable {
        private String idPic;
        private String status;
        private String id;
        /**
         * 学生姓名
         */
        private String studentName;
        /**
         * Kept as a String, so no numeric parsing or range check happens here.
         */
        private String train_level_id;
        private String dance_type;
        private String train_level;
        private String certificate_number;
        private String organization_name;
        /**
         * 类型
         */
        private int type;
        /**
         * 发证时间
         */
        private String grant_time;
        /**
         * 手机号
         */
        private String mobile_id;
        /**
         * 状态描述
         */
        private String status_label;

        /**
         * 拒绝原因
         */
        private String refuse_reason;
        private String certificate_url;
        private String apply_time;
        /**
         * 注销人姓名
         */
        private String register_name;

        /**
         * 注销证书的URL
         */
        private String register_url;

        /**
         * 性别
         */
        private String genderName;
        /**
         * 身份证号
         */
        private String idNumber;


        /**
         * 民族
         */
        private String nationName;

        /**
         * 申请等级
         */
        private String apply_level;

        public String getApply_level() {
            return apply_level;
        }

        public void setApply_level(String apply_level) {
            this.apply_level = apply_level;
        }

        /**
         * No format or length check is applied to the stored text, and an empty string and null
         * are both kept as given.
         */
        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        /**
         * Returned as stored. No date format is enforced, so callers that parse it must handle
         * whatever text or null was set.
         */
        public String getGrant_time() {
            return grant_time;
        }

        public void setGrant_time(String grant_time) {
            this.grant_time = grant_time;
        }

        /**
         * Each setter simply replaces its field, so calling one twice keeps only the last value.
         */
        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        public void setRegister_name(String register_name) {
            this.register_name = register_name;
        }

        public void setRefuse_reason(String refuse_reason) {
            this.refuse_reason = refuse_reason;
        }

        public void setTrain_level(String train_level) {
            this.train_level = train_level;
        }

        public void setRegister_url(String register_url) {
            this.register_url = register_url;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
        }

        public void setCertificate_number(String certificate_number) {
            this.certificate_number = certificate_number;
        }

        public void setMobile_id(String mobile_id) {
            this.mobile_id = mobile_id;
        }

        public void setStatus_label(String status_label) {
            this.status_label = status_label;
        }


        public void setCertificate_url(String certificate_url) {
            this.certificate_url = certificate_url;
        }

        public void setDance_type(String dance_type) {
            this.dance_type = dance_type;
        }

        public void setTrain_level_id(String train_level_id) {
            this.train_level_id = train_level_id;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setIdPic(String idPic) {
            this.idPic = idPic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNationName() {
            return nationName;
        }

        public String getRegister_name() {
            return register_name;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public String getTrain_level() {
            return train_level;
        }

        public String getRegister_url() {
            return register_url;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public int getType() {
            return type;
        }

        public String getGenderName() {
            return genderName;
        }

        public String getCertificate_number() {
            return certificate_number;
        }

        public String getMobile_id() {
            return mobile_id;
        }

        public String getStatus_label() {
            return status_label;
        }

        public String getCertificate_url() {
            return certificate_url;
        }

        public String getDance_type() {
            return dance_type;
        }

        public String getTrain_level_id() {
            return train_level_id;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getIdPic() {
            return idPic;
        }

        public String getId() {
            return id;
        }

        /**
         * status holds raw text and status_label its separate display text. Nothing here keeps the
         * two in step, so updating one leaves the other as it was.
         */
        public String getStatus() {
            return status;
        }
    }
}
