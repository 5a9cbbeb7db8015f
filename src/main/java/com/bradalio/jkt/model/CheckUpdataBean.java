/*
 * Carries a status code, a message and a result holding a boolean flag and a content String. The
 * flag is a primitive, so it reads false until setFlag is called, which makes an unset flag look
 * the same as an explicit false. Content starts as null.
 */
package com.bradalio.jkt.model;

public class CheckUpdataBean {

    private String code;
    private String message;
    private ResultEntity result;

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

    public class ResultEntity {

        private boolean flag;
        private String content;

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The boolean getter uses the is prefix, so the bean property is flag and is read with
         * isFlag, not getFlag.
         */
        public boolean isFlag() {
            return flag;
        }

        public String getContent() {
            return content;
        }
    }
}
