/*
 * Holds a response with a code and a result wrapping a list of entries. Each entry has an id, an
 * exam serial name and number, a begin date and an int status. Every class has getters only.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 监考列表
 */
public class InvigilatorListBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String examSerialName;
            private String examSerialNo;
            private String beginDate;
            /**
             * An int rather than a string, so a missing key leaves 0, which lies outside the
             * listed 1 to 4 range.
             */
            private int status;//状态 1.未开始 2.进行中 3.暂停录制 4.已提交

            public String getId() {
                return id;
            }

            public String getExamSerialName() {
                return examSerialName;
            }

            public String getExamSerialNo() {
                return examSerialNo;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
