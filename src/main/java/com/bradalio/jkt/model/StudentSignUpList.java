/*
 * Only the innermost application entry has fields: an audit state and its label, a grade date, an
 * organization name and a site number. The outer classes hold nothing. Getters only.
 */
package com.bradalio.jkt.model;

/**
 * 学员报名列表
 */
public class StudentSignUpList {

    public static class ResultBean {

        public static class ApplicationsBean {

            /**
             * The raw state and its display label come separately; nothing here maps one to the
             * other.
             */
            private String audit_state;
            private String audit_state_label;
            private String grade_date;
            private String org_name;
            private String site_number;

            public String getAudit_state() {
                return audit_state;
            }

            public String getAudit_state_label() {
                return audit_state_label;
            }

            public String getGrade_date() {
                return grade_date;
            }

            public String getOrg_name() {
                return org_name;
            }

            public String getSite_number() {
                return site_number;
            }
        }
    }
}
