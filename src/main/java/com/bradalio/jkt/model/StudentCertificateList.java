/*
 * Holds a response made of a code, a message and a list of certificate records, each a
 * ResultEntity with seven String fields behind plain accessors. Nothing is computed or checked.
 * Every setter stores the given value as is, null included, and every getter returns it unchanged.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class StudentCertificateList {

    private String code;
    private String message;

    /**
     * Null until setResult is called. The setter keeps the caller's list reference, so later
     * changes to that list show through getResult.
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
     * As a non-static inner class, each instance carries a reference to an enclosing
     * StudentCertificateList and can only be created through one.
     */
    public class ResultEntity implements Serializable {
        private String id_picture;
        /**
         * 证书编号
         */
        private String certificateNumber;
        private String beginDate;
        private String name;
        private String organization_name;
        private String danceTypeLabel;
        private String levelLabel;

        public String getId_picture() {
            return id_picture;
        }

        public void setId_picture(String id_picture) {
            this.id_picture = id_picture;
        }

        /**
         * The accessor pair is named number while the field is certificateNumber, so bean-style
         * property lookups see a property called number.
         */
        public String getNumber() {
            return certificateNumber;
        }

        public void setNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public String getLevelLabel() {
            return levelLabel;
        }

        public void setLevelLabel(String levelLabel) {
            this.levelLabel = levelLabel;
        }

        public String getDanceTypeLabel() {
            return danceTypeLabel;
        }

        public void setDanceTypeLabel(String danceTypeLabel) {
            this.danceTypeLabel = danceTypeLabel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Likewise this pair is read and written as date, backed by the beginDate field.
         */
        public String getDate() {
            return beginDate;
        }

        public void setDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }
    }
}
