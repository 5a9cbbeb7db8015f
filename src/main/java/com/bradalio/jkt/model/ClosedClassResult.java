package com.bradalio.jkt.model;

import java.util.List;

/**
 * 已结班级成绩
 */
public class ClosedClassResult {

    private String code;
    private String message;
    private ResultsBeanX result;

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

    public ResultsBeanX getResult() {
        return result;
    }

    public void setResult(ResultsBeanX result) {
        this.result = result;
    }

    public static class ResultsBeanX {

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean {

            private String result;//成绩 0.合格 1.不合格 2.考勤不合格
            private String serial_number;
            private String name;

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
