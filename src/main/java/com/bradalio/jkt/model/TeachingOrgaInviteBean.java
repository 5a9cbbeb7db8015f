/*
 * Wraps a code, a message and a list of ResultEntity records, each carrying eight string
 * properties and two int properties. Values go from setters to getters with no checks or
 * conversion. The list is stored by reference, so later changes to the list a caller passed in
 * show through getResult.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class TeachingOrgaInviteBean {

    private String code;
    private String message;
    /**
     * Null until setResult is called. An empty list and a null list are different states that
     * callers must tell apart before iterating.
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
     * An inner (non-static) class that implements Serializable. Creating one with new still needs
     * an enclosing TeachingOrgaInviteBean instance, as in outer.new ResultEntity().
     */
    public class ResultEntity implements Serializable {

        /**
         * failureTime and createDate are kept as raw text; nothing here parses or compares them as
         * times.
         */
        private String failureTime;
        private String id;
        private String legalPersonPhone;
        private String recommendOrgName;
        private String createDate;
        /**
         * type and status are primitive ints, so an unset value reads as 0 rather than null. A
         * caller cannot tell "never provided" from an explicit 0.
         */
        private int type;
        private int status;
        private String trainTeacherLinkName;
        private String trainTeacherLinkPhone;
        private String legalPersonName;

        public void setLegalPersonPhone(String legalPersonPhone) {
            this.legalPersonPhone = legalPersonPhone;
        }

        public void setRecommendOrgName(String recommendOrgName) {
            this.recommendOrgName = recommendOrgName;
        }

        public void setFailureTime(String failureTime) {
            this.failureTime = failureTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public void setTrainTeacherLinkName(String trainTeacherLinkName) {
            this.trainTeacherLinkName = trainTeacherLinkName;
        }

        public void setTrainTeacherLinkPhone(String trainTeacherLinkPhone) {
            this.trainTeacherLinkPhone = trainTeacherLinkPhone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLegalPersonPhone() {
            return legalPersonPhone;
        }

        public String getRecommendOrgName() {
            return recommendOrgName;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public int getType() {
            return type;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getTrainTeacherLinkName() {
            return trainTeacherLinkName;
        }

        public String getTrainTeacherLinkPhone() {
            return trainTeacherLinkPhone;
        }

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getStatus() {
            return status;
        }
    }
}
