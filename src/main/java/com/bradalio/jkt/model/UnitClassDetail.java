/*
 * Describes a response with two levels of nesting. The outer object holds a code, a message and a
 * ResultEntity, and that ResultEntity holds a single ResultsEntity with twenty-two string
 * properties describing a class. Reading a property follows the path
 * getResult().getResults().getX(), and each step returns null if its setter was never called. Both
 * nested classes are inner, so building the chain by hand needs each outer instance first. Nothing
 * here validates or converts values, and flags, counts and times are all strings.
 */
package com.bradalio.jkt.model;

public class UnitClassDetail {

    /**
     * Null until setResult is called, which breaks the getResult().getResults() chain on a fresh
     * instance.
     */
    private ResultEntity result;
    private String code;
    private String message;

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
     * ResultEntity only carries the results level and has no other state.
     */
    public class ResultEntity {

        /**
         * Building the chain by hand takes a fixed order. Start with d = new UnitClassDetail(),
         * then r = d.new ResultEntity(), then s = r.new ResultsEntity(), then call r.setResults(s)
         * and d.setResult(r). Skipping either setter leaves that level null.
         */
        private ResultsEntity results;

        public void setResults(ResultsEntity results) {
            this.results = results;
        }

        public ResultsEntity getResults() {
            return results;
        }

        /**
         * The enclosing instance of ResultsEntity is a ResultEntity, which in turn needs a
         * UnitClassDetail. Reflective creation must therefore supply both outer references.
         */
        public class ResultsEntity {

            private String address;
            private String corporate_phone;
            private String train_time;
            private String class_audit_state;
            private String responsible_person;
            /**
             * qrcode holds whatever string was set; no encoding, decoding or image handling
             * happens here.
             */
            private String qrcode;
            private String train_level;
            private String remark;
            private String organization_name;
            private String responsible_phone;
            private String gold_teacher_id;
            /**
             * is_textbook and is_weekend are strings rather than booleans, so any yes/no meaning
             * depends on how the caller compares them. Null, "" and any other text all pass
             * through unchanged.
             */
            private String is_textbook;
            private String mailing_address;
            private String gold_teacher_name;
            private String dance_type;
            private String corporate_name;
            private String organization_address;
            private String id;
            private String organization_number;
            private String gold_teacher_arrange;
            /**
             * person_quantity is text. A caller needing a number must parse it and handle null or
             * non-numeric input, since Integer.parseInt("") throws NumberFormatException.
             */
            private String person_quantity;
            private String is_weekend;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCorporate_phone(String corporate_phone) {
                this.corporate_phone = corporate_phone;
            }

            public void setTrain_time(String train_time) {
                this.train_time = train_time;
            }

            public void setResponsible_person(String responsible_person) {
                this.responsible_person = responsible_person;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setOrganization_name(String organization_name) {
                this.organization_name = organization_name;
            }

            public void setResponsible_phone(String responsible_phone) {
                this.responsible_phone = responsible_phone;
            }

            public void setGold_teacher_id(String gold_teacher_id) {
                this.gold_teacher_id = gold_teacher_id;
            }

            public void setIs_textbook(String is_textbook) {
                this.is_textbook = is_textbook;
            }

            public void setMailing_address(String mailing_address) {
                this.mailing_address = mailing_address;
            }

            public void setGold_teacher_name(String gold_teacher_name) {
                this.gold_teacher_name = gold_teacher_name;
            }

            public void setDance_type(String dance_type) {
                this.dance_type = dance_type;
            }

            /**
             * Setters are not in field order, which has no effect because each setter writes only
             * its own field and the order of calls does not matter.
             */
            public void setClass_audit_state(String class_audit_state) {
                this.class_audit_state = class_audit_state;
            }

            public void setCorporate_name(String corporate_name) {
                this.corporate_name = corporate_name;
            }

            public void setOrganization_address(String organization_address) {
                this.organization_address = organization_address;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrganization_number(String organization_number) {
                this.organization_number = organization_number;
            }

            public void setGold_teacher_arrange(String gold_teacher_arrange) {
                this.gold_teacher_arrange = gold_teacher_arrange;
            }

            public void setPerson_quantity(String person_quantity) {
                this.person_quantity = person_quantity;
            }

            public void setIs_weekend(String is_weekend) {
                this.is_weekend = is_weekend;
            }

            public String getAddress() {
                return address;
            }

            public String getCorporate_phone() {
                return corporate_phone;
            }

            public String getTrain_time() {
                return train_time;
            }

            public String getResponsible_person() {
                return responsible_person;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getRemark() {
                return remark;
            }

            public String getOrganization_name() {
                return organization_name;
            }

            public String getResponsible_phone() {
                return responsible_phone;
            }

            public String getGold_teacher_id() {
                return gold_teacher_id;
            }

            public String getIs_textbook() {
                return is_textbook;
            }

            public String getMailing_address() {
                return mailing_address;
            }

            public String getGold_teacher_name() {
                return gold_teacher_name;
            }

            public String getDance_type() {
                return dance_type;
            }

            public String getCorporate_name() {
                return corporate_name;
            }

            public String getOrganization_address() {
                return organization_address;
            }

            public String getId() {
                return id;
            }

            public String getOrganization_number() {
                return organization_number;
            }

            public String getGold_teacher_arrange() {
                return gold_teacher_arrange;
            }

            public String getPerson_quantity() {
                return person_quantity;
            }

            public String getIs_weekend() {
                return is_weekend;
            }

            public String getClass_audit_state() {
                return class_audit_state;
            }
        }
    }
}
