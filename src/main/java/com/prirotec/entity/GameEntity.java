/*
 * Read-only holder for one game entry. With no setters or constructor arguments, its fields can
 * only be filled by reflection-based mapping, and any missing field keeps its default of null or
 * 0.
 */
package com.prirotec.entity;

/**
 * A game on the home page: its name, icon URL, star rating and the URL it opens.
 */
public class GameEntity {
    private String name;
    private String icon;
    private float star;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public float getStar() {
        return star;
    }

    public String getUrl() {
        return url;
    }
}
