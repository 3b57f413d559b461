/*
 * Shows bookmarks and folders in a RecyclerView, with folder rows expanding into a nested list
 * loaded from the database, and lets the user select, drag, delete and reorder rows in edit mode.
 * Selection is kept in selectedItems as position keys; each toggle calls updateSelection, which
 * counts folders and bookmarks and reports to the two listeners. Drag steps go through onItemMove
 * and reach the database only through saveOrder; deleteSelected removes rows from the database but
 * not from items. setEditMode shows on screen only after refreshItems or another rebind.
 */
package com.prirotec.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.prirotec.adapter.base.FullyLinearLayoutManager;
import com.prirotec.adapter.base.ItemDragHelperCallback$OnItemMoveListener;
import com.prirotec.adapter.base.OnStartDragListener;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.entity.Folder;
import com.prirotec.entity.WebIconEntity;
import com.prirotec.ui.BrowserApplication;
import com.bumptech.glide.Glide;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookMarkAdapter extends BaseRecycleAdapter implements ItemDragHelperCallback$OnItemMoveListener {
    private boolean editMode = false;
    /**
     * Positions of selected rows, each mapped to true; a missing key reads as unselected.
     */
    SparseArray<Boolean> selectedItems;
    OnStartDragListener dragStartListener;
    private HistoryDatabase historyDatabase;
    BookMarkAdapter$OnVisitUrl visitUrlListener;
    /**
     * True when the last counting pass in updateSelection found no folder among the keys.
     */
    boolean noFolderSelected = false;
    private boolean hasItemSelected = false;
    /**
     * True for an adapter built by bindFolder for a folder's contents.
     */
    private boolean inFolder=false;
    private BookMarkAdapter$OnCheckEnable checkEnableListener;
    private Context context;
    private BookMarkAdapter$GetSelectedSizeCallBack selectedSizeCallBack;
    /**
     * Counts from the last updateSelection, reset to zero on each call and sent to
     * selectedSizeCallBack.
     */
    private int selectedFolderCount=0;
    private int selectedItemCount=0;

    public BookMarkAdapter(HistoryDatabase historyDatabase,Context context){
        this.historyDatabase=historyDatabase;
        this.context=context;
        selectedItems = new SparseArray<>();
    }



    /**
     * Recomputes the counts from selectedItems and reports them. Counting runs only when
     * checkEnableListener is set; without it the size callback always receives 0 and 0. Example:
     * keys 0 (a folder) and 2 (a bookmark) give onSelectionChanged(true), onEnableChanged(false)
     * and counts 1 and 1.
     */
    final void updateSelection(){
        selectedFolderCount=0;
        selectedItemCount=0;
        if (checkEnableListener != null) {

            if (selectedItems.size() == 0) {
                checkEnableListener.onSelectionChanged(false);
            } else {

                checkEnableListener.onSelectionChanged(true);

            }
            hasItemSelected = false;
            int countFolder = 0;
            for (int i=0; i<selectedItems.size(); i++){
                int key = selectedItems.keyAt(i);
                // SparseArray keys come in ascending order, so reaching a key equal to the item
                // count ends the loop and skips any larger keys.
                if (key == items.size()) break;
                BookmarkBase bean = (BookmarkBase) items.get(key);
                if (bean instanceof Folder) {
                    countFolder += 1;
                    selectedFolderCount +=1;
                } else if (bean instanceof BookmarkItem) {
                    hasItemSelected = true;
                    selectedItemCount += 1;
                }
            }
            noFolderSelected = (countFolder == 0);
            // Enabled only with at least one bookmark and no folder selected.
            checkEnableListener.onEnableChanged(noFolderSelected && hasItemSelected);
        }
        if(selectedSizeCallBack!=null){
            selectedSizeCallBack.onSelectedCountChanged(selectedFolderCount,selectedItemCount);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a folder row and 1 anything else; createBookmarkHolder and bindBookmark rely on
        // the same Folder test.
        return items.get(position) instanceof Folder ? 0 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookmarkHolder(parent,viewType);
    }

    /**
     * Binds a folder row: its name, a nested list over the folder's contents, and click behaviour
     * chosen by the mode.
     */
    public void bindFolder(final BookMarkAdapter$BookmarksFolderHolder holder, final Folder folder, int position){
        // position of this item when bound, used to show whether its key is in selectedItems
        final int boundPosition = (int) holder.itemView.getTag(R.id.item_position);
        holder.tv_fodlername.setText(folder.getName());
        holder.recycleView_in_fodler.setLayoutManager(new FullyLinearLayoutManager(context));
        holder.recycleView_in_fodler.setItemAnimator(new DefaultItemAnimator());
        // A new nested adapter is made on each bind. Its edit mode stays off and it gets no drag
        // or selection listeners, so its rows only open URLs.
        final BookMarkAdapter sub_adapter=new BookMarkAdapter(historyDatabase,context);
        sub_adapter.inFolder=true;
        holder.recycleView_in_fodler.setAdapter(sub_adapter);
        // Contents are looked up by the folder's name.
        List<BookmarkBase> bookmarkFolders=
                historyDatabase.getBookmarksAndFolders(folder.getName());
        // A null or empty folder hides rl_right only outside edit mode. INVISIBLE keeps the space
        // the view takes up. It is shown first, as a recycled holder may have hidden it.
        holder.rl_right.setVisibility(View.VISIBLE);
        if (bookmarkFolders != null && bookmarkFolders.size() != 0) {
            sub_adapter.replaceItems(bookmarkFolders);
        } else if (!editMode) {
            holder.rl_right.setVisibility(View.INVISIBLE);
        }
        // visitUrlListener is read at click time, so a listener set on this adapter after binding
        // still receives nested clicks.
        sub_adapter.setVisitUrlListener(new BookMarkAdapter$OnVisitUrl() {
            @Override
            public void visit(String url) {
                if(visitUrlListener!=null){
                    visitUrlListener.visit(url);
                }
            }
        });
        if (editMode) {
            holder.arrow.setVisibility(View.GONE);
            holder.select.setVisibility(View.VISIBLE);
            if (selectedItems.get(boundPosition, false)) {
                holder.select.setImageResource(R.drawable.download_selected);
            } else {
                holder.select.setImageResource(R.drawable.download_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this row's key and keeps the folder's own selected flag in step with
                    // it. The key is the row's position now, as a drag moves rows without
                    // rebinding them.
                    int key = holder.getAdapterPosition();
                    if (selectedItems.get(key, false)) {
                        holder.select.setImageResource(R.drawable.download_unselect);
                        folder.setSelected(false);
                        selectedItems.remove(key);
                    } else {
                        holder.select.setImageResource(R.drawable.download_selected);
                        folder.setSelected(true);
                        selectedItems.put(key, true);
                    }
                    updateSelection();
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (dragStartListener != null) {
                        dragStartListener.onStartDrag(holder);
                    }
                    return true;
                }
            });
        } else {
            // A holder bound in edit mode before shows the arrow again and no longer drags.
            holder.arrow.setVisibility(View.VISIBLE);
            holder.select.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The nested list's own visibility is the expanded state; nothing else records
                    // it.
                    if(holder.recycleView_in_fodler.getVisibility()==View.VISIBLE){
                        holder.recycleView_in_fodler.setVisibility(View.GONE);
                        holder.arrow.setImageResource(R.drawable.arrow_dowm);
                    }else{
                        holder.recycleView_in_fodler.setVisibility(View.VISIBLE);
                        holder.arrow.setImageResource(R.drawable.arrow_up);
                    }
                }
            });
        }
    }
    /**
     * Binds a bookmark row: title, URL, site icon and, by mode, either a selection toggle with
     * drag or a click that opens the URL.
     */
    public void bindItem(final BookMarkAdapter$BookmarksItemHolder holder, final BookmarkItem item, int position){
        // position of this item when bound, used to show whether its key is in selectedItems
        final int boundPosition = (int) holder.itemView.getTag(R.id.item_position);
        holder.bookmark_name.setText(item.getTitle());
        holder.bookmark_address.setText(item.getUrl());
        if(!inFolder){
            // Rows inside a folder's nested list are not given the card background here.
            holder.bookmark_item_root.setBackgroundResource(R.drawable.bg_card);
        }
        // Looks up the saved icon by the bookmark's URL and uses only the first match. The default
        // icon shows when there is no match or the icon file no longer exists.
        List<WebIconEntity> icon=LiteOrmDBUtil.query(WebIconEntity.class,"url",new  String[]{item.getUrl()});
        if(icon!=null&&icon.size()!=0){
            String iconPath= icon.get(0).getIcon();
            File file=new File(iconPath);
            if(file.exists()){
                // Glide loads the file with the application's context, not the row's.
                Glide.with(BrowserApplication.getInstance()).load(iconPath).into(holder.img_website);
            }else{
                holder.img_website.setImageResource(R.drawable.website_icon);
            }

        }else{
            holder.img_website.setImageResource(R.drawable.website_icon);
        }
        if(editMode){
            holder.rl_rightImage.setVisibility(View.VISIBLE);
            if(selectedItems.get(boundPosition,false)){
                holder.select.setImageResource(R.drawable.download_selected);
            }else{
                holder.select.setImageResource(R.drawable.download_unselect);
            }
            // In edit mode selection is toggled through the right-hand area, whereas folder rows
            // toggle on the whole row.
            holder.rl_rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before updateSelection, which recomputes it when a checkEnable listener
                    // is set. The key is the row's position now, as a drag moves rows without
                    // rebinding them.
                    noFolderSelected = true;
                    int key = holder.getAdapterPosition();
                    if(selectedItems.get(key,false)){
                        holder.select.setImageResource(R.drawable.download_unselect);
                        selectedItems.remove(key);
                    }else{
                        holder.select.setImageResource(R.drawable.download_selected);
                        selectedItems.put(key,true);
                    }
                    updateSelection();
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(dragStartListener!=null){
                        dragStartListener.onStartDrag(holder);
                    }
                    return true;
                }
            });


        }else{
            // Outside edit mode the toggle is hidden, a long press no longer drags and a row click
            // opens the bookmark's URL.
            holder.rl_rightImage.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(visitUrlListener!=null){
                        visitUrlListener.visit(item.getUrl());
                    }
                }
            });
        }
    }
    public void setSelectedSizeCallBack(BookMarkAdapter$GetSelectedSizeCallBack callBack){
        selectedSizeCallBack=callBack;
    }
    /**
     * Setting this listener also turns on the counting in updateSelection.
     */
    public void setCheckEnable(BookMarkAdapter$OnCheckEnable checkEnableListener) {
        this.checkEnableListener = checkEnableListener;
    }



    public void setVisitUrlListener(BookMarkAdapter$OnVisitUrl visitUrlListener) {
        this.visitUrlListener = visitUrlListener;
    }

    /**
     * Chooses the bind by the item's type and casts the holder to match; this holds as long as
     * getItemViewType and createBookmarkHolder make the same Folder test.
     */
    public void bindBookmark(BaseRecycleAdapter$BaseHolder holder, BookmarkBase item, int position){
        if(item instanceof Folder){
            bindFolder((BookMarkAdapter$BookmarksFolderHolder) holder, (Folder) item, position);
        }else{
            bindItem((BookMarkAdapter$BookmarksItemHolder) holder, (BookmarkItem) item, position);
        }
    }

    /**
     * Base adapter entry point; every item is treated as a BookmarkBase.
     */
    @Override
    public void bindItem(BaseRecycleAdapter$BaseHolder holder, Object bean, int position) {
        bindBookmark(holder, (BookmarkBase) bean, position);
    }


    /**
     * Rebinds every row, so a mode set after the items were loaded shows at once.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void setDragStartListener(OnStartDragListener listener) {
        dragStartListener = listener;
    }

    /**
     * Only stores the flag; rows already bound keep their look until refreshItems or another
     * rebind.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    /**
     * Called for each step of a drag, swapping two rows in items and their selection keys. The new
     * order reaches the database only through saveOrder.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Example: moving 2 to 3 with key 2 selected and key 3 not leaves key 3 selected and key 2
        // clear, so the mark follows the row.
        Collections.swap(items, fromPosition, toPosition);
        boolean fromSelected = selectedItems.get(fromPosition, false);
        boolean toSelected = selectedItems.get(toPosition, false);
        selectedItems.remove(fromPosition);
        selectedItems.remove(toPosition);
        if (toSelected) {
            selectedItems.put(fromPosition, true);
        }
        if (fromSelected) {
            selectedItems.put(toPosition, true);
        }
        notifyItemMoved(fromPosition,toPosition);
    }

    /**
     * View type 0 inflates the folder layout; any other type inflates the bookmark layout.
     */
    public BaseRecycleAdapter$BaseHolder createBookmarkHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new BookMarkAdapter$BookmarksFolderHolder(inflater.inflate(R.layout.item_bookmarks_folder, null));
        } else {
            return new BookMarkAdapter$BookmarksItemHolder(inflater.inflate(R.layout.item_bookmark, null));
        }
    }
    /**
     * Marks positions 0 to size-1, rebinds every row so it shows the mark, then reports the new
     * counts.
     */
    public void selectAll(){
        for(int i=0;i<items.size();i++){
            selectedItems.put(i,true);
        }
        notifyDataSetChanged();
        updateSelection();
    }
    /**
     * Removes every position key, then refreshes and reports in the same order as selectAll.
     */
    public void deselectAll(){
        for(int i=0;i<items.size();i++){
            selectedItems.remove(i);
        }
        notifyDataSetChanged();
        updateSelection();
    }

    /**
     * Gives each row a weight equal to its index, so the order on screen becomes the stored order:
     * three rows get 0, 1 and 2, each written with its own update call.
     */
    public void saveOrder() {
        int position = 0;
        // Writes through a HistoryDatabase built from context, not the one passed to the
        // constructor.
        HistoryDatabase database = new HistoryDatabase(context);
        for (int i = 0; i < items.size(); i++) {

            BookmarkBase bean = (BookmarkBase) items.get(i);
            bean.setWeight(position);
            if (bean instanceof BookmarkItem) {
                database.updateBookmarkWeight((BookmarkItem) bean);
            } else if (bean instanceof Folder) {
                database.updateFolderWeight((Folder) bean);
            }
            position += 1;
        }
    }
    /**
     * Deletes each selected folder or bookmark from the database, then clears selectedItems, whose
     * keys name rows that are gone. items is left unchanged.
     */
    public void deleteSelected(){
        for(int i=0;i<selectedItems.size();i++){
            int key=selectedItems.keyAt(i);
            BookmarkBase bookmarkBase=(BookmarkBase)items.get(key);
            if(bookmarkBase instanceof Folder){
                historyDatabase.deleteFolder((Folder)bookmarkBase);
            }else if(bookmarkBase instanceof BookmarkItem){
                historyDatabase.deleteBookmarkById((BookmarkItem)bookmarkBase);
            }
        }
        // Nothing is rebound and updateSelection is not called, so the caller must refresh the
        // list and the listeners.
        selectedItems.clear();

    }

    /**
     * Returns the selected bookmarks in ascending position order and leaves out selected folders;
     * the list is empty when nothing is selected.
     */
    public List<BookmarkItem> getSelectedItems() {
        List<BookmarkItem> bookmarks = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            int key = selectedItems.keyAt(i);
            BookmarkBase bean = (BookmarkBase) items.get(key);
            if (bean instanceof BookmarkItem) {
                bookmarks.add((BookmarkItem) bean);
            }
        }
        return bookmarks;
    }

    /**
     * Drops every key without rebinding or calling updateSelection, so the marks on screen and the
     * listener state stay as they were until the next bind or update.
     */
    public void clearSelection() {
        selectedItems.clear();
    }
}
