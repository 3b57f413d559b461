/*
 * Lists the top-level bookmarks and folders from the fragment's own HistoryDatabase, which is
 * opened in initData and closed in onDestroy. The list reloads whenever the fragment becomes
 * visible, through onResume or onHiddenChanged, and after each add. onAddFolderClick and
 * onAddBookmarkClick are public entry points that open the two add dialogs. Every call to the host
 * casts getActivity() to HistoryAndBookMarkActivity, for returning a URL, for the edit button and
 * for the window alpha.
 */
package com.prirotec.ui.fragments;

import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prirotec.adapter.BookMarkAdapter;
import com.prirotec.adapter.BookMarkAdapter$OnVisitUrl;
import com.prirotec.adapter.base.SpaceItemDecoration;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.activities.HistoryAndBookMarkActivity;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.view.AddBookMarkDialog;
import com.uvbrowser.brower.minibrowser.R;

import java.util.List;

/**
 * Bookmarks tab: folders (expanding in place) and top-level bookmarks in their saved order. A
 * bookmark tap hands its URL back to MainActivity.
 */
public class BookMarksFragment extends BaseScaledFragment {
    /**
     * Found by findViewById in initViews instead of a binding annotation.
     */
    RecyclerView bookmarksRecycleView;
    BookMarkAdapter bookMarkAdapter;
    /**
     * One connection per fragment, shared with the adapter and used by both add dialogs.
     */
    HistoryDatabase historyDatabase;

    @Override
    protected int getLayoutId() {
        return R.layout.bookmarkfragment;
    }

    @Override
    protected void initViews() {
        bookmarksRecycleView = (RecyclerView) rootView.findViewById(R.id.bookmarksRecycleView);
        bookmarksRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookmarksRecycleView.setItemAnimator(new DefaultItemAnimator());
        bookmarksRecycleView.addItemDecoration(new SpaceItemDecoration(20));
    }

    @Override
    protected void initData() {
        historyDatabase = new HistoryDatabase(getActivity());
        // The adapter gets the same open connection, so it must not be used after onDestroy closes
        // it.
        bookMarkAdapter = new BookMarkAdapter(historyDatabase, getActivity());
        bookMarkAdapter.setVisitUrlListener(new BookMarkAdapter$OnVisitUrl() {
            @Override
            public void visit(String url) {
                ((HistoryAndBookMarkActivity) getActivity()).returnUrl(url);
            }
        });
        bookmarksRecycleView.setAdapter(bookMarkAdapter);
    }

    /**
     * Reloads the list (edits made in EditBookMarkActivity show on return) and shows the edit
     * button only when there is something to edit.
     */
    private void refreshBookmarks() {
        // The empty folder name requests the top level, the same call SearchActivity uses for
        // unfiled bookmarks.
        List<BookmarkBase> items = historyDatabase.getBookmarksAndFolders("");
        bookMarkAdapter.replaceItems(items);
        ((HistoryAndBookMarkActivity) getActivity()).setEditVisible(items.size() != 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the reload here; onHiddenChanged does it when the fragment is
        // shown.
        if (!isHidden()) {
            refreshBookmarks();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The adapter check covers onHiddenChanged arriving before initData has created the
        // adapter.
        if (!hidden && bookMarkAdapter != null) {
            refreshBookmarks();
        }
    }

    /**
     * The add popup leaves the window dimmed after an option is chosen; the dialog brings it back
     * when it closes.
     */
    private void restoreWindowOnDismiss(android.app.Dialog dialog) {
        // setOnDismissListener replaces any dismiss listener the dialog already had. This runs for
        // cancel, OK and back alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((HistoryAndBookMarkActivity) getActivity()).setWindowAlpha(1.0f);
            }
        });
    }

    public void onAddFolderClick() {
        // The content view is scaled with ScreenUtil.scaleViewTree, like the rest of the scaled
        // UI, before it goes into the dialog.
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.BrowserDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_folder_dialog, null);
        ScreenUtil.scaleViewTree(view);
        final EditText et_folderName = (EditText) view.findViewById(R.id.et_folderName);
        dialog.setDialogTitle(getString(R.string.bm_add_folder));
        dialog.addContentView(view);
        dialog.setBottomLeftText(getString(R.string.bm_cancel));
        dialog.setBottomRightText(getString(R.string.bm_ok));
        dialog.setBottomLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setBottomRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_folderName.getText().toString().trim();
                // A blank name keeps the dialog open. Names are trimmed, and no check for an
                // existing folder of that name is made here.
                if (name.length() == 0) {
                    return;
                }
                historyDatabase.addFolder(name);
                // The list is refreshed before dismiss, and the dismiss listener then restores the
                // window alpha.
                refreshBookmarks();
                dialog.dismiss();
            }
        });
        restoreWindowOnDismiss(dialog);
        dialog.show();
    }

    public void onAddBookmarkClick() {
        AddBookMarkDialog dialog = new AddBookMarkDialog(getActivity(), R.style.BrowserDialog);
        dialog.setOnClickButton(new AddBookMarkDialog.OnClickButton() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk(String name, String address, String folder) {
                // The constructor takes the address first and the name second. The folder comes
                // straight from the dialog.
                BookmarkItem item = new BookmarkItem(address, name);
                item.setFolder(folder);
                historyDatabase.addBookmark(item);
                refreshBookmarks();
            }
        });
        restoreWindowOnDismiss(dialog);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData never ran.
        if (historyDatabase != null) {
            historyDatabase.close();
        }
    }
}
