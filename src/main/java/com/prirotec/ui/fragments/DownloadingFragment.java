/*
 * Keeps a local list of unfinished tasks from the shared download manager, filled in initData.
 * When the adapter reports a finished download, the fragment stores the finish time, drops the
 * task and tells OnRemoveListener with the count left. The host DownloadListActivity drives edit
 * mode, select all and delete. It also calls restartDownloads and saveDownloading. Select mode
 * lives statically on DownloadingAdapter, so enterEditMode, leaveEditMode and onDestroy all change
 * it for every instance.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirotec.adapter.DownloadingAdapter;
import com.prirotec.adapter.DownloadingAdapter$GetSelectSize;
import com.prirotec.adapter.DownloadingAdapter$OnDownloadFinish;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.DownloadTime;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.activities.DownloadListActivity;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager's unfinished tasks (every state but 4, finished). A task that finishes gets
 * its finish time stored as a DownloadTime row and leaves this list for the OnRemoveListener. The
 * activity's count and edit buttons follow the list.
 */
public class DownloadingFragment extends BaseScaledFragment {
    @BindView(R.id.downloadingRecycleView)
    RecyclerView downloadingRecycleView;
    /**
     * Created only once and reused when initData runs again after the view is rebuilt.
     */
    private DownloadingAdapter adapter;
    /**
     * Taken in initViews, which runs before initData reads the task list from it.
     */
    private DownloadManager downloadManager;
    /**
     * Kept across view rebuilds; the contains check stops initData from adding the same task
     * twice.
     */
    private List<DownloadInfo> tasks = new ArrayList<>();
    private OnRemoveListener onRemoveListener;

    /**
     * Gets the finished task and the number of tasks still downloading.
     */
    public interface OnRemoveListener {
        void onItemRemoved(DownloadInfo info, int size);
    }

