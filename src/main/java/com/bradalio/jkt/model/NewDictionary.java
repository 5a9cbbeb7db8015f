package com.bradalio.jkt.model;

import java.util.List;

/**
 * 字典
 */
public class NewDictionary {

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

        private List<DictionariesBean> dictionaries;

        public List<DictionariesBean> getDictionaries() {
            return dictionaries;
        }

        public void setDictionaries(List<DictionariesBean> dictionaries) {
            this.dictionaries = dictionaries;
        }

        public static class DictionariesBean {

            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
