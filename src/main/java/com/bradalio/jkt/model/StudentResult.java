package com.bradalio.jkt.model;

import java.util.List;

/**
 * 学员成绩
 */
public class StudentResult {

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

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean {

            private String dance_type;
            private String grade_level;
            private String name;
            private String grade_date;
            private String teacher;
            private String address;
            private String examTeacherEval;
            private String examTeacherEvalContent;
            private String result_label;
            private String result;

            public String getDance_type() {
                return dance_type;
            }

            public void setDance_type(String dance_type) {
                this.dance_type = dance_type;
            }

            public String getGrade_level() {
                return grade_level;
            }

            public void setGrade_level(String grade_level) {
                this.grade_level = grade_level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGrade_date() {
                return grade_date;
            }

            public void setGrade_date(String grade_date) {
                this.grade_date = grade_date;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getExamTeacherEval() {
                return examTeacherEval;
            }

            public void setExamTeacherEval(String examTeacherEval) {
                this.examTeacherEval = examTeacherEval;
            }

            public String getExamTeacherEvalContent() {
                return examTeacherEvalContent;
            }

            public void setExamTeacherEvalContent(String examTeacherEvalContent) {
                this.examTeacherEvalContent = examTeacherEvalContent;
            }

            public String getResult_label() {
                return result_label;
            }

            public void setResult_label(String result_label) {
                this.result_label = result_label;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
