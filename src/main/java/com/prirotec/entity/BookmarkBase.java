/*
 * Base for bookmark and folder entries: each carries an integer weight, and instances sort
 * ascending by it.
 */
package com.prirotec.entity;

import java.io.Serializable;

public class BookmarkBase implements Serializable, Comparable<BookmarkBase> {
    private int weight;

    @Override
    public int compareTo(BookmarkBase base) {
        // Calls getWeight rather than reading the field, so a subclass override such as Folder's
        // decides the order; equal weights compare as 0.
        return getWeight() == base.getWeight() ? 0 : (getWeight() > base.getWeight() ? 1 : -1);
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
