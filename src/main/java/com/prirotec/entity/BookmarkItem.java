/*
 * Represents one bookmark or bookmark folder entry, with title, URL, icons, folder name, order,
 * type and visit time, and sorts by the inherited weight. Several constructors each fill a
 * different subset of fields. As a Parcelable it can pass between Android components, but only
 * title, URL, favicon and type cross that boundary. The setters for title, URL and folder turn
 * null into an empty string; the constructors store values without that replacement.
 */
package com.prirotec.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkItem extends BookmarkBase implements Parcelable { // 书签对象类

    private String mTitle; // 书签标题
    private String mUrl; // 书签网址

    private Bitmap mBitmap = null; // 书签图标位图
    private String mFolder = ""; // 书签所属目录名称
    private int mImageId = 0; // 书签图标资源ID
    private int mOrder = 0; // 书签排列次序
    private boolean mIsFolder = false; // 是否为目录类型（不是书签）
    private Bitmap mFavicon; // 网站图标
    private long mId;
    private int mType = 0;
    /**
     * Reached only through setmLastVisitTime and getmLastVisitTime; neither the copy constructor
     * nor the parcel carries it.
     */
    private long mLastVisitTime;
    private String imagePath;


    @Override
    public int describeContents() {
        return 0;
    }

    public BookmarkItem() {
    }

    /**
     * Reads in the exact order writeToParcel writes: title, URL, favicon, type. Changing either
     * side alone misaligns the data. Every other field, including id, folder and weight, comes
     * back at its default.
     */
    protected BookmarkItem(Parcel in) {
        mTitle = in.readString();
        mUrl = in.readString();
        mFavicon = in.readParcelable(Bitmap.class.getClassLoader());
        mType = in.readInt();
    }

    /**
     * Copies URL, title, folder name, order and folder flag only; id, both bitmaps, image id,
     * type, weight, image path and visit time keep their defaults.
     */
    public BookmarkItem(BookmarkItem from) { // 复制方法
        mUrl = from.mUrl;
        mTitle = from.mTitle;
        mFolder = from.mFolder;
        mOrder = from.mOrder;
        mIsFolder = from.mIsFolder;
    }

    public BookmarkItem(String url, String title) { // 构造方法
        // Both arguments must be non-null for either to be stored: with url "a" and title null, 1
        // & 0 gives 0, so the item keeps a null title and URL.
        boolean ok = ((url != null ? 1 : 0) & (title != null ? 1 : 0)) != 0;
        if (ok) {
            mUrl = url;
            mTitle = title;
            mBitmap = null;
        }
    }

    /**
     * Decodes the favicon bytes only when present; null bytes, or bytes BitmapFactory cannot
     * decode, leave the favicon null.
     */
    public BookmarkItem(long id, String title, String link, boolean fol,
                        byte[] favicon) {
        mId = id;
        mTitle = title;
        mUrl = link;
        mIsFolder = fol;
        if (favicon != null) {
            mFavicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
        } else {
            mFavicon = null;
        }
    }

    /**
     * Unlike the two-argument constructor, stores url and title even when they are null, along
     * with the image id.
     */
    public BookmarkItem(String url, String title, int imageId) { // 另一构造方法
        mUrl = url;
        mTitle = title;
        mBitmap = null;
        mImageId = imageId;
    }

    public Bitmap getBitmap() {
        return mBitmap;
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

    public String getImagePath() {
        return imagePath;
    }

    public int getOrder() { // 获取排列次序
        return mOrder;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getmLastVisitTime() {
        return mLastVisitTime;
    }

    public boolean isFolder() { // 判断是否目录
        return mIsFolder;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setFolder(String folder) { // 设置所属目录名称
        mFolder = (folder != null ? folder : "");
    }

    public void setImageId(int imageId) { // 设置图标资源ID
        mImageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsFolder(boolean fol) { // 设置是否目录
        mIsFolder = fol;
    }

    public void setOrder(int order) { // 设置排列次序
        mOrder = order;
    }

    public void setTitle(String title) { // 设置标题
        mTitle = (title != null ? title : "");
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUrl(String url) { // 设置网址
        mUrl = (url != null ? url : "");
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public void setmLastVisitTime(long mLastVisitTime) {
        this.mLastVisitTime = mLastVisitTime;
    }

    @Override
    public String toString() {
        // Returns the title alone, which is null when the item was built without one.
        return mTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        // flags is passed on to the favicon bitmap's own parcelling.
        dest.writeParcelable(mFavicon, flags);
        dest.writeInt(mType);
    }

    /**
     * Parcelable requires this creator; it rebuilds items through the Parcel constructor and sizes
     * arrays for batch reads.
     */
    public static final Creator<BookmarkItem> CREATOR = new Creator<BookmarkItem>() {
        @Override
        public BookmarkItem createFromParcel(Parcel in) {
            return new BookmarkItem(in);
        }

        @Override
        public BookmarkItem[] newArray(int size) {
            return new BookmarkItem[size];
        }
    };
}
