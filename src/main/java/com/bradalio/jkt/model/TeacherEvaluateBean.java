/*
 * Models a response of code, message and a list of ResultEntity records, each holding seven String
 * fields behind plain accessors. Both the outer class and ResultEntity declare Serializable.
 * ResultEntity is a static nested class, so records can be created without any TeacherEvaluateBean
 * instance.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class TeacherEvaluateBean implements Serializable{

    private String code;
    private String message;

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
     * Unlike the inner classes in the other models of this package, this class is static. It holds
     * no reference to an enclosing object and can be built with new
     * TeacherEvaluateBean.ResultEntity().
     */
    public static class ResultEntity implements Serializable{
        private String classSerialNo;
        private String dance_type;
        /**
         * result and result_label are separate Strings, and the label is not derived from result
         * here.
         */
        private String result;
        private String trainDate;

        private String result_label;
        private String danceTypeName;
        /**
         * isEvaluate is text rather than a boolean, so callers compare its values as strings, and
         * an unset value reads as null.
         */
        private String isEvaluate;

        public String getDanceTypeName() {
            return danceTypeName;
        }

        public void setDanceTypeName(String danceTypeName) {
            this.danceTypeName = danceTypeName;
        }

        public String getDance_type() {
            return dance_type;
        }

        public void setDance_type(String dance_type) {
            this.dance_type = dance_type;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setTrainDate(String trainDate) {
            this.trainDate = trainDate;
        }

        public void setClassSerialNo(String classSerialNo) {
            this.classSerialNo = classSerialNo;
        }

        public void setResult_label(String result_label) {
            this.result_label = result_label;
        }

        public void setIsEvaluate(String isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public String getResult() {
            return result;
        }

        public String getTrainDate() {
            return trainDate;
        }

        public String getClassSerialNo() {
            return classSerialNo;
        }

        public String getResult_label() {
            return result_label;
        }

        public String getIsEvaluate() {
            return isEvaluate;
        }
    }
}
