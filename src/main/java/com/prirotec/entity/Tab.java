/*
 * Read-only holder for one tab. It declares no serialVersionUID, so Java computes one from the
 * class shape, and changing the fields breaks reading lists serialized before the change.
 */
package com.prirotec.entity;

import java.io.Serializable;

/**
 * A home page tab from the navigation API: its name, icon URL and the URL it opens. Serializable so
 * the list can be cached.
 */
public class Tab implements Serializable {
    private String name;
    private String icon;
    private String target;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTarget() {
        return target;
    }
}
