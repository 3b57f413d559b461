/*
 * Maps one row of the LiteOrm table web_icon, linking a URL to an icon held in a string column.
 * The database assigns the _id primary key by auto-increment.
 */
package com.prirotec.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("web_icon")
public class WebIconEntity {
    /**
     * Private, unlike the id fields of the other table classes, so it is read and written through
     * getId and setId.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private int id;
    @Column("url")
    private String url;
    @Column("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
