package com.bradalio.jkt.model;

import java.util.List;

/**
 * 监考列表
 */
public class InvigilatorListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String examSerialName;
            private String examSerialNo;
            private String beginDate;
            private int status;//状态 1.未开始 2.进行中 3.暂停录制 4.已提交

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getExamSerialName() {
                return examSerialName;
            }

            public void setExamSerialName(String examSerialName) {
                this.examSerialName = examSerialName;
            }

            public String getExamSerialNo() {
                return examSerialNo;
            }

            public void setExamSerialNo(String examSerialNo) {
                this.examSerialNo = examSerialNo;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
