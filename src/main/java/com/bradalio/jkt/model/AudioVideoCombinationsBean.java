/*
 * Response that holds a code and a list of audio combination entries, each with an id, a level, a
 * name and a duration. The class has getters only, so its values are never set through it.
 */
package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 音频组合列表
 */
public class AudioVideoCombinationsBean {

    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable, so an entry can be put into a Bundle or Intent as a serializable extra.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private int level;//级别
        private String singleName;
        /**
         * duration stays a String; nothing here parses it into a number.
         */
        private String duration;

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getSingleName() {
            return singleName;
        }

        public String getDuration() {
            return duration;
        }
    }
}
