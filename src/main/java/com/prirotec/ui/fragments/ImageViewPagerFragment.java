package com.prirotec.ui.fragments;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.prirotec.api.Api;
import com.prirotec.common.MD5;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.utils.FileUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageViewPagerFragment extends BaseScaledFragment {

    @BindView(R.id.sub_image)
    SubsamplingScaleImageView mSubView;
    String url;
    @BindView(R.id.loading)
    ProgressBar mProgressBar;
    /**
     * Message codes for the main-thread handler. The download callback uses 1024 and 1025 as
     * literals, so these values must stay in step with it.
     */
    protected final int successMessage = 1024;
    protected final int failMessage = 1025;
    /**
     * Bound to the main looper so that results from the network callback update views on the UI
     * thread.
     */
    Handler handler = new ImageViewPagerFragment$3(this, Looper.getMainLooper());

    public ImageViewPagerFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscaleview_layout;
    }

    @Override
    protected void initViews() {
        mSubView.setMaxScale(4);
        mSubView.setMinScale(0.5f);
        mSubView.setOnClickListener(new ImageViewPagerFragment$1(this));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void initData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The file name is the hash of the url, so a repeated url reuses the image saved by an
        // earlier download.
        File file = new File(FileUtils.fileImageDir + "/" + MD5.hash(url) + ".png");
        if (file.exists()){
            mSubView.setImage(ImageSource.uri(Uri.fromFile(file)));
            mProgressBar.setVisibility(View.GONE);
        }else{
            Message message = new Message();
            Api.getWebImage(url, new ImageViewPagerFragment$2(this, message));
        }
    }

    @Override
    public void onDestroy() {
        mSubView = null;
        // Download callbacks check this field for null before posting, so nulling it stops late
        // results.
        handler = null;
        System.gc();
        super.onDestroy();
    }
}
