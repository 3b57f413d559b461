/*
 * Maps one row of the LiteOrm table download_time, linking a string key to a long finish time. The
 * database assigns the _id primary key by auto-increment.
 */
package com.prirotec.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("download_time")
public class DownloadTime {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    public int id;

    @Column("key")
    private String key;

    @Column("finish_time")
    private long finishTime;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }


}
