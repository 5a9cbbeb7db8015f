/*
 * Holds one response envelope: a code string, a message string and a single nested ResultEntity
 * record with thirteen string properties describing an evaluation entry. Every value is stored and
 * returned exactly as set. No method validates, trims, parses or converts, so a date or a level
 * comes back as the same text a caller put in. Callers fill the object through the setters and
 * read it through the getters in any order, and any field never set stays null.
 */
package com.bradalio.jkt.model;

public class TeacherEvaluateDetailBean {

    /**
     * Stays null until setResult is called, so a chained call such as getResult().getTrainDate()
     * needs a null check on a new or partly filled instance.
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

    /**
     * ResultEntity is an inner (non-static) class, so creating one with new needs an enclosing
     * TeacherEvaluateDetailBean, as in outer.new ResultEntity(). Code that creates classes by
     * reflection must supply that outer reference too.
     */
    public class ResultEntity {

        private String classSerialNo;
        private String evaluateLevel;
        /**
         * trainDate is plain text; any parsing or formatting of the date happens outside this
         * class.
         */
        private String trainDate;
        private String organization;
        private String goldTeacherName;
        private String linkPhone;
        private String linkPerson;
        private String evaluateContent;
        private String trainAddress;
        private String danceType;
        private String danceLevel;

        public String getDanceType() {
            return danceType;
        }

        public void setDanceType(String danceType) {
            this.danceType = danceType;
        }

        /**
         * Returns a field declared further down the class body. Java allows fields to be declared
         * after the methods that use them, so moving those declarations does not change behaviour.
         */
        public String getTrainSiteEvaluateContent() {
            return trainSiteEvaluateContent;
        }

        public void setTrainSiteEvaluateContent(String trainSiteEvaluateContent) {
            this.trainSiteEvaluateContent = trainSiteEvaluateContent;
        }

        public String getTrainSiteEvaluateLevel() {
            return trainSiteEvaluateLevel;
        }

        public void setTrainSiteEvaluateLevel(String trainSiteEvaluateLevel) {
            this.trainSiteEvaluateLevel = trainSiteEvaluateLevel;
        }

        /**
         * Both site-evaluation fields belong to the same ResultEntity as the eleven fields above
         * and, like them, default to null until their setters run.
         */
        private String trainSiteEvaluateContent;
        private String trainSiteEvaluateLevel;

        public void setDanceLevel(String danceLevel) {
            this.danceLevel = danceLevel;
        }

        public void setClassSerialNo(String classSerialNo) {
            this.classSerialNo = classSerialNo;
        }

        public void setEvaluateLevel(String evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public void setTrainDate(String trainDate) {
            this.trainDate = trainDate;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setGoldTeacherName(String goldTeacherName) {
            this.goldTeacherName = goldTeacherName;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public void setLinkPerson(String linkPerson) {
            this.linkPerson = linkPerson;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public void setTrainAddress(String trainAddress) {
            this.trainAddress = trainAddress;
        }

        public String getClassSerialNo() {
            return classSerialNo;
        }

        public String getEvaluateLevel() {
            return evaluateLevel;
        }

        public String getTrainDate() {
            return trainDate;
        }

        public String getOrganization() {
            return organization;
        }

        public String getGoldTeacherName() {
            return goldTeacherName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getLinkPerson() {
            return linkPerson;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public String getTrainAddress() {
            return trainAddress;
        }

        public String getDanceLevel() {
            return danceLevel;
        }

    }
}
