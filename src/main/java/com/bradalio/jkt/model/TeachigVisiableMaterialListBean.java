/*
 * Holds a response with a code, a message and a list of material groups. Each group has a title, a
 * dance type and level, and three lists of audio, video and file items. All items share one name
 * and url type. Both nested classes implement Serializable, so a whole group can go through Java
 * serialization with its items.
 */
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

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Serializable, and so is every list element type, so serializing a group also covers its
     * items.
     */
    public static class ResultEntity implements Serializable {

        private String title;
        private String danceType;
        private String danceLevel;
        private List<CourseMaterialEntity> courseMaterialAudio;//音频
        /**
         * The key name keeps this spelling; renaming the field would stop it matching the response
         * and leave it null.
         */
        private List<CourseMaterialEntity> courseMaterialVedio;//视频
        private List<CourseMaterialEntity> courseMaterialFile;//文件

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

    /**
     * One shared type for all three media lists; only the list a value sits in tells its kind.
     */
    public static class CourseMaterialEntity implements Serializable {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
