/*
 * District with an id and a name, written through setters only; City holds a list of these.
 */
package com.bradalio.jkt.model;

/**
 * 区县
 */
public class District {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
