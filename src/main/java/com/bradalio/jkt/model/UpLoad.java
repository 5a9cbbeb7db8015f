/*
 * Holds a response with a code, a message and one ResultEntity that describes a file by path,
 * suffix, original name and size, plus id, name, value and parent id and name fields. All
 * properties pass through setters and getters unchanged, and string fields left unset read as
 * null.
 */
package com.bradalio.jkt.model;

public class UpLoad {

    /**
     * Null until setResult is called, so getResult() needs a null check before its fields are
     * read.
     */
    private ResultEntity result;
    private String code;
    private String message;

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

    /**
     * An inner (non-static) class, so new instances need an enclosing UpLoad, as in upload.new
     * ResultEntity().
     */
    public class ResultEntity {

        private String dictPid;
        private String dictValue;
        /**
         * fileSize is a primitive double, so an unset size reads as 0.0 and cannot be told apart
         * from an explicit zero. Its unit is not fixed by this class.
         */
        private double fileSize;
        /**
         * fileSuffix, filePath and fileOriginalName are independent fields. Nothing here derives
         * one from another, so they can disagree if set inconsistently.
         */
        private String fileSuffix;
        private String filePath;
        private String dictPname;
        private String dictName;
        private String id;
        private String fileOriginalName;

        public void setDictPid(String dictPid) {
            this.dictPid = dictPid;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setFileSize(double fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setDictPname(String dictPname) {
            this.dictPname = dictPname;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFileOriginalName(String fileOriginalName) {
            this.fileOriginalName = fileOriginalName;
        }

        public String getDictPid() {
            return dictPid;
        }

        public String getDictValue() {
            return dictValue;
        }

        public double getFileSize() {
            return fileSize;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getDictPname() {
            return dictPname;
        }

        public String getDictName() {
            return dictName;
        }

        public String getId() {
            return id;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }
    }
}
