/*
 * Has setters but no getters. Each setter stores its argument as given, so the citys list is the
 * caller's own list, not a copy.
 */
package com.bradalio.jkt.model;

import java.util.List;

/**
 * 省份
 */
public class Province {

    private String id;
    private String name;
    private List<City> citys;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }
}
