/*
 * Holds a response with a code and a result wrapping a list of training class entries. Each entry
 * has an id, a number, a train state, a train date and both the dance type and its name. All
 * values are strings with getters only, so keys absent from the response leave fields null.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 培训班级列表
 */
public class TrainClass {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ApplicationsBean> applications;

        public List<ApplicationsBean> getApplications() {
            return applications;
        }

        /**
         * Both the dance type and its display name arrive, so nothing here looks up one from the
         * other.
         */
        public static class ApplicationsBean {

            private String id;
            private String number;
            /**
             * State is a raw string; no mapping to labels happens in this class.
             */
            private String train_state;
            private String train_date;
            private String dance_type;
            private String danceTypeName;

            public String getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getTrain_state() {
                return train_state;
            }

            public String getTrain_date() {
                return train_date;
            }

            public String getDance_type() {
                return dance_type;
            }

            public String getDanceTypeName() {
                return danceTypeName;
            }
        }
    }
}
