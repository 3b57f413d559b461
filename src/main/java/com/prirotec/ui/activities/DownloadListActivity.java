/*
 * Runs the downloads screen. It splits the download manager's tasks into unfinished and finished
 * lists and shows one of two fragments in a shared container, chosen by a radio tab. It also keeps
 * the tab labels, edit button and delete bar in step with those fragments. When the downloading
 * fragment reports a removed task through OnRemoveListener, the task is handed to the completed
 * fragment. Delete, edit and select-all act only on the fragment that is visible. A connectivity
 * receiver is registered in initViews and removed in onDestroy.
 */
package com.prirotec.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.ui.fragments.CompeltedFragment;
import com.prirotec.ui.fragments.DownloadingFragment;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.LogUtils;
import com.prirotec.utils.NetworkUtil;
import com.prirotec.utils.PreferencesUtil;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：下载列表页
 */
public class DownloadListActivity extends BaseScaledActivity{
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.rl_size)
    RelativeLayout rl_size;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.downloading)
    RadioButton downloading;
    @BindView(R.id.completed)
    RadioButton completed;
    @BindView(R.id.img_edit)
    ImageView img_edit;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @BindView(R.id.line_downloading)
    View line_downloading;
    @BindView(R.id.line_completed)
    View line_completed;
    @BindView(R.id.frame_container)
    FrameLayout frame_container;
    /**
     * A new transaction is started on every switchFragment call, because a committed transaction
     * cannot be reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Created on the first delete and reused for later ones.
     */
    CustomDialog dialog;
    CompeltedFragment completedFragment;
    DownloadingFragment downloadingFragment;

    /**
     * Partitions of allTasks filled by loadTasks; the size of downloadingTasks sets the first tab
     * label.
     */
    private List<DownloadInfo> downloadingTasks = new ArrayList<>();
    private List<DownloadInfo> completedTasks = new ArrayList<>();
    private List<DownloadInfo> allTasks;

    private DownloadManager downloadManager;
    /**
     * Shows the first argument and hides the second. Either one is added to frame_container first
     * if it is not attached yet, so both fragments keep their state across tab switches. The
     * Downloading tab passes (downloadingFragment, completedFragment), and Completed passes them
     * reversed.
     */
    private void switchFragment(Fragment oldFragment , Fragment newFragment){
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (oldFragment != null && !oldFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_container, oldFragment);
        }
        if (newFragment != null && !newFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_container, newFragment);
        }
        fragmentTransaction.hide(newFragment).show(oldFragment);
        fragmentTransaction.commit();
    }
    /**
     * Skips a null list, so the first call, made before allTasks is assigned, does nothing.
     */
    private void clearList(List<DownloadInfo>  list){
        if (list != null && list.size() != 0) {
            list.clear();
        }
    }
    /**
     * Needs downloadManager, which initViews sets. The partition lists are emptied first so that a
     * repeat call does not add a task twice. Each task goes into exactly one list; for example,
     * states 4, 2, 4 give two completed tasks and one downloading.
     */
    private void loadTasks() {
        clearList(allTasks);
        clearList(completedTasks);
        clearList(downloadingTasks);
        allTasks = downloadManager.getAllTask();
        for (DownloadInfo task : allTasks) {
            // state 4: download finished
            if (task.getState() == 4) {
                completedTasks.add(task);
            } else {
                downloadingTasks.add(task);
            }
        }
    }
    @Override
    protected void initData() {
        // The tab is checked before the radio group listener is attached below, so no listener
        // runs here. The first fragment switch is therefore made explicitly once the label is set.
        downloading.setChecked(true);
        loadTasks();
        if (completedFragment == null) {
            completedFragment = new CompeltedFragment();
        }
        if (downloadingFragment == null) {
            downloadingFragment = new DownloadingFragment();
        }
        // With three unfinished tasks the tab reads "Downloading(3)" and the edit button shows;
        // with none, the label keeps its layout text and editing is hidden.
        if (downloadingTasks != null && downloadingTasks.size() != 0) {
            downloading.setText("Downloading(" + downloadingTasks.size() + ")");
            setEditVisible(true);
        }else {
            setEditVisible(false);
        }
        switchFragment(downloadingFragment,completedFragment);
        downloadingFragment.setOnRemoveListener(new DownloadingFragment.OnRemoveListener() {
            @Override
            public void onItemRemoved(DownloadInfo info,final int size) {
                if(info != null){
                    try{
                        completedFragment.addCompletedTask(info);
                        if (size != 0) {
                            downloading.setText("Downloading(" + size + ")");
                            setEditVisible(true);
                        } else {
                            downloading.setText("Downloading");
                            setEditVisible(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The underline views follow the checked tab, so only one is visible at a time.
                if (i == R.id.downloading) {
                    switchFragment(downloadingFragment,completedFragment);
                    line_completed.setVisibility(View.GONE);
                    line_downloading.setVisibility(View.VISIBLE);
                } else if(i == R.id.completed) {
                    switchFragment(completedFragment , downloadingFragment);
                    line_completed.setVisibility(View.VISIBLE);
                    line_downloading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.downloadlist;
    }

    @Override
    protected void initViews() {
        img_edit.setVisibility(View.VISIBLE);
        setLeftTextString("Downloads");
        if (downloadManager == null) {
            downloadManager = DownloadService.getDownloadManager();
        }
        updateStorageInfo();
        setEditVisible(false);
        // Created once and registered for connectivity changes here; onDestroy unregisters it.
        if (receiver == null) {
            receiver = new StateBroadcastReceiver();
        }
        IntentFilter f = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, f);

    }
    /**
     * Shows the used share of external storage. Sizes are divided by 1024 so the bar works in KiB
     * and fits an int for storage up to about 2 TiB. Example: 32 GiB total with 8 GiB free gives a
     * max of 33,554,432 and progress of 25,165,824, three quarters full.
     */
    private void updateStorageInfo(){
        long sd_available_size = FileUtils.getAvailableExternalSize();
        long sd_total_size = FileUtils.getTotalExternalSize();
        String sd_available = FileUtils.formatFileSize(sd_available_size);
        String sd_total = FileUtils.formatFileSize(sd_total_size);
        progressBar.setMax((int)(sd_total_size/1024));
        progressBar.setProgress((int)((sd_total_size-sd_available_size)/1024));
        tv_size.setText("Available:" + sd_available+"/"+"Total:"+sd_total);
    }
    @OnClick({R.id.btnLeft, R.id.leftText})
    public void back(){
        onBackPressed();
    }
    /**
     * A count is appended only when it is nonzero: 2 gives "Downloading(2)" and 0 gives
     * "Downloading". Exceptions are printed and not rethrown.
     */
    public void setDownloadingCount(final int i) {
        try {
            if (i != 0) {
                downloading.setText("Downloading(" + i + ")");
            } else {
                downloading.setText("Downloading");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Always hides the right-hand text too, so leaving edit mode through this method drops the
     * "Select all" label.
     */
    public void setEditVisible(boolean show) {
        img_edit.setVisibility(show ? View.VISIBLE : View.GONE);
        right_text.setVisibility(View.GONE);
    }
    /**
     * Same rule for the Completed tab: 5 gives "Downloaded(5)" and 0 gives "Downloaded".
     */
    public void setCompletedCount(final int i) {
        try{
            if (i != 0) {
                completed.setText("Downloaded(" + i + ")");
            } else {
                completed.setText("Downloaded");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setDeleteVisible(boolean show) {
        rl_delete.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @OnClick(R.id.rl_delete)
    public void delete(){
        if(dialog == null){
            dialog = new CustomDialog(activity, R.style.BrowserDialog);
        }
        // A hidden downloading fragment means the Completed tab is showing, so the count comes
        // from whichever fragment is visible.
        int size;
        if (downloadingFragment.isHidden()) {
            size = completedFragment.getSelectedCount();
        } else {
            size = downloadingFragment.getSelectedCount();
        }
        // Only a count above one takes the plural: 1 gives "original file?", 3 gives "original
        // files?", and 0 stays singular.
        String message = "Delete the selected " + size + " original file" + (size > 1 ? "s?" : "?");
        dialog.setMessage(message);
        // Both listeners are set again on every call because the same dialog instance is reused.
        dialog.setBottomLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setBottomRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the visible fragment deletes its selection; the hidden one keeps its own.
                if (!downloadingFragment.isHidden()) {
                    downloadingFragment.deleteSelected();
                }
                if (!completedFragment.isHidden()) {
                    completedFragment.deleteSelected();
                }
                dialog.dismiss();
            }
        });
       dialog.show();
    }
    public void setRightText(String text) {
        right_text.setText(text);
    }
    public void showEditButton() {
        img_edit.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.GONE);
    }
    public void showSelectText() {
        img_edit.setVisibility(View.GONE);
        right_text.setVisibility(View.VISIBLE);
    }
    public void hideActionButtons() {
        img_edit.setVisibility(View.GONE);
        right_text.setVisibility(View.GONE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps the fragment from calling back into this destroyed activity.
        downloadingFragment.setOnRemoveListener(null);
        // Unregister failures, such as for a receiver that was never registered, are ignored.
        if (receiver != null) {
            try{
                unregisterReceiver(receiver);
            }catch (Exception e){}
        }
    }
    @OnClick(R.id.img_edit)
    public void select(){
        // INVISIBLE rather than GONE keeps the icon's space in the layout while "Select all" takes
        // its place. Only the visible fragment enters edit mode.
        img_edit.setVisibility(View.INVISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("Select all");
        if (!downloadingFragment.isHidden()) {
            downloadingFragment.enterEditMode();
        }
        if (!completedFragment.isHidden()) {
            completedFragment.enterEditMode();
        }
    }
    /**
     * Toggles the selection in the visible fragment only.
     */
    @OnClick(R.id.right_text)
    public void selectAll(){
        if (!downloadingFragment.isHidden()) {
            downloadingFragment.toggleSelectAll();
        }
        if (!completedFragment.isHidden()) {
            completedFragment.toggleSelectAll();
        }
    }
    private StateBroadcastReceiver receiver;

    /**
     * Reacts only to CONNECTIVITY_ACTION. If an active network is available and NetworkUtil
     * agrees, downloads restart unless "auto_re_connect" is false; it defaults to true. With no
     * active network, the downloading fragment's saveDownloading is called instead.
     */
    public class StateBroadcastReceiver extends BroadcastReceiver {
        private ConnectivityManager connectivityManager;
        private NetworkInfo networkInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.log(intent.getAction());
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Looked up on each broadcast; the two fields hold only the latest values.
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        boolean auto_re_connect = PreferencesUtil.getPreference(activity, "auto_re_connect", true);
                        if (auto_re_connect) {
                            if (downloadingFragment != null) {
                                downloadingFragment.restartDownloads();
                            }
                        }
                    }
                } else {
                    if (downloadingFragment != null) {
                        downloadingFragment.saveDownloading();
                    }
                }
            }
        }
    }
}
