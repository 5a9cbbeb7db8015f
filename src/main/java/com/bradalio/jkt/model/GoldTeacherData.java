/*
 * Profile response for a gold trainer. It holds a code plus one result with name, gender,
 * birthday, phone, ID number, two ID image fields, nation, province, city, district, street,
 * education and resume. Nation, province, city and district each come as an id and name pair.
 * Every value is a String, so gender and ids must be compared as text.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;

/**
 * 金牌培训师资料
 */
public class GoldTeacherData {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Serializable, so a whole profile can be passed in an Intent or Bundle as one serializable
     * extra.
     */
    public static class ResultBean implements Serializable {

        private String name;
        private String gender;//性别 0.男 1.女
        private String birthday;
        private String phone;
        private String id_number;
        private String id_front;
        private String id_picture;
        private String nation;
        /**
         * The id and name of each region are separate fields; nothing here keeps a pair consistent
         * when one of them changes.
         */
        private String nation_id;
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        private String district_id;
        private String district_name;
        private String street;
        private String education;
        private String resume;

        public String getName() {
            return name;
        }

        /**
         * Returns the raw code string from the field comment, "0" or "1", not a number.
         */
        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone() {
            return phone;
        }

        public String getId_number() {
            return id_number;
        }

        public String getId_front() {
            return id_front;
        }

        public String getId_picture() {
            return id_picture;
        }

        public String getNation() {
            return nation;
        }

        public String getNation_id() {
            return nation_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getStreet() {
            return street;
        }

        public String getEducation() {
            return education;
        }

        public String getResume() {
            return resume;
        }
    }
}
