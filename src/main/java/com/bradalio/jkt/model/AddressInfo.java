/*
 * Holds a response envelope with a status code, a message and a list of region records. Values go
 * in through setters and come back unchanged through getters, with no logic of their own. The
 * record type is a non-static inner class, so each ResultEntity instance belongs to an enclosing
 * AddressInfo instance and cannot be created without one. Each String or List field starts as
 * null, and each int field starts as 0, until its setter runs.
 */
package com.bradalio.jkt.model;

import java.util.List;

public class AddressInfo {

    private String code;
    private String message;
    /**
     * The list is stored and returned by reference, so changes made through any holder show up
     * through getResult and the reverse; null means no list was set.
     */
    private List<ResultEntity> result;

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

    /**
     * One region entry. The numeric fields are primitive ints, so a value that was never set reads
     * back as 0 and cannot be told apart from a real 0.
     */
    public class ResultEntity {

        private int parentId;
        /**
         * regionCode is a String and regionId is an int; they are separate fields and nothing here
         * keeps them in step.
         */
        private String regionCode;
        private int regionId;
        private int regionLevel;
        private String regionName;
        private String regionNameEn;
        private int regionOrder;
        private String regionShortnameEn;

        public void setRegionNameEn(String regionNameEn) {
            this.regionNameEn = regionNameEn;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setRegionOrder(int regionOrder) {
            this.regionOrder = regionOrder;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setRegionShortnameEn(String regionShortnameEn) {
            this.regionShortnameEn = regionShortnameEn;
        }

        public void setRegionLevel(int regionLevel) {
            this.regionLevel = regionLevel;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getRegionNameEn() {
            return regionNameEn;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public int getRegionId() {
            return regionId;
        }

        public int getRegionOrder() {
            return regionOrder;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegionShortnameEn() {
            return regionShortnameEn;
        }

        public int getRegionLevel() {
            return regionLevel;
        }

        public int getParentId() {
            return parentId;
        }
    }
}
