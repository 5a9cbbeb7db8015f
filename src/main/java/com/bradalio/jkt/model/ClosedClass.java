package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已结班级
 */
public class ClosedClass {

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

        private List<ClassesBean> classes;

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }

        public static class ClassesBean implements Serializable {

            private String id;
            private String number;
            private String danceType;
            private String train_date;
            private String address;
            private String organization;
            private String train_level;
            private String responsible_person;
            private String responsible_phone;
            private String avgScore;//平均分

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDanceType() {
                return danceType;
            }

            public void setDanceType(String danceType) {
                this.danceType = danceType;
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

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getTrain_level() {
                return train_level;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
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

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }
        }
    }
}
