/*
 * Groups a list of history items under a single date string, stored as given with no check that
 * the items share that date.
 */
package com.prirotec.entity;

import java.util.List;

public class HistoryEntity {
    private String date;
    private List<HistoryItem> historyItemList;

    public String getDate() {
        return date;
    }

    public List<HistoryItem> getHistoryItemList() {
        return historyItemList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHistoryItemList(List<HistoryItem> historyItemList) {
        this.historyItemList = historyItemList;
    }
}
