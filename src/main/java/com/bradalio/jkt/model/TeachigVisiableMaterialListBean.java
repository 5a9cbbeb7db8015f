package com.bradalio.jkt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可见教学素材列表
 */
public class TeachigVisiableMaterialListBean {

    private List<ResultEntity> result;
    private String code;
    private String message;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultEntity implements Serializable {

        private String title;
        private String danceType;
        private String danceLevel;
        private List<CourseMaterialEntity> courseMaterialAudio;//音频
        private List<CourseMaterialEntity> courseMaterialVedio;//视频
        private List<CourseMaterialEntity> courseMaterialFile;//文件

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDanceType(String danceType) {
            this.danceType = danceType;
        }

        public void setDanceLevel(String danceLevel) {
            this.danceLevel = danceLevel;
        }

        public void setCourseMaterialAudio(List<CourseMaterialEntity> courseMaterialAudio) {
            this.courseMaterialAudio = courseMaterialAudio;
        }

        public void setCourseMaterialVedio(List<CourseMaterialEntity> courseMaterialVedio) {
            this.courseMaterialVedio = courseMaterialVedio;
        }

        public void setCourseMaterialFile(List<CourseMaterialEntity> courseMaterialFile) {
            this.courseMaterialFile = courseMaterialFile;
        }

        public String getTitle() {
            return title;
        }

        public String getDanceType() {
            return danceType;
        }

        public String getDanceLevel() {
            return danceLevel;
        }

        public List<CourseMaterialEntity> getCourseMaterialAudio() {
            return courseMaterialAudio;
        }

        public List<CourseMaterialEntity> getCourseMaterialVedio() {
            return courseMaterialVedio;
        }

        public List<CourseMaterialEntity> getCourseMaterialFile() {
            return courseMaterialFile;
        }
    }

    public static class CourseMaterialEntity implements Serializable {

        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
