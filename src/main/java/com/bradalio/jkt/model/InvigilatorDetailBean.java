package com.bradalio.jkt.model;

/**
 * 监考详情
 */
public class InvigilatorDetailBean {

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

        private String examSerialName;
        private String examSerialNo;
        private String beginDate;
        private String responsibleName;
        private String responsiblePhone;

        public String getExamSerialName() {
            return examSerialName;
        }

        public void setExamSerialName(String examSerialName) {
            this.examSerialName = examSerialName;
        }

        public String getExamSerialNo() {
            return examSerialNo;
        }

        public void setExamSerialNo(String examSerialNo) {
            this.examSerialNo = examSerialNo;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getResponsibleName() {
            return responsibleName;
        }

        public void setResponsibleName(String responsibleName) {
            this.responsibleName = responsibleName;
        }

        public String getResponsiblePhone() {
            return responsiblePhone;
        }

        public void setResponsiblePhone(String responsiblePhone) {
            this.responsiblePhone = responsiblePhone;
        }
    }
}
