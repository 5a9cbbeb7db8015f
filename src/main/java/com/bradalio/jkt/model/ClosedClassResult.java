/*
 * Response with the results of a closed class: code, message and a wrapper that holds one result
 * per person, each with the result code, a serial number and a name.
 */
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

    public String getMessage() {
        return message;
    }

    public ResultsBeanX getResult() {
        return result;
    }

    public static class ResultsBeanX {

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String result;//成绩 0.合格 1.不合格 2.考勤不合格
            private String serial_number;
            private String name;

            /**
             * Returns the raw code string, so compare it as text, for example "1", not as the int
             * 1.
             */
            public String getResult() {
                return result;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public String getName() {
                return name;
            }
        }
    }
}
