/*
 * Shows one image in a zoomable view, taking it from a local file cache when present and
 * downloading it otherwise. initData builds the cache path from MD5.hash(url) plus ".png". On a
 * hit it shows the file at once. On a miss it starts a request whose callback saves the bytes
 * under that same name and posts the result to the main-thread handler, which hides the progress
 * bar and shows either the file or the failure drawable. setUrl must be called before initData,
 * since both the cache path and the request use url. onDestroy nulls the view and handler so that
 * late results are dropped.
 */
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
import com.prirotec.utils.ToastUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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
     * Message codes for the main-thread handler, sent by the download callback.
     */
    protected final int successMessage = 1024;
    protected final int failMessage = 1025;
    /**
     * Bound to the main looper so that results from the network callback update views on the UI
     * thread.
     * successMessage shows the downloaded image; failMessage shows the failure drawable and a
     * toast.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case successMessage:
                    mProgressBar.setVisibility(View.GONE);
                    // onDestroy nulls mSubView, but a message that was already queued still
                    // arrives here, so the view is checked before use.
                    if (mSubView == null) {
                        break;
                    }
                    // A success message without a uri falls back to the failure drawable, without
                    // the toast that failMessage adds.
                    if (message.obj == null) {
                        mSubView.setImage(ImageSource.resource(R.drawable.load_fail));
                        break;
                    }
                    mSubView.setImage(ImageSource.uri((Uri) message.obj));
                    break;
                case failMessage:
                    mProgressBar.setVisibility(View.GONE);
                    if (mSubView != null) {
                        mSubView.setImage(ImageSource.resource(R.drawable.load_fail));
                    }
                    ToastUtil.showShort(getActivity(), "Failed to load.");
                    break;
                default:
                    break;
            }
        }
    };

    public ImageViewPagerFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscaleview_layout;
    }

    @Override
    protected void initViews() {
        // Pinch zoom is limited to the range from half to four times the base scale.
        mSubView.setMaxScale(4);
        mSubView.setMinScale(0.5f);
        // A tap anywhere on the image closes the screen, with no enter animation for the revealed
        // screen and zoom_out as the exit animation.
        mSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                getActivity().overridePendingTransition(0, R.anim.zoom_out);
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void initData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // This is the same name that onResponse saves to, so an image downloaded once is read from
        // disk on each later open of the same url.
        File file = new File(FileUtils.fileImageDir + "/" + MD5.hash(url) + ".png");
        if (file.exists()){
            mSubView.setImage(ImageSource.uri(Uri.fromFile(file)));
            mProgressBar.setVisibility(View.GONE);
        }else{
            Message message = new Message();
            // It sends at most one message to the handler: successMessage with the file uri, or
            // failMessage with none.
            Api.getWebImage(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    message.what = failMessage;
                    // The field is read when the callback runs; if onDestroy has already nulled
                    // it, the result is dropped.
                    Handler handler = ImageViewPagerFragment.this.handler;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String fileName = MD5.hash(url) + ".png";
                    //保存并判断保存是否成功
                    // An error status's body is an error page, not the image, so it is never saved.
                    if (response.isSuccessful() && FileUtils.saveImage(response.body().byteStream(), fileName)) {
                        // The file is checked again after saving, so a success message is sent
                        // only when the uri points at a file that exists.
                        File file = new File(FileUtils.fileImageDir + "/" + fileName);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            message.what = successMessage;
                            message.obj = uri;
                            Handler handler = ImageViewPagerFragment.this.handler;
                            if (handler != null) {
                                handler.sendMessage(message);
                            }
                            // Returning here skips the failure message below, which keeps it to
                            // one message per request.
                            return;
                        }
                    }
                    response.close();
                    message.what = failMessage;
                    Handler handler = ImageViewPagerFragment.this.handler;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the handler makes pending callbacks skip sendMessage, and nulling the view makes
        // queued messages skip setImage.
        mSubView = null;
        handler = null;
        System.gc();
        super.onDestroy();
    }
}
