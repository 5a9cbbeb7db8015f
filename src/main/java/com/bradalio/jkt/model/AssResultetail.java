/*
 * Carries a status code, a message and a result that wraps one summary record for a class. The
 * path to the data runs AssResultetail, ResultEntity, ResultsEntity, and each getter on the way
 * may return null if its setter was never called. Every record field is a String stored exactly as
 * passed, and the nested types are non-static inner classes bound to an enclosing instance.
 */
package com.bradalio.jkt.model;

public class AssResultetail {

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
        /**
         * Holds a single record, not a list.
         */
        private ResultsEntity results;

        public void setResults(ResultsEntity results) {
            this.results = results;
        }

        public ResultsEntity getResults() {
            return results;
        }

        /**
         * The summary record; its nine fields are independent Strings with no relation kept
         * between them.
         */
        public class ResultsEntity {

            private String number;
            private String gold_teacher_name;
            /**
             * up_pass and pass are separate String fields, and nothing here makes them sum to
             * person_quantity or number.
             */
            private String up_pass;
            private String train_time;
            private String pass;
            private String train_level;
            /**
             * id is text, so callers that need a number must parse it themselves.
             */
            private String id;
            private String organization_name;
            /**
             * person_quantity is a String and is returned exactly as set.
             */
            private String person_quantity;

            public void setNumber(String number) {
                this.number = number;
            }

            public void setGold_teacher_name(String gold_teacher_name) {
                this.gold_teacher_name = gold_teacher_name;
            }

            public void setUp_pass(String up_pass) {
                this.up_pass = up_pass;
            }

            public void setTrain_time(String train_time) {
                this.train_time = train_time;
            }

            public void setPass(String pass) {
                this.pass = pass;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrganization_name(String organization_name) {
                this.organization_name = organization_name;
            }

            public void setPerson_quantity(String person_quantity) {
                this.person_quantity = person_quantity;
            }

            public String getNumber() {
                return number;
            }

            public String getGold_teacher_name() {
                return gold_teacher_name;
            }

            public String getUp_pass() {
                return up_pass;
            }

            public String getTrain_time() {
                return train_time;
            }

            public String getPass() {
                return pass;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getId() {
                return id;
            }

            public String getOrganization_name() {
                return organization_name;
            }

            public String getPerson_quantity() {
                return person_quantity;
            }
        }
    }
}
