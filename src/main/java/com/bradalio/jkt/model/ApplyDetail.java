/*
 * Carries a status code, a message and one result object that pairs a class record with a list of
 * teacher records, all as plain fields with matching getters and setters. The nesting goes two
 * levels below the envelope: ResultEntity is an inner class of ApplyDetail, and TrainClassEntity
 * and TeacherListEntity are inner classes of ResultEntity, so each nested instance needs an
 * instance of the class around it. Every field starts as null and then holds whatever its setter
 * was last given. No method checks, converts or copies its input.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

public class ApplyDetail {

    private String code;
    private String message;
    /**
     * Null until setResult is called, so a caller reaching teacherList or trainClass through
     * getResult has to allow for that.
     */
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

    /**
     * Groups one trainClass with its teacherList. The two are set independently, and nothing links
     * the teachers to the class beyond sitting in the same object.
     */
    public class ResultEntity  {
        /**
         * Stored by reference as passed; an empty list and null stay distinct and both reach the
         * caller unchanged.
         */
        private List<TeacherListEntity> teacherList;
        private TrainClassEntity trainClass;

        public void setTrainClass(TrainClassEntity trainClass) {
            this.trainClass = trainClass;
        }

        public void setTeacherList(List<TeacherListEntity> teacherList) {
            this.teacherList = teacherList;
        }

        public TrainClassEntity getTrainClass() {
            return trainClass;
        }

        public List<TeacherListEntity> getTeacherList() {
            return teacherList;
        }

        /**
         * Every field here is a String, so values such as person_quantity and number come back
         * exactly as set, and any numeric use needs the caller to parse them first.
         */
        public class TrainClassEntity {

            /**
             * check_pass, check_un_pass and checking are three separate fields; no relation among
             * them, or between them and person_quantity, is enforced here.
             */
            private String check_pass;
            private String number;
            private String check_un_pass;
            private String checking;
            private String state;
            /**
             * Property names keep their underscores, so the accessors are getPx_time and
             * setPx_time rather than a camel-case form; renaming a field means renaming both
             * accessors to match.
             */
            private String px_time;
            private String train_level;
            private String person_quantity;

            public void setCheck_pass(String check_pass) {
                this.check_pass = check_pass;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setChecking(String checking) {
                this.checking = checking;
            }

            public void setPx_time(String px_time) {
                this.px_time = px_time;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setCheck_un_pass(String check_un_pass) {
                this.check_un_pass = check_un_pass;
            }

            public void setPerson_quantity(String person_quantity) {
                this.person_quantity = person_quantity;
            }

            public String getCheck_pass() {
                return check_pass;
            }

            public String getNumber() {
                return number;
            }

            public String getChecking() {
                return checking;
            }

            public String getPx_time() {
                return px_time;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getState() {
                return state;
            }

            public String getCheck_un_pass() {
                return check_un_pass;
            }

            public String getPerson_quantity() {
                return person_quantity;
            }
        }

        /**
         * One teacher record, declared Serializable. All sixteen of its fields are Strings, set
         * and read one by one with no checks.
         */
        public class TeacherListEntity implements Serializable {

            private String phone;
            /**
             * audit_state and audit_state_id are stored side by side with no code keeping them
             * consistent, so calling the setter for one leaves the other as it was.
             */
            private String audit_state;
            private String org_address;
            private String audit_state_id;
            private String gender;
            private String address;
            private String id_number;
            /**
             * refuse_reason is kept regardless of audit_state; nothing here clears it when the
             * state changes.
             */
            private String refuse_reason;
            private String member;
            private String name;
            private String nation;
            private String id_type;
            /**
             * member and member_number are independent fields; setting one does not touch the
             * other.
             */
            private String member_number;
            private String id_picture;
            /**
             * birthday is a plain String, so no date parsing or validation happens here.
             */
            private String birthday;
            private String nationality;

            public String getAudit_state_id() {
                return audit_state_id;
            }

            public void setAudit_state_id(String audit_state_id) {
                this.audit_state_id = audit_state_id;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setId_picture(String id_picture) {
                this.id_picture = id_picture;
            }

            public void setId_number(String id_number) {
                this.id_number = id_number;
            }

            public void setMember_number(String member_number) {
                this.member_number = member_number;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setAudit_state(String audit_state) {
                this.audit_state = audit_state;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public void setOrg_address(String org_address) {
                this.org_address = org_address;
            }

            public void setMember(String member) {
                this.member = member;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId_type(String id_type) {
                this.id_type = id_type;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getId_picture() {
                return id_picture;
            }

            public String getId_number() {
                return id_number;
            }

            public String getMember_number() {
                return member_number;
            }

            public String getAddress() {
                return address;
            }

            public String getGender() {
                return gender;
            }

            public String getAudit_state() {
                return audit_state;
            }

            public String getNation() {
                return nation;
            }

            public String getNationality() {
                return nationality;
            }

            public String getOrg_address() {
                return org_address;
            }

            public String getMember() {
                return member;
            }

            public String getName() {
                return name;
            }

            public String getId_type() {
                return id_type;
            }
        }
    }
}
