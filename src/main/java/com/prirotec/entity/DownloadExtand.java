/*
 * Pairs a group label with a list of okhttpserver download records, holding both as given without
 * copying or checking them.
 */
package com.prirotec.entity;

import com.lzy.okhttpserver.download.DownloadInfo;

import java.util.List;

public class DownloadExtand {
    private String group;
    private List<DownloadInfo> list;

    public String getGroup() {
        return group;
    }

    public List<DownloadInfo> getList() {
        return list;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setList(List<DownloadInfo> list) {
        this.list = list;
    }
}
