package com.bradalio.jkt.model;

import java.util.List;

/**
 * 我的证书
 */
public class MyOldBook {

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

        private List<CertificatesBean> certificates;

        public List<CertificatesBean> getCertificates() {
            return certificates;
        }

        public void setCertificates(List<CertificatesBean> certificates) {
            this.certificates = certificates;
        }

        public static class CertificatesBean {

            private String certificate;//证书图片

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }
        }
    }
}
