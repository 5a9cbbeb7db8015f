package com.bradalio.jkt.model;

/**
 * 培训班级详情
 */
public class TrainClassDetail {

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

    public class ResultEntity {

        private String number;
        private String train_date;
        private String address;
        private String organization;
        private String train_level;
        private String responsible_person;
        private String responsible_phone;
        private String danceTypeName;
        private String is_attendance;//是否需要提交成绩 0.否 1.是
        private String isClockIn;//是否可补签 0.否 1.是

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTrain_date(String train_date) {
            this.train_date = train_date;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setTrain_level(String train_level) {
            this.train_level = train_level;
        }

        public void setResponsible_person(String responsible_person) {
            this.responsible_person = responsible_person;
        }

        public void setResponsible_phone(String responsible_phone) {
            this.responsible_phone = responsible_phone;
        }

        public void setDanceTypeName(String danceTypeName) {
            this.danceTypeName = danceTypeName;
        }

        public void setIs_attendance(String is_attendance) {
            this.is_attendance = is_attendance;
        }

        public void setIsClockIn(String isClockIn) {
            this.isClockIn = isClockIn;
        }

        public String getNumber() {
            return number;
        }

        public String getTrain_date() {
            return train_date;
        }

        public String getAddress() {
            return address;
        }

        public String getOrganization() {
            return organization;
        }

        public String getTrain_level() {
            return train_level;
        }

        public String getResponsible_person() {
            return responsible_person;
        }

        public String getResponsible_phone() {
            return responsible_phone;
        }

        public String getDanceTypeName() {
            return danceTypeName;
        }

        public String getIs_attendance() {
            return is_attendance;
        }

        public String getIsClockIn() {
            return isClockIn;
        }
    }
}
