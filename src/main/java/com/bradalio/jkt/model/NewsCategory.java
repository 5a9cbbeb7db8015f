/*
 * Holds a response with a code and a list of categories, each an id and name pair. Getters only.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 新闻分类
 */
public class NewsCategory {

    private List<ResultEntity> result;
    private String code;

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public class ResultEntity {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
