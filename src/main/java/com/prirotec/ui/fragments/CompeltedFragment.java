/*
 * Keeps a local list of finished tasks taken from the shared download manager. It is filled in
 * initData and grown by addCompletedTask. Edit mode is driven by DownloadListActivity through
 * enterEditMode, toggleSelectAll and deleteSelected. Selection changes come back from
 * CompletedAdapter and pass through updateSelection to the activity's delete bar and select-all
 * text. Every count change is pushed to the activity with setCompletedCount.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirotec.adapter.CompletedAdapter;
import com.prirotec.adapter.CompletedAdapter$GetSelectSize;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.activities.DownloadListActivity;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadService;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The download manager's finished tasks (state 4), and those that finish while the screen is open.
 * Each one's finish time is kept as a DownloadTime row, which CompletedAdapter shows.
 * The activity's Downloaded count and edit buttons follow the list.
 */
public class CompeltedFragment extends BaseScaledFragment {
    @BindView(R.id.completedRecycleView)
    RecyclerView completedRecycleView;
    /**
     * Created only once and reused when initData runs again after the view is rebuilt.
     */
    private CompletedAdapter adapter;
    /**
     * Kept across view rebuilds; the contains checks stop initData and addCompletedTask from
     * adding the same task twice.
     */
    private List<DownloadInfo> tasks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.completedfragment;
    }

    @Override
    protected void initViews() {
        completedRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            adapter = new CompletedAdapter();
        }
        completedRecycleView.setAdapter(adapter);
        for (DownloadInfo info : DownloadService.getDownloadManager().getAllTask()) {
            if (info.getState() == 4 && !tasks.contains(info)) {
                tasks.add(info);
                // A task that finished while this screen was closed: its file was last written then.
                DownloadingFragment.saveFinishTime(info.getUrl(), new File(info.getTargetPath()).lastModified());
            }
        }
        adapter.replaceItems(tasks);
        // Set after the first fill, so counts from the initial replaceItems do not reach the
        // activity.
        adapter.setSelectSizeListener(new CompletedAdapter$GetSelectSize() {
            @Override
            public void onSizeChanged(int i) {
                updateSelection(i);
            }
        });
        getListActivity().setCompletedCount(tasks.size());
    }

    private DownloadListActivity getListActivity() {
        return (DownloadListActivity) getActivity();
    }

    /**
     * May run before initData. The local list is still updated, and the adapter picks it up when
     * initData calls replaceItems.
     */
    public void addCompletedTask(DownloadInfo info) {
        if (!tasks.contains(info)) {
            tasks.add(info);
        }
        if (adapter != null) {
            adapter.replaceItems(tasks);
        }
        getListActivity().setCompletedCount(tasks.size());
    }

    private void updateSelection(int size) {
        getListActivity().setDeleteVisible(size != 0);
        // For example, with 3 tasks and 3 selected the text offers deselect all; with 2 of 3, or
        // with none, it offers select all.
        getListActivity().setRightText(getString(size != 0 && size == tasks.size() ? R.string.dl_deselect_all : R.string.dl_select_all));
    }

    /**
     * Sets the flag on every DownloadInfo and also the adapter's own selection: the whole list
     * when selecting, and cleared otherwise.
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
        adapter.setSelectMode(true);
        adapter.notifyDataSetChanged();
        getListActivity().showSelectText();
        updateSelection(0);
    }

    public void toggleSelectAll() {
        // Anything short of all selected selects all; all selected clears. For example, 2 of 3
        // becomes 3 of 3, and 3 of 3 becomes 0.
        setAllSelected(getSelectedCount() != tasks.size());
        updateSelection(getSelectedCount());
        adapter.notifyDataSetChanged();
    }

    private void leaveEditMode() {
        setAllSelected(false);
        adapter.setSelectMode(false);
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
        // The selection is copied before the loop. Each task is removed from the download manager
        // by URL and from the local list.
        for (DownloadInfo info : new ArrayList<>(adapter.getSelectedItems())) {
            DownloadService.getDownloadManager().removeTask(info.getUrl());
            tasks.remove(info);
        }
        // Edit mode is left before replaceItems, so the rows are redrawn outside select mode.
        leaveEditMode();
        adapter.replaceItems(tasks);
        getListActivity().setCompletedCount(tasks.size());
        showButtons();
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
        } else if (adapter.isSelectMode()) {
            leaveEditMode();
            adapter.notifyDataSetChanged();
        }
    }
}
