package com.prirotec.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Row of table_report_notes. The id auto-increments, url defaults to "", and time is stored as
 * text.
 */
@Table(a = "table_report_notes")
public class ReportNotesModel {
	@PrimaryKey(a = AssignType.AUTO_INCREMENT)
	@Column(a = "_id")
	public int id;
	@Column(a = "title")
	public String title;
	@Column(a = "url")
	public String url = "";
	@Column(a = "time")
	public String time;
	
}
