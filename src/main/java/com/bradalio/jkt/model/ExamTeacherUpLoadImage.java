/*
 * Holds a status code, a message and a result of three string values, each kept and returned
 * unchanged by its setter and getter. Nothing here loads, checks or builds the strings.
 */
package com.bradalio.jkt.model;

public class ExamTeacherUpLoadImage {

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
     * Non-static inner class, so an instance needs an outer one, as in upload.new ResultEntity();
     * all three fields start null.
     */
    public class ResultEntity {
        private String exam_teacher_summary_report_image;
        private String exam_teacher_examactivity_evaluation_image;
        private String exam_teacher_organization_evaluation_image;

        /**
         * Snake_case accessor names make JavaBeans derive property names equal to the field names,
         * e.g. getExam_teacher_examactivity_evaluation_image gives
         * exam_teacher_examactivity_evaluation_image.
         */
        public String getExam_teacher_examactivity_evaluation_image() {
            return exam_teacher_examactivity_evaluation_image;
        }

        public void setExam_teacher_examactivity_evaluation_image(String exam_teacher_examactivity_evaluation_image) {
            this.exam_teacher_examactivity_evaluation_image = exam_teacher_examactivity_evaluation_image;
        }

        public void setExam_teacher_summary_report_image(String exam_teacher_summary_report_image) {
            this.exam_teacher_summary_report_image = exam_teacher_summary_report_image;
        }


        public void setExam_teacher_organization_evaluation_image(String exam_teacher_organization_evaluation_image) {
            this.exam_teacher_organization_evaluation_image = exam_teacher_organization_evaluation_image;
        }

        public String getExam_teacher_organization_evaluation_image() {
            return exam_teacher_organization_evaluation_image;
        }

        public String getExam_teacher_summary_report_image() {
            return exam_teacher_summary_report_image;
        }

    }
}
