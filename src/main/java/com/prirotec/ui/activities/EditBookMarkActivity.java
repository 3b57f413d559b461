/*
 * Shows the bookmark list in edit mode so the user can select, delete, reorder by dragging, or
 * move items to another folder. setupList builds a fresh adapter from the database each time the
 * activity resumes and wires its selection callbacks to the delete, move and select-all buttons.
 * Those callbacks keep the selection counters in the fields current, and delete() and selectAll()
 * read them to word the confirmation and to decide between selecting and clearing. Every way out
 * of the screen calls releaseAdapter first, so the dragged order is written back before the list
 * is rebuilt.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import com.uvbrowser.brower.minibrowser.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.adapter.BookMarkAdapter;
import com.prirotec.adapter.BookMarkAdapter$GetSelectedSizeCallBack;
import com.prirotec.adapter.BookMarkAdapter$OnCheckEnable;
import com.prirotec.adapter.base.ItemDragHelperCallback;
import com.prirotec.adapter.base.OnStartDragListener;
import com.prirotec.adapter.base.SpaceItemDecoration;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.utils.LogUtils;
import com.prirotec.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EditBookMarkActivity extends BaseScaledActivity implements OnStartDragListener {

    // Items handed over to SelectFodlerActivity when moving them
    public static List<BookmarkItem> selectedBookmarks = new ArrayList<>();
    @BindView(com.uvbrowser.brower.minibrowser.R.id.titleView)
    RelativeLayout mTitlebg;
    @BindView(com.uvbrowser.brower.minibrowser.R.id.delete)
    TextView delete;
    @BindView(com.uvbrowser.brower.minibrowser.R.id.moveTo)
    TextView moveTo;
    @BindView(com.uvbrowser.brower.minibrowser.R.id.selectAll)
    TextView selectAll;
    HistoryDatabase historyDatabase;
    @BindView(com.uvbrowser.brower.minibrowser.R.id.rl_menu)
    RelativeLayout rl_menu;
    @BindView(com.uvbrowser.brower.minibrowser.R.id.right_text)
    TextView right_text;
    @BindView(com.uvbrowser.brower.minibrowser.R.id.bookMarkRecycle)
    RecyclerView bookMarkRecycle;
    BookMarkAdapter bookMarkAdapter;
    CustomDialog confirmDialog;
    /**
     * Kept current by the adapter's selected-size callback; delete() words its dialog from these
     * counts and selectAll() compares selectedTotal with the number of stored items.
     */
    int selectedTotal = 0, selectedFolderCount = 0, selectedBookmarkCount = 0;
    private ItemTouchHelper itemTouchHelper;

    private void setupList() {
        // The buttons start in the no-selection state; the adapter callbacks registered below are
        // what enable them again.
        moveTo.setEnabled(false);
        delete.setEnabled(false);
        selectAll.setEnabled(true);
        // Created only once and reused on later resumes, since onResume calls this method each
        // time.
        if (historyDatabase == null) {
            historyDatabase = new HistoryDatabase(activity);
        }
        bookMarkAdapter = new BookMarkAdapter(historyDatabase, activity);
        bookMarkAdapter.setDragStartListener(this);
        bookMarkRecycle.setAdapter(bookMarkAdapter);
        // One helper serves every adapter: it reads the adapter from the list when rows move.
        if (itemTouchHelper == null) {
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(bookMarkRecycle);
        }
        // Edit mode is switched on after the items are loaded, and refreshItems redraws the rows
        // with it.
        bookMarkAdapter.replaceItems(historyDatabase.getBookmarksAndFolders(""));
        bookMarkAdapter.setEditMode(true);
        bookMarkAdapter.refreshItems();
        bookMarkAdapter.setCheckEnable(new BookMarkAdapter$OnCheckEnable() {
            @Override
            public void onSelectionChanged(boolean isThereSelection) {
                delete.setEnabled(isThereSelection);
            }

            @Override
            public void onEnableChanged(boolean enable) {
                moveTo.setEnabled(enable);
            }
        });
        bookMarkAdapter.setSelectedSizeCallBack(new BookMarkAdapter$GetSelectedSizeCallBack() {
            @Override
            public void onSelectedCountChanged(int folderCount, int bookmarkCount) {
                selectedBookmarkCount = bookmarkCount;
                selectedFolderCount = folderCount;
                selectedTotal = selectedFolderCount + selectedBookmarkCount;
                LogUtils.log("folder=" + folderCount + "  bookmark=" + bookmarkCount);
                // Compares against a fresh query of the same items the list was loaded with; with
                // 3 folders and 5 bookmarks selected out of 8 stored items, the label becomes
                // Deselect all.
                if (selectedTotal == historyDatabase.getBookmarksAndFolders("").size()) {
                    selectAll.setText("Deselect all");
                } else {
                    selectAll.setText("Select all");
                }
            }
        });
    }

    /**
     * Persists the order left by drag-and-drop. It must run before leaving through back, done or
     * move to, or the reordering is lost (onResume rebuilds the list from the database).
     */
    private void releaseAdapter() {
        if (bookMarkAdapter != null) {
            bookMarkAdapter.saveOrder();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @OnClick({R.id.btnLeft, R.id.leftText, R.id.right_text})
    public void back() {
        releaseAdapter();
        onBackPressed();
    }

    @OnClick(R.id.delete)
    public void delete() {
        onTextInput("bookmark_delete");
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(activity, R.style.BrowserDialog);
        }
        // A single selection is worded in the singular. The word is folder only when no bookmark
        // is selected, so a mix of 2 folders and 1 bookmark reads as Delete the selected 3
        // bookmarks?
        if (selectedTotal == 1) {
            if (selectedBookmarkCount == 0) {
                confirmDialog.setMessage("Delete the selected " + selectedTotal + " folder?");
            } else {
                confirmDialog.setMessage("Delete the selected " + selectedTotal + " bookmark?");
            }
        } else {
            if (selectedBookmarkCount == 0) {
                confirmDialog.setMessage("Delete the selected " + selectedTotal + " folders?");
            } else {
                confirmDialog.setMessage("Delete the selected " + selectedTotal + " bookmarks?");
            }
        }
        confirmDialog.setBottomLeftText("CANCEL");
        confirmDialog.setBottomRightText("DELETE");
        confirmDialog.setBottomLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Cancelling leaves the selection as it was, so delete stays available.
                delete.setEnabled(true);
            }
        });
        confirmDialog.setBottomRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the removal the list is reloaded from the database so the rows match what
                // is stored, then the selection is cleared and delete is disabled, since nothing
                // is selected any more.
                bookMarkAdapter.deleteSelected();
                ToastUtil.showShort(activity, "Cleared");
                bookMarkAdapter.replaceItems(historyDatabase.getBookmarksAndFolders(""));
                bookMarkAdapter.deselectAll();
                delete.setEnabled(false);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @OnClick(R.id.right_text)
    public void done() {
        releaseAdapter();
        onTextInput("bookmark_done");
        onBackPressed();
    }

    @Override
    protected void initData() {
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return com.uvbrowser.brower.minibrowser.R.layout.bookmark;
    }

    @Override
    protected void initViews() {
        mTitlebg.setBackgroundResource(com.uvbrowser.brower.minibrowser.R.drawable.report_problem_titlt_bg);
        setLeftTextString("Bookmarks");
        rl_menu.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("Done");
        bookMarkRecycle.setLayoutManager(new LinearLayoutManager(activity));
        bookMarkRecycle.setItemAnimator(new DefaultItemAnimator());
        bookMarkRecycle.addItemDecoration(new SpaceItemDecoration(20));

    }

    @OnClick(R.id.moveTo)
    public void moveTo() {
        onTextInput("bookmark_moveto");
        // Stored in the static field before the next activity starts, so that activity can read
        // the chosen items; the order is saved before leaving.
        selectedBookmarks = bookMarkAdapter.getSelectedItems();
        releaseAdapter();
        startActivity(new Intent(this, SelectFodlerActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list on every return, so items moved by SelectFodlerActivity appear in
        // their new place, and resets the total so select all starts by selecting.
        setupList();
        selectedTotal = 0;
    }

    @OnClick(R.id.selectAll)
    public void selectAll() {
        onTextInput("bookmark_select_all");
        // Any count short of the full list selects everything; only a full selection makes this
        // button clear it and disable both delete and move to.
        if (selectedTotal != historyDatabase.getBookmarksAndFolders("").size()) {
            bookMarkAdapter.selectAll();
            selectAll.setText("Deselect all");
            delete.setEnabled(true);
        } else {
            bookMarkAdapter.deselectAll();
            selectAll.setText("Select all");
            delete.setEnabled(false);
            moveTo.setEnabled(false);
        }
    }
}
