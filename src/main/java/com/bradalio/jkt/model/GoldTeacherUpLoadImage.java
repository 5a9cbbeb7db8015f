/*
 * Holds a response code, a message and a result of four String fields. ReportDetail's ResultBean
 * also declares these four fields under the same names. The accessors keep the snake_case field
 * names letter for letter after get and set.
 */
package com.bradalio.jkt.model;

public class GoldTeacherUpLoadImage {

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

    /**
     * A non-static inner class: each instance carries a hidden reference to its enclosing
     * GoldTeacherUpLoadImage and must be created through one.
     */
    public class ResultEntity {

        /**
         * All four fields start as null. Each stays null unless its own setter is called, since
         * nothing else writes them.
         */
        private String gold_teacher_teacher_picture;
        private String gold_teacher_summary_report_image;
        private String gold_teacher_organization_evaluation_image;
        private String gold_teacher_invigilator_sign;

        public void setGold_teacher_teacher_picture(String gold_teacher_teacher_picture) {
            this.gold_teacher_teacher_picture = gold_teacher_teacher_picture;
        }

        public void setGold_teacher_summary_report_image(String gold_teacher_summary_report_image) {
            this.gold_teacher_summary_report_image = gold_teacher_summary_report_image;
        }

        public void setGold_teacher_organization_evaluation_image(String gold_teacher_organization_evaluation_image) {
            this.gold_teacher_organization_evaluation_image = gold_teacher_organization_evaluation_image;
        }

        public void setGold_teacher_invigilator_sign(String gold_teacher_invigilator_sign) {
            this.gold_teacher_invigilator_sign = gold_teacher_invigilator_sign;
        }

        public String getGold_teacher_teacher_picture() {
            return gold_teacher_teacher_picture;
        }

        public String getGold_teacher_summary_report_image() {
            return gold_teacher_summary_report_image;
        }

        public String getGold_teacher_organization_evaluation_image() {
            return gold_teacher_organization_evaluation_image;
        }

        public String getGold_teacher_invigilator_sign() {
            return gold_teacher_invigilator_sign;
        }
    }
}
