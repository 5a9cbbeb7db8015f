/*
 * Immutable pair of an id and a file path, both set once in the constructor.
 */
package com.bradalio.jkt.model;

/**
 * 图片
 */
public class ImageBean {

    private String id;
    private String filePath;

    public ImageBean(String id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }
}
