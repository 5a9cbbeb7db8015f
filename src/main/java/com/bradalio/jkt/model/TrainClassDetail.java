/*
 * Holds a response with a code and the detail of one training class. The detail covers the number,
 * date, address, organization, level, contact person and phone, the dance type name, and two yes
 * or no flags kept as strings. The result is a non-static inner class, so each instance is tied to
 * an outer instance.
 */
package com.bradalio.jkt.model;

/**
 * 培训班级详情
 */
public class TrainClassDetail {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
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
        /**
         * "0" or "1" as a string, so a check must compare text, not ints.
         */
        private String is_attendance;//是否需要提交成绩 0.否 1.是
        /**
         * Same string form as is_attendance; a missing key leaves null, which matches neither
         * value.
         */
        private String isClockIn;//是否可补签 0.否 1.是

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
