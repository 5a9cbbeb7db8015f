/*
 * Holds a response code, a message and one result record. The record covers ids and their display
 * names, a date, an address, an organization, a contact person and phone, nationality fields,
 * image and certificate URLs, and text flags. Only the nested ResultBean implements Serializable,
 * so that record can be serialized on its own, but the outer wrapper with code and message cannot.
 * All values are Strings stored exactly as set, with no parsing or checks.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;

public class NormalTeacherTrainClass {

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

    /**
     * A static nested class: unlike the inner classes in the neighbouring models, it holds no
     * reference to an outer object, so new NormalTeacherTrainClass.ResultBean() works directly.
     * Its fields are all Strings, which are Serializable, so default serialization covers the
     * whole record.
     */
    public static class ResultBean implements Serializable {

        /**
         * Ids such as train_level_id and dance_type_id sit beside the name fields trainLevelName
         * and dacenTypeName. The class does not link them, so an id and its name are set
         * separately and can disagree.
         */
        private String train_level_id;
        private String address;
        private String organization;
        private String train_date;
        private String apply_state;
        private String is_China;
        private String nation;
        private String id_picture_img;
        private String dance_type_id;
        private String responsible_person;
        private String responsible_phone;
        /**
         * A flag kept as a String, like is_China, so callers decide by comparing text, since no
         * boolean form is offered.
         */
        private String is_need_upload_pic;
        private String certificate_78_url;
        /**
         * The same spelling, dacenTypeName, is used in the field and in both accessors, so any
         * mapping by name must use it exactly.
         */
        private String dacenTypeName;
        private String trainLevelName;

        public String getTrainLevelName() {
            return trainLevelName;
        }

        public void setTrainLevelName(String trainLevelName) {
            this.trainLevelName = trainLevelName;
        }

        public String getDacenTypeName() {
            return dacenTypeName;
        }

        public void setDacenTypeName(String dacenTypeName) {
            this.dacenTypeName = dacenTypeName;
        }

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

        public String getIs_China() {
            return is_China;
        }

        public void setIs_China(String is_China) {
            this.is_China = is_China;
        }

        public String getCertificate_78_url() {
            return certificate_78_url;
        }

        public void setCertificate_78_url(String certificate_78_url) {
            this.certificate_78_url = certificate_78_url;
        }

        public String getIs_need_upload_pic() {
            return is_need_upload_pic;
        }

        public void setIs_need_upload_pic(String is_need_upload_pic) {
            this.is_need_upload_pic = is_need_upload_pic;
        }

        public String getApply_state() {
            return apply_state;
        }

        public void setApply_state(String apply_state) {
            this.apply_state = apply_state;
        }

        public String getDance_type_id() {
            return dance_type_id;
        }

        public void setDance_type_id(String dance_type_id) {
            this.dance_type_id = dance_type_id;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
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

        public String getTrain_level_id() {
            return train_level_id;
        }

        public void setTrain_level_id(String train_level_id) {
            this.train_level_id = train_level_id;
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
