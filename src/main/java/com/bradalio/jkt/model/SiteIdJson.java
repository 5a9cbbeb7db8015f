/*
 * A plain holder of three Strings built with no arguments. Each stays null until its setter runs,
 * and the getters return the values unchanged.
 */
package com.bradalio.jkt.model;

public class SiteIdJson {
    private String classSerialNo;
    private String type;
    private String dance;

    public void setClassSerialNo(String classSerialNo) {
        this.classSerialNo = classSerialNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDance(String dance) {
        this.dance = dance;
    }

    public String getClassSerialNo() {
        return classSerialNo;
    }

    public String getType() {
        return type;
    }

    public String getDance() {
        return dance;
    }
}
