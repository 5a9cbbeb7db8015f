/*
 * Level detail of a gold trainer: a code plus a result with a dance type name, a comma-separated
 * level string and a list of files, each with an id and a file path.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 金牌培训师级别详情
 */
public class GoldTeacherLevelDetailBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String danceTypeName;
        private String level;//级别，逗号分隔
        private List<FileListBean> fileList;

        public String getDanceTypeName() {
            return danceTypeName;
        }

        /**
         * Returned unsplit; for example "1,2" holds two levels in one String.
         */
        public String getLevel() {
            return level;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public static class FileListBean {

            private String id;
            private String filePath;

            public String getId() {
                return id;
            }

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
