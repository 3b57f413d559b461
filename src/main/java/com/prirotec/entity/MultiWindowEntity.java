/*
 * Describes one browser window: a thumbnail URI, site name and URL, whether it shows the home
 * page, its vertical scroll offset, and a search flag with keywords. A new instance starts as a
 * home page with an empty URL and keywords, scroll 0 and the search flag false. The name and
 * thumbnail stay null until set.
 */
package com.prirotec.entity;

import android.net.Uri;

public class MultiWindowEntity {
	private Uri webThumbnail;
	private String webName;//网站名称
	private String url="";//网站链接
	private boolean isHome=true;//是否是主页
	private int scrollY=0;
	private boolean searchFlag ;//搜索标记
	private String keywords="";//关键字

	public Uri getWebThumbnail()
	{
		return webThumbnail;
	}
	public void setWebThumbnail(Uri webThumbnail)
	{
		this.webThumbnail = webThumbnail;
	}
	public String getWebName() {
		return webName;
	}

	public void setWebName(String webName) {
		this.webName = webName;
	}
	public boolean getIsHome() {
		return isHome;
	}
	public void setIsHome(boolean isHome) {
		this.isHome = isHome;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getScrollY() {
		return scrollY;
	}
	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
	}
	public boolean isSearchFlag() {
		return searchFlag;
	}
	public void setSearchFlag(boolean searchFlag) {
		this.searchFlag = searchFlag;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

}
