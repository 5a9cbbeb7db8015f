package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 培训成绩列表
 */
public class TeacherResult {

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

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean implements Serializable {

            private String number;
            private String train_date;
            private String organization;
            private String address;
            private String responsible_person;
            private String responsible_phone;
            private String train_level;
            private String danceTypeName;
            private String courseContent;
            private String courseSchedule;
            private String result;
            private String result_label;
            private String resultBackInfo;
            private String certificate;
            private String member_certificate;
            private String isEvaluate;//是否已评价
            private String evaluation_show;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTrain_date() {
                return train_date;
            }

            public void setTrain_date(String train_date) {
                this.train_date = train_date;
            }

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getTrain_level() {
                return train_level;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public String getDanceTypeName() {
                return danceTypeName;
            }

            public void setDanceTypeName(String danceTypeName) {
                this.danceTypeName = danceTypeName;
            }

            public String getCourseContent() {
                return courseContent;
            }

            public void setCourseContent(String courseContent) {
                this.courseContent = courseContent;
            }

            public String getCourseSchedule() {
                return courseSchedule;
            }

            public void setCourseSchedule(String courseSchedule) {
                this.courseSchedule = courseSchedule;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getResult_label() {
                return result_label;
            }

            public void setResult_label(String result_label) {
                this.result_label = result_label;
            }

            public String getResultBackInfo() {
                return resultBackInfo;
            }

            public void setResultBackInfo(String resultBackInfo) {
                this.resultBackInfo = resultBackInfo;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getMember_certificate() {
                return member_certificate;
            }

            public void setMember_certificate(String member_certificate) {
                this.member_certificate = member_certificate;
            }

            public String getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(String isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public String getEvaluation_show() {
                return evaluation_show;
            }

            public void setEvaluation_show(String evaluation_show) {
                this.evaluation_show = evaluation_show;
            }
        }
    }
}
