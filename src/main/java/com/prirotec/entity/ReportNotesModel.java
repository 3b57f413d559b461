/*
 * Maps one row of the LiteOrm table table_report_notes: an auto-increment _id assigned by the
 * database, plus title, url and time columns. time is kept as a string, and url starts empty
 * rather than null.
 */
package com.prirotec.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("table_report_notes")
public class ReportNotesModel {
	@PrimaryKey(AssignType.AUTO_INCREMENT)
	@Column("_id")
	public int id;
	@Column("title")
	public String title;
	@Column("url")
	public String url = "";
	@Column("time")
	public String time;
	
}
