package com.bradalio.jkt.model;

import java.util.List;

/**
 * 学员报名列表
 */
public class StudentSignUpList {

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

            private String audit_state;
            private String audit_state_label;
            private String grade_date;
            private String org_name;
            private String site_number;

            public String getAudit_state() {
                return audit_state;
            }

            public void setAudit_state(String audit_state) {
                this.audit_state = audit_state;
            }

            public String getAudit_state_label() {
                return audit_state_label;
            }

            public void setAudit_state_label(String audit_state_label) {
                this.audit_state_label = audit_state_label;
            }

            public String getGrade_date() {
                return grade_date;
            }

            public void setGrade_date(String grade_date) {
                this.grade_date = grade_date;
            }

            public String getOrg_name() {
                return org_name;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }

            public String getSite_number() {
                return site_number;
            }

            public void setSite_number(String site_number) {
                this.site_number = site_number;
            }
        }
    }
}
