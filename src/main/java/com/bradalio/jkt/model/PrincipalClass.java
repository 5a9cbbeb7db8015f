/*
 * Holds a response code, a message and a result that wraps a list of records. Each record has an
 * id, number, time, level, state, state label, organization name and a responsible person. The
 * list sits one level down, so reaching a record means getResult() and then getResults(), and
 * either step returns null when that part was never set.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 金老师管理班级
 */
public class PrincipalClass {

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
     * Adds one level of nesting between the response and its list of records. As a non-static
     * inner class, it needs an enclosing PrincipalClass.
     */
    public class ResultEntity {
        private List<ResultsEntity> results;

        public void setResults(List<ResultsEntity> results) {
            this.results = results;
        }

        /**
         * Returns the stored list itself, so callers that sort or filter it in place change what
         * this object holds.
         */
        public List<ResultsEntity> getResults() {
            return results;
        }

        /**
         * An inner class of an inner class, so each record keeps a reference to its ResultEntity
         * and, through it, to the PrincipalClass.
         */
        public class ResultsEntity {

            private String number;
            private String train_time;
            private String train_level;
            private String id;
            /**
             * state and state_label are independent Strings. Setting one does not update the
             * other, so they agree only if both are set.
             */
            private String state;
            private String organization_name;
            private String state_label;
            private String responsible_person;

            public String getResponsible_person() {
                return responsible_person;
            }

            public void setResponsible_person(String responsible_person) {
                this.responsible_person = responsible_person;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setTrain_time(String train_time) {
                this.train_time = train_time;
            }

            public void setTrain_level(String train_level) {
                this.train_level = train_level;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setOrganization_name(String organization_name) {
                this.organization_name = organization_name;
            }

            public void setState_label(String state_label) {
                this.state_label = state_label;
            }

            public String getNumber() {
                return number;
            }

            public String getTrain_time() {
                return train_time;
            }

            public String getTrain_level() {
                return train_level;
            }

            public String getId() {
                return id;
            }

            public String getState() {
                return state;
            }

            public String getOrganization_name() {
                return organization_name;
            }

            public String getState_label() {
                return state_label;
            }
        }
    }
}
