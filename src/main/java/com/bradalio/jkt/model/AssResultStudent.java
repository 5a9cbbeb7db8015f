/*
 * Carries a status code, a message and a result that holds a shared state value plus a list of
 * per-student entries. The result type and its entry type are non-static inner classes, so each
 * instance is tied to an enclosing one. Everything is a String or a List stored by reference, with
 * no checks.
 */
package com.bradalio.jkt.model;

import java.util.List;

public class AssResultStudent {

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
         * The list is kept by reference as given, and null and empty stay distinct. state sits
         * beside it at the result level, not on each entry.
         */
        private List<ResultsEntity> results;
        private String state;

        public void setState(String state) {
            this.state = state;
        }

        public void setResults(List<ResultsEntity> results) {
            this.results = results;
        }

        public String getState() {
            return state;
        }

        public List<ResultsEntity> getResults() {
            return results;
        }

        /**
         * One student entry with five String fields, each set and read back unchanged.
         */
        public class ResultsEntity {

            /**
             * This per-entry result is a String, separate from both the outer result object and
             * the state field above it.
             */
            private String result;
            private String id_picture;
            private String member;
            private String name;
            /**
             * serial_number is text, so ordering by it is lexical unless the caller parses it.
             */
            private String serial_number;

            public void setResult(String result) {
                this.result = result;
            }

            public void setId_picture(String id_picture) {
                this.id_picture = id_picture;
            }

            public void setMember(String member) {
                this.member = member;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

            public String getResult() {
                return result;
            }

            public String getId_picture() {
                return id_picture;
            }

            public String getMember() {
                return member;
            }

            public String getName() {
                return name;
            }

            public String getSerial_number() {
                return serial_number;
            }
        }
    }
}
