/*
 * City with an id, a name and its list of districts. It has setters only, so values are written
 * but never read back through this class.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 城市
 */
public class City {

    private String id;
    private String name;
    private List<District> districts;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }
}
