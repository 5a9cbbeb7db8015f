/*
 * Holds a response with a code and one static result object that has an exam serial name and
 * number, a begin date and a responsible person's name and phone.
 */
package com.bradalio.jkt.model;

/**
 * 监考详情
 */
public class InvigilatorDetailBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String examSerialName;
        private String examSerialNo;
        /**
         * Kept as the raw string from the response; no date parsing happens here.
         */
        private String beginDate;
        private String responsibleName;
        private String responsiblePhone;

        public String getExamSerialName() {
            return examSerialName;
        }

        public String getExamSerialNo() {
            return examSerialNo;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getResponsibleName() {
            return responsibleName;
        }

        public String getResponsiblePhone() {
            return responsiblePhone;
        }
    }
}