    /**
     * Only one listener is kept, and each call replaces the last one; null stops the
     * notifications.
     */
    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.downloadingfragment;
    }

    @Override
    protected void initViews() {
        downloadingRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        downloadManager = DownloadService.getDownloadManager();
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            adapter = new DownloadingAdapter();
        }
        downloadingRecycleView.setAdapter(adapter);
        for (DownloadInfo info : downloadManager.getAllTask()) {
            // Everything except state 4 counts as unfinished, so finished tasks belong only to the
            // completed list.
            if (info.getState() != 4 && !tasks.contains(info)) {
                tasks.add(info);
            }
        }
        adapter.replaceItems(tasks);
        adapter.setFinishListener(new DownloadingAdapter$OnDownloadFinish() {
            @Override
            public void onDownloadFinished(DownloadInfo info) {
                // The finish time is stored before the task leaves this list, so the row already
                // exists when the listener hands the task on.
                saveFinishTime(info.getUrl(), System.currentTimeMillis());
                tasks.remove(info);
                adapter.replaceItems(tasks);
                if (onRemoveListener != null) {
                    // The size passed on is the count after the removal.
                    onRemoveListener.onItemRemoved(info, tasks.size());
                }
            }
        });
        adapter.setSelectSizeListener(new DownloadingAdapter$GetSelectSize() {
            @Override
            public void onSizeChanged(int i) {
                updateSelection(i);
            }
        });
    }

    /**
     * Stores a download's finish time by its URL, unless its row already holds a later one. The row
     * read by query is saved again, so a URL downloaded anew keeps one row.
     */
    static void saveFinishTime(String url, long time) {
        // Looks up rows whose "key" column equals the URL. A null or empty result starts a new
        // row.
        List<DownloadTime> rows = LiteOrmDBUtil.query(DownloadTime.class, "key", new String[]{url});
        DownloadTime row = rows != null && rows.size() != 0 ? rows.get(0) : new DownloadTime();
        // For example, a stored 1000 with a new time of 900 keeps 1000 and writes nothing; a
        // stored 900 with a new time of 1000 is saved as 1000.
        if (row.getFinishTime() < time) {
            // The key is set again so that a new row carries the URL; an existing row keeps the
            // same value.
            row.setKey(url);
            row.setFinishTime(time);
            LiteOrmDBUtil.save(row);
        }
    }

    private DownloadListActivity getListActivity() {
        return (DownloadListActivity) getActivity();
    }

    /**
     * The delete bar shows while something is selected; the right text offers the other choice.
     */
    private void updateSelection(int size) {
        getListActivity().setDeleteVisible(size != 0);
        getListActivity().setRightText(getString(size != 0 && size == tasks.size() ? R.string.dl_deselect_all : R.string.dl_select_all));
    }

    /**
     * Sets the flag on every task and also the adapter's selection: the whole list when selecting,
     * and cleared otherwise.
     */
    private void setAllSelected(boolean selected) {
        for (DownloadInfo info : tasks) {
            info.setSelected(selected);
        }
        if (selected) {
            adapter.setDownloads(tasks);
        } else {
            adapter.clearSelected();
        }
    }

    public int getSelectedCount() {
        return adapter == null ? 0 : adapter.getSelectedItems().size();
    }

    public void enterEditMode() {
        setAllSelected(false);
        // Static, so this switches select mode for every DownloadingAdapter, not just this one.
        DownloadingAdapter.setSelectMode(true);
        adapter.notifyDataSetChanged();
        getListActivity().showSelectText();
        updateSelection(0);
    }

    public void toggleSelectAll() {
        // Anything short of all selected selects all; all selected clears.
        setAllSelected(getSelectedCount() != tasks.size());
        updateSelection(getSelectedCount());
        adapter.notifyDataSetChanged();
    }

    private void leaveEditMode() {
        setAllSelected(false);
        DownloadingAdapter.setSelectMode(false);
        getListActivity().setDeleteVisible(false);
    }

    private void showButtons() {
        if (tasks.size() != 0) {
            getListActivity().showEditButton();
        } else {
            getListActivity().hideActionButtons();
        }
    }

    /**
     * Removes the selected tasks and their files, then leaves edit mode.
     */
    public void deleteSelected() {
        // The selection is copied before the loop, and each task is removed from the manager by
        // its URL.
        for (DownloadInfo info : new ArrayList<>(adapter.getSelectedItems())) {
            downloadManager.removeTask(info.getUrl());
            tasks.remove(info);
        }
        // Edit mode is left before replaceItems, so the rows are redrawn outside select mode.
        leaveEditMode();
        adapter.replaceItems(tasks);
        getListActivity().setDownloadingCount(tasks.size());
        showButtons();
    }

    /**
     * Paused and failed tasks go on.
     */
    public void restartDownloads() {
        for (DownloadInfo info : tasks) {
            // Only these two states are restarted; tasks in any other state are left as they are.
            if (info.getState() == 3 || info.getState() == 5) {
                downloadManager.restartTask(info.getUrl());
            }
        }
        // Null before initData; the local list is empty then too, so the loop does nothing.
        if (adapter != null) {
            // Redraws once after all the calls, showing whatever states the tasks hold at that
            // moment.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a network, waiting and running tasks are paused, keeping what they have downloaded.
     */
    public void saveDownloading() {
        for (DownloadInfo info : tasks) {
            // Only these two states are paused; others are left as they are.
            if (info.getState() == 1 || info.getState() == 2) {
                downloadManager.pauseTask(info.getUrl());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaving the tab leaves edit mode; coming back shows the edit button when there is a task.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing to update before initData has built the adapter.
        if (adapter == null) {
            return;
        }
        if (!hidden) {
            showButtons();
        } else if (DownloadingAdapter.isSelectMode()) {
            leaveEditMode();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter's select mode is static: it is reset so the next screen starts outside edit mode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadingAdapter.setSelectMode(false);
        if (adapter != null) {
            // Clears this adapter's selection as well as the static mode.
            adapter.clearSelected();
        }
    }
}
