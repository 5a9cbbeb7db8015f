package com.bradalio.jkt.model;

import java.util.List;

/**
 * 培训班级列表
 */
public class TrainClass {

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

        private List<ApplicationsBean> applications;

        public List<ApplicationsBean> getApplications() {
            return applications;
        }

        public void setApplications(List<ApplicationsBean> applications) {
            this.applications = applications;
        }

        public static class ApplicationsBean {

            private String id;
            private String number;
            private String train_state;
            private String train_date;
            private String dance_type;
            private String danceTypeName;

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

            public String getTrain_state() {
                return train_state;
            }

            public void setTrain_state(String train_state) {
                this.train_state = train_state;
            }

            public String getTrain_date() {
                return train_date;
            }

            public void setTrain_date(String train_date) {
                this.train_date = train_date;
            }

            public String getDance_type() {
                return dance_type;
            }

            public void setDance_type(String dance_type) {
                this.dance_type = dance_type;
            }

            public String getDanceTypeName() {
                return danceTypeName;
            }

            public void setDanceTypeName(String danceTypeName) {
                this.danceTypeName = danceTypeName;
            }
        }
    }
}
