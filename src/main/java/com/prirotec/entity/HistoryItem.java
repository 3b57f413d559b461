/*
 * Represents one browsing-history entry: title, URL, icons, folder fields, a numeric time, a date
 * string, a visit count and a selection flag. It mirrors BookmarkItem's constructors and
 * null-to-empty setters but neither sorts nor parcels. visitTime is 1 however the entry is built,
 * because the field initialiser and every constructor set it.
 */
package com.prirotec.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class HistoryItem  { // 历史记录对象类

	private String mTitle; // 标题
	private String mUrl; // 网址

	private Bitmap mBitmap = null; // 图标位图
    private String mFolder = ""; // 所属目录名称
    private int mImageId = 0; // 图标资源ID
	private int mOrder = 0; // 排列次序
	private boolean mIsFolder = false; // 是否为目录类型
    private Bitmap mFavicon; // 网站图标
	private long mId;
	private long time;
	private String date;
	/**
	 * A count, not a time: it starts at 1 and changes only through setVisitTime.
	 */
	private int visitTime = 1;
	private boolean isSelected=false;

	public HistoryItem() {
	}



	/**
	 * Copies URL, title, folder name, order and folder flag. The copy's visit count restarts at 1
	 * rather than taking the source's, and id, time, date, icons and selection stay at their
	 * defaults.
	 */
	public HistoryItem(HistoryItem from) { // 复制方法
		mUrl = from.mUrl;
		mTitle = from.mTitle;
		mFolder = from.mFolder;
		mOrder = from.mOrder;
		mIsFolder = from.mIsFolder;
		visitTime = 1;
	}
	public HistoryItem(String url, String title) { // 构造方法

		// Stores url and title only when both are non-null; otherwise both stay null.
		boolean ok = ((url != null ? 1 : 0) & (title != null ? 1 : 0)) != 0;
		if (ok) {
			mUrl = url;
			mTitle = title;
			mBitmap = null;
			visitTime = 1;
		}
	}

	/**
	 * Null bytes, or bytes BitmapFactory cannot decode, leave the favicon null.
	 */
	public HistoryItem(long id, String title, String link, boolean fol,
                       byte[] favicon) {
		mId = id;
		mTitle = title;
		mUrl = link;
		mIsFolder = fol;
		visitTime = 1;
		if (favicon != null) {
			mFavicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
		} else {
			mFavicon = null;
		}
	}

	public HistoryItem(String url, String title, int imageId) { // 另一构造方法
		mUrl = url;
		mTitle = title;
		mBitmap = null;
		mImageId = imageId;
		visitTime = 1;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}


	public String getDate() {
		return date;
	}

	public Bitmap getFavicon() {
		return mFavicon;
	}

    public String getFolder() { // 获取所属目录名称
    	return mFolder;
    }

    public long getId() {
		return mId;
	}

	public int getImageId() { // 获取图标资源ID
    	return mImageId;
    }

    public int getOrder() { // 获取排列次序
    	return mOrder;
    }
	public long getTime() {
		return time;
	}

    public String getTitle() {
    	return mTitle;
    }

    public String getUrl() {
    	return mUrl;
    }

	public int getVisitTime() {
		return visitTime;
	}

	/**
	 * Returns the same field as getId.
	 */
	public long getmId() {
		return mId;
	}

    public boolean isFolder() { // 判断是否目录
    	return mIsFolder;
    }

	public boolean isSelected() {
		return isSelected;
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}


	public void setDate(String date) {
		this.date = date;
	}

	public void setFolder(String folder) { // 设置所属目录名称
    	mFolder = (folder != null ? folder : "");
    }

    public void setImageId(int imageId) { // 设置图标资源ID
    	mImageId = imageId;
    }

    public void setIsFolder(boolean fol) { // 设置是否目录
    	mIsFolder = fol;
    }

    public void setOrder(int order) { // 设置排列次序
    	mOrder = order;
    }

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) { // 设置标题
    	mTitle = (title != null ? title : "");
    }

    public void setUrl(String url) { // 设置网址
    	mUrl = (url != null ? url : "");
    }

	public void setVisitTime(int visitTime) {
		this.visitTime = visitTime;
	}

	public void setmId(long mId) {
		this.mId = mId;
	}

    @Override
	public String toString() {
		return mTitle;
    }

}
