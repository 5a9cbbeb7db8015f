/*
 * Holds an upload response with a code, a message and a result carrying the ids of the stored
 * files.
 */
package com.bradalio.jkt.model;

/**
 * 上传文件
 */
public class UpLoadFiles {

    private ResultEntity result;
    private String code;
    private String message;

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
         * One string, not a list; splitting "a,b" on commas gives two ids, and an empty string
         * gives one empty element.
         */
        private String files;//文件id，逗号分隔

        public String getFiles() {
            return files;
        }
    }
}
