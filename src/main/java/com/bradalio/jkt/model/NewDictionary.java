/*
 * Holds a response with a code and a result wrapping a list of dictionary entries. Each entry is
 * an id and value pair, both strings.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 字典
 */
public class NewDictionary {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<DictionariesBean> dictionaries;

        public List<DictionariesBean> getDictionaries() {
            return dictionaries;
        }

        /**
         * Callers look up an entry by id to read its value; no map is built here.
         */
        public static class DictionariesBean {

            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
