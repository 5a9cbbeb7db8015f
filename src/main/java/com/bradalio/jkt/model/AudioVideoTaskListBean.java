/*
 * Paged task-list response. Its result pairs an integer total with a list of tasks, each holding
 * an id, a task name and a creation time.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 播放任务列表
 */
public class AudioVideoTaskListBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * total is a separate number from list.size(); nothing here checks that the two agree.
     */
    public static class ResultBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String taskName;
            /**
             * createTime stays a raw String and is not parsed here.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
