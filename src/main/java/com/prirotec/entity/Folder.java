/*
 * Builds one node of a bookmark tree: a named folder holding lists of bookmark items and child
 * folders, plus flags for selection, expansion and default status. addBookmarkItem and addFolder
 * create the child lists on first use, and the lists may stay null, so the count methods treat
 * null as empty. The parent field holds a path string, which getFullName joins to the name with a
 * slash. A separate weight field here shadows the inherited one, and the overridden accessors
 * route sorting through it.
 */
package com.prirotec.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Folder extends BookmarkBase {

    private int id;
    private String name;
    /**
     * Shadows BookmarkBase's private weight: the getWeight and setWeight overrides read and write
     * this copy, so compareTo orders folders by it and the base field stays 0.
     */
    private int weight;
    private List<BookmarkItem> bookmarks;
    private List<Folder> folders;
    private boolean isSelected = false;
    private boolean showChildren = false;
    private boolean isDefault = false;
    private String parent;
    private int level; // 文件夹层数

    public void addBookmarkItem(BookmarkItem item) {
        if (bookmarks == null)
            bookmarks = new ArrayList<BookmarkItem>();
        bookmarks.add(item);
    }

    public List<BookmarkItem> getBookmarks() {
        return bookmarks;
    }

    /**
     * Counts direct bookmarks only, not subfolders; getCount adds both.
     */
    public int getChildCount() {
        return bookmarks == null ? 0 : bookmarks.size();
    }

    /**
     * Sums direct subfolders and direct bookmarks, not a recursive total: 2 subfolders holding 5
     * bookmarks each, plus 3 bookmarks of its own, gives 5.
     */
    public int getCount() {
        int res = 0;
        if (folders != null)
            res += folders.size();
        if (bookmarks != null)
            res += bookmarks.size();
        return res;
    }

    /**
     * Returns the bookmark count of the subfolder at position, or 0 when position is negative,
     * past the end, or no subfolder list exists.
     */
    public int getFolderChildCount(int position) {
        if (position >= 0 && folders != null && position < folders.size()) {
            return folders.get(position).getChildCount();
        } else {
            return 0;
        }
    }

    public int getFolderCount() {
        return (folders != null ? folders.size() : 0);
    }

    public List<Folder> getFolders() {
        return folders;
    }

    /**
     * With parent "a" and name "b" this yields "a/b"; with a null or empty parent it yields the
     * name alone. Only one join happens, so deeper levels appear only if the parent string already
     * holds them.
     */
    public String getFullName() {
        if (!TextUtils.isEmpty(parent)) {
            return parent + "/" + name;
        } else {
            return name;
        }
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    /**
     * Searches only direct subfolders and returns the first whose name exactly equals the
     * argument, or null when none does. The subfolder list must exist before calling, because it
     * is iterated without a null check.
     */
    public Folder getParentFolder(String name) {
        Iterator<Folder> iterator = folders.iterator();
        while (iterator.hasNext()) {
            Folder folder = iterator.next();
            if (folder.getName().equals(name)) {
                return folder;
            }
        }
        return null;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    public void addFolder(Folder folder) {
        if (folders == null) {
            folders = new ArrayList<Folder>();
        }
        folders.add(folder);
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isShowChildren() {
        return showChildren;
    }

    public void setBookmarks(List<BookmarkItem> bookmarks) {
        this.bookmarks = bookmarks;
    }


    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setFolders(List<Folder> folder) {
        this.folders = folder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setShowChildren(boolean showChildren) {
        this.showChildren = showChildren;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Bookmarks print as their titles, and subfolders print through this same method, so
        // output grows with the whole subtree.
        return "Folder{" +
                "id=" + id +
                ", weight=" + weight +
                ", name='" + name + '\'' +
                ", bookmarks=" + bookmarks +
                ", folders=" + folders +
                ", showChildren=" + showChildren +
                ", isDefault=" + isDefault +
                ", parent=" + parent +
                '}';
    }
}
