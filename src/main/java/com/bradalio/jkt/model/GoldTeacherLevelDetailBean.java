package com.bradalio.jkt.model;

import java.util.List;

/**
 * 金牌培训师级别详情
 */
public class GoldTeacherLevelDetailBean {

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

        private String danceTypeName;
        private String level;//级别，逗号分隔
        private List<FileListBean> fileList;

        public String getDanceTypeName() {
            return danceTypeName;
        }

        public void setDanceTypeName(String danceTypeName) {
            this.danceTypeName = danceTypeName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public static class FileListBean {

            private String id;
            private String filePath;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
