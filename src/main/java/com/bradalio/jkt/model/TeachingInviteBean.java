/*
 * Models a response holding a code, a message and a ResultBean whose list holds ApplicationsBean
 * rows, each with eleven string properties. Callers set the top-level fields, the ResultBean and
 * its list, then read them back unchanged. Nothing here copies, sorts or filters the list. Both
 * nested classes are static and implement Serializable, so either can be created without an outer
 * instance.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class TeachingInviteBean {


    private String code;
    private String message;
    /**
     * Null until setResult runs, so getResult().getApplications() needs a null check before use.
     */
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

    public static class ResultBean implements Serializable {

        /**
         * setApplications stores the caller's list reference itself, so later changes to that list
         * show through getApplications. A null list and an empty list are distinct here, and
         * callers that iterate must handle null.
         */
        private List<ApplicationsBean> classes;

        /**
         * The accessor pair uses the name applications while the field is named classes. Code that
         * binds by accessor name sees applications, and code that binds by field name sees
         * classes, so renaming either side changes which name is matched.
         */
        public List<ApplicationsBean> getApplications() {
            return classes;
        }

        public void setApplications(List<ApplicationsBean> classes) {
            this.classes = classes;
        }

        public static class ApplicationsBean implements Serializable {

            private String number;
            /**
             * Field names mix underscores and camelCase, and each getter name follows its field
             * exactly. For example, train_date is read with getTrain_date and danceTypeName with
             * getDanceTypeName.
             */
            private String train_date;
            private String address;
            private String organization;
            private String train_level;
            private String danceTypeName;
            private String responsible_person;
            private String responsible_phone;
            /**
             * status and refuseCount are strings, not numbers, so any comparison or arithmetic
             * needs the caller to parse them. Here "0", "" and null are three different values.
             */
            private String status;
            private String refuseCount;
            private String dance_type;

            public  String getDanceTypeName(){

                return danceTypeName;
            }
            public  void setDanceTypeName(String danceTypeName){

                this.danceTypeName = danceTypeName;
            }

            public  String getDance_type(){

                return dance_type;
            }
            public  void setDance_type(String dance_type){

                this.dance_type = dance_type;
            }
            public String getStatus(){
                return status;
            }
            public void setStatus(String status){
                this.status = status;
            }
            public String getRefuseCount(){
                return refuseCount;
            }
            public void setRefuseCount(String refuseCount){
                this.refuseCount = refuseCount;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTrain_date() {
                return train_date;
            }

            public void setTrain_date(String train_date) {
                this.train_date = train_date;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getTrain_level() {
                return train_level;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public String getResponsible_person() {
                return responsible_person;
            }

            public void setResponsible_person(String responsible_person) {
                this.responsible_person = responsible_person;
            }

            public String getResponsible_phone() {
                return responsible_phone;
            }

            public void setResponsible_phone(String responsible_phone) {
                this.responsible_phone = responsible_phone;
            }
        }
    }
}
