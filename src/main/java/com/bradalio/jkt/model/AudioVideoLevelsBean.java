package com.bradalio.jkt.model;

import java.util.List;

/**
 * 音频级别列表
 */
public class AudioVideoLevelsBean {

    private String code;
    private String message;
    private List<Integer> result;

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

    public List<Integer> getResult() {
        return result;
    }

    public void setResult(List<Integer> result) {
        this.result = result;
    }
}
