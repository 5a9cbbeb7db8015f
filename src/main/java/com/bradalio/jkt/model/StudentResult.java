/*
 * Only the innermost result entry has fields: the dance type, the grade level, a name, the grade
 * date, a teacher, an address, the exam teacher's evaluation and its content, and a result with
 * its label. The outer classes hold nothing. All values are strings with getters only.
 */
package com.bradalio.jkt.model;

/**
 * 学员成绩
 */
public class StudentResult {

    public static class ResultBean {

        public static class ResultsBean {

            private String dance_type;
            private String grade_level;
            private String name;
            private String grade_date;
            private String teacher;
            private String address;
            /**
             * The evaluation and its content are two separate fields, so each can be present or
             * null on its own.
             */
            private String examTeacherEval;
            private String examTeacherEvalContent;
            /**
             * The label and the raw result arrive as separate fields; this class does not derive
             * one from the other.
             */
            private String result_label;
            private String result;

            public String getDance_type() {
                return dance_type;
            }

            public String getGrade_level() {
                return grade_level;
            }

            public String getName() {
                return name;
            }

            public String getGrade_date() {
                return grade_date;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getAddress() {
                return address;
            }

            public String getExamTeacherEval() {
                return examTeacherEval;
            }

            public String getExamTeacherEvalContent() {
                return examTeacherEvalContent;
            }

            public String getResult_label() {
                return result_label;
            }

            public String getResult() {
                return result;
            }
        }
    }
}
