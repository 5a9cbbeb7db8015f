/*
 * Only the innermost certificate class has a field, a single image value; the outer classes hold
 * nothing.
 */
package com.bradalio.jkt.model;

/**
 * 我的证书
 */
public class MyOldBook {

    public static class ResultBean {

        public static class CertificatesBean {

            private String certificate;//证书图片

            public String getCertificate() {
                return certificate;
            }
        }
    }
}
