/*
 * Holds a name, an int drawable value, a URL and a selected flag in public fields, with no
 * accessors.
 */
package com.prirotec.entity;

public class HomeRecommendInfo {
	public String name;
	public int drawable;
	public String url;
	public boolean selected;
}
