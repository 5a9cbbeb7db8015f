/*
 * Holds a response with a code and a result wrapping a list of training records. Each record holds
 * class details such as number, date, organization, address, contact, level and dance type name,
 * course content and schedule, then the outcome, two certificate fields and evaluation flags. Only
 * the record class implements Serializable, so one record can be passed on without its wrappers.
 * Getters only, so keys absent from the response stay null.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 培训成绩列表
 */
public class TeacherResult {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Serializable so a single record can go through Java serialization; the enclosing classes
         * cannot.
         */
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
            /**
             * The raw result, its display label and resultBackInfo are three separate fields, none
             * derived from another here.
             */
            private String result;
            private String result_label;
            private String resultBackInfo;
            /**
             * Two certificate fields arrive separately; either may be null while the other is set.
             */
            private String certificate;
            private String member_certificate;
            /**
             * A string flag, not a boolean, so callers compare string values.
             */
            private String isEvaluate;//是否已评价
            /**
             * A separate field from isEvaluate; this class does not tie the two together.
             */
            private String evaluation_show;

            public String getNumber() {
                return number;
            }

            public String getTrain_date() {
                return train_date;
            }

            public String getOrganization() {
                return organization;
            }

            public String getAddress() {
                return address;
            }

            public String getResponsible_person() {
                return responsible_person;
            }

            public String getResponsible_phone() {
                return responsible_phone;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getDanceTypeName() {
                return danceTypeName;
            }

            public String getCourseContent() {
                return courseContent;
            }

            public String getCourseSchedule() {
                return courseSchedule;
            }

            public String getResult() {
                return result;
            }

            public String getResult_label() {
                return result_label;
            }

            public String getResultBackInfo() {
                return resultBackInfo;
            }

            public String getCertificate() {
                return certificate;
            }

            public String getMember_certificate() {
                return member_certificate;
            }

            public String getIsEvaluate() {
                return isEvaluate;
            }

            public String getEvaluation_show() {
                return evaluation_show;
            }
        }
    }
}
