/*
 * Lists the folder tree from HistoryDatabase for a single choice. When the right title text is
 * tapped, done moves the bookmark selection held statically by EditBookMarkActivity into the
 * chosen folder and leaves. initViews prepares the title and list, and initData opens the
 * database, resets the static selection and fills the adapter. The connection stays open until
 * onDestroy because done writes through it.
 */
package com.prirotec.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.adapter.SelectFolderAdapter;
import com.prirotec.adapter.base.SpaceItemDecoration;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.BaseScaledActivity;
import com.uvbrowser.brower.minibrowser.R;

/**
 * Folder picker of the bookmark editor's "Move to": done() moves
 * EditBookMarkActivity.selectedBookmarks into the selected folder.
 */
public class SelectFodlerActivity extends BaseScaledActivity {
    @BindView(R.id.folderRecycleView)
    RecyclerView folderRecyclerView;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.titleView)
    RelativeLayout mTitleBg;
    /**
     * Opened in initData and closed in onDestroy; done relies on it still being open.
     */
    HistoryDatabase historyDatabase;
    SelectFolderAdapter selectFolderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.select_folder;
    }

    @Override
    protected void initViews() {
        mTitleBg.setBackgroundResource(R.drawable.report_problem_titlt_bg);
        setLeftTextString(getString(R.string.bm_move_to));
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        folderRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
    }

    @Override
    protected void initData() {
        historyDatabase = new HistoryDatabase(this);
        // selectedPosition is static: a pick left from an earlier visit must not count.
        SelectFolderAdapter.selectedPosition = -1;
        selectFolderAdapter = new SelectFolderAdapter();
        folderRecyclerView.setAdapter(selectFolderAdapter);
        // The adapter's items list holds these same folders, so the position done reads indexes
        // straight into it.
        selectFolderAdapter.replaceItems(historyDatabase.getFolderTree());
    }

    @OnClick(R.id.right_text)
    public void done() {
        // -1 means nothing was picked; the screen then closes without moving anything.
        int position = selectFolderAdapter.getSelectedPosition();
        if (position != -1) {
            // The target folder is passed by its name, not by its position.
            historyDatabase.moveBookmarksToFolder(EditBookMarkActivity.selectedBookmarks,
                    selectFolderAdapter.items.get(position).getName());
        }
        // Leaves in both cases, moved or not.
        back();
    }

    @OnClick({R.id.btnLeft, R.id.leftText})
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, once no more moves can be started.
        historyDatabase.close();
    }
}
