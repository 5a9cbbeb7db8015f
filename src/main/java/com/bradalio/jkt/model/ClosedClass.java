/*
 * Response listing closed training classes. Its result wraps a list of classes, each with id,
 * number, dance type, training date and level, address, organization, responsible person and
 * phone, and average score. Every value is a String, avgScore included, and nothing here parses
 * them. The classes have getters only.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已结班级
 */
public class ClosedClass {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ClassesBean> classes;

        public List<ClassesBean> getClasses() {
            return classes;
        }

        /**
         * Serializable, so a class entry can be passed in an Intent or Bundle; all of its fields
         * are Strings.
         */
        public static class ClassesBean implements Serializable {

            private String id;
            private String number;
            private String danceType;
            /**
             * Naming is mixed: some fields use snake_case and others camelCase. Each getter copies
             * its field's name exactly, for example getTrain_date.
             */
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

            public String getNumber() {
                return number;
            }

            public String getDanceType() {
                return danceType;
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

            public String getAvgScore() {
                return avgScore;
            }
        }
    }
}
