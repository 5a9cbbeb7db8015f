/*
 * Response with a code and a plain list of integer level values; getters only.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 音频级别列表
 */
public class AudioVideoLevelsBean {

    private String code;
    private List<Integer> result;

    public String getCode() {
        return code;
    }

    public List<Integer> getResult() {
        return result;
    }
}
