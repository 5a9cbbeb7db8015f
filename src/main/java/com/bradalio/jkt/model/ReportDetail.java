/*
 * Holds a response code, a message and a result of eight String fields. Four of them share names
 * with GoldTeacherUpLoadImage's result, and the others are report_date,
 * gold_teacher_summary_report, gold_teacher_organization_evaluation and
 * gold_teacher_organization_satisfaction. ResultBean is static, so it can be built without a
 * ReportDetail. No class here implements Serializable.
 */
package com.bradalio.jkt.model;

/**
 * 报告详情实体类
 */
public class ReportDetail {

    private ResultBean result;
    private String code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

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

    /**
     * A static nested class, so it holds no reference to an outer ReportDetail, unlike the inner
     * ResultEntity in GoldTeacherUpLoadImage.
     */
    public static class ResultBean {

        /**
         * Four fields here share names with GoldTeacherUpLoadImage.ResultEntity, yet the two types
         * are unrelated in Java, so copying values between them has to be done field by field.
         */
        private String gold_teacher_invigilator_sign;
        private String gold_teacher_organization_evaluation;
        private String report_date;
        private String gold_teacher_teacher_picture;
        private String gold_teacher_organization_evaluation_image;
        /**
         * Kept as a String, so any numeric use means parsing it first. A null or non-numeric value
         * makes Integer.parseInt throw NumberFormatException.
         */
        private String gold_teacher_organization_satisfaction;
        private String gold_teacher_summary_report_image;
        /**
         * The text and image fields come in pairs, summary_report with summary_report_image and
         * organization_evaluation with organization_evaluation_image, but they are set
         * independently, so one can be present while the other is null.
         */
        private String gold_teacher_summary_report;

        public String getGold_teacher_invigilator_sign() {
            return gold_teacher_invigilator_sign;
        }

        public void setGold_teacher_invigilator_sign(String gold_teacher_invigilator_sign) {
            this.gold_teacher_invigilator_sign = gold_teacher_invigilator_sign;
        }

        public String getGold_teacher_teacher_picture() {
            return gold_teacher_teacher_picture;
        }

        public void setGold_teacher_teacher_picture(String gold_teacher_teacher_picture) {
            this.gold_teacher_teacher_picture = gold_teacher_teacher_picture;
        }

        public String getGold_teacher_organization_satisfaction() {
            return gold_teacher_organization_satisfaction;
        }

        public void setGold_teacher_organization_satisfaction(String gold_teacher_organization_satisfaction) {
            this.gold_teacher_organization_satisfaction = gold_teacher_organization_satisfaction;
        }

        public String getGold_teacher_organization_evaluation() {
            return gold_teacher_organization_evaluation;
        }

        public void setGold_teacher_organization_evaluation(String gold_teacher_organization_evaluation) {
            this.gold_teacher_organization_evaluation = gold_teacher_organization_evaluation;
        }

        public String getGold_teacher_organization_evaluation_image() {
            return gold_teacher_organization_evaluation_image;
        }

        public void setGold_teacher_organization_evaluation_image(String gold_teacher_organization_evaluation_image) {
            this.gold_teacher_organization_evaluation_image = gold_teacher_organization_evaluation_image;
        }

        public String getGold_teacher_summary_report() {
            return gold_teacher_summary_report;
        }

        public void setGold_teacher_summary_report(String gold_teacher_summary_report) {
            this.gold_teacher_summary_report = gold_teacher_summary_report;
        }

        public String getGold_teacher_summary_report_image() {
            return gold_teacher_summary_report_image;
        }

        public void setGold_teacher_summary_report_image(String gold_teacher_summary_report_image) {
            this.gold_teacher_summary_report_image = gold_teacher_summary_report_image;
        }

        public String getReport_date() {
            return report_date;
        }

        public void setReport_date(String report_date) {
            this.report_date = report_date;
        }
    }
}
