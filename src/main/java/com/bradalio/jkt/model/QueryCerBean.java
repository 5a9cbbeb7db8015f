/*
 * Holds a response code, a message and a list of records. Each record has a begin date,
 * certificate number, sex, name, level, type, teacher name, two URLs, an image and one more text
 * field. Here result is a List directly, whereas most neighbouring models wrap their data in a
 * single result object.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询证书实体类
 */
public class QueryCerBean implements Serializable {

    private String code;
    private String message;
    /**
     * Null until setResult runs. The getter returns the same list, so an empty list and a missing
     * one are distinct cases for callers.
     */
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

    /**
     * A Serializable inner class: writing one record also writes its hidden reference to the
     * enclosing QueryCerBean, and with it that bean's whole result list.
     */
    public class ResultEntity implements Serializable {

        /**
         * All values, beginDate included, are Strings, so dates compare as text unless they are
         * parsed first.
         */
        private String beginDate;
        private String certificateNumber;
        private String sex;
        private String name;
        private String artLevel;
        private String regisUrl;
        private String type;
        private String goldTeacherName;
        private String url;
        private String porImage;
        /**
         * The name systemImprot is spelled the same in the field and both accessors, so any
         * name-based mapping must use that exact spelling.
         */
        private String systemImprot;

        public String getSystemImprot() {
            return systemImprot;
        }

        public void setSystemImprot(String systemImprot) {
            this.systemImprot = systemImprot;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArtLevel(String artLevel) {
            this.artLevel = artLevel;
        }

        public void setRegisUrl(String regisUrl) {
            this.regisUrl = regisUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setGoldTeacherName(String goldTeacherName) {
            this.goldTeacherName = goldTeacherName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPorImage(String porImage) {
            this.porImage = porImage;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public String getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getArtLevel() {
            return artLevel;
        }

        public String getRegisUrl() {
            return regisUrl;
        }

        public String getType() {
            return type;
        }

        public String getGoldTeacherName() {
            return goldTeacherName;
        }

        public String getUrl() {
            return url;
        }

        public String getPorImage() {
            return porImage;
        }
    }
}
