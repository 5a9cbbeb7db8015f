/*
 * Response with a code and the items of one playback task, each with a play order, a link URL, a
 * name and a duration.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 播放任务详情
 */
public class AudioVideoTaskDetailBean {

    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * sortNo holds the play order, but nothing here sorts the list by it.
     */
    public static class ResultBean {

        private int sortNo;//播放顺序
        private String linkUrl;
        private String singleName;
        private String duration;

        public int getSortNo() {
            return sortNo;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getSingleName() {
            return singleName;
        }

        public String getDuration() {
            return duration;
        }
    }
}
