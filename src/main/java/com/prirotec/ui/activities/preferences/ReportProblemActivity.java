/*
 * Collects a problem description, an optional email and up to two screenshots, then sends them as
 * feedback. Submit disables its button and validates the form. A worker thread Base64-encodes the
 * chosen images into one comma-joined string and passes it to resultHandler, which builds the
 * request and calls Api.sendFeedback. A reply body of exactly ok opens the success dialog; any
 * other outcome re-enables the button so the user can retry. screenshotOne and screenshotTwo are
 * two slots kept in step with the image views and delete buttons.
 */
package com.prirotec.ui.activities.preferences;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import com.uvbrowser.brower.minibrowser.R;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.api.Api;
import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.utils.Base64;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportProblemActivity extends BaseScaledActivity {

    @BindView(R.id.ProblemDescEdt)
    EditText mProblemDescEdt;
    @BindView(R.id.EmailEdt)
    EditText mEmailEdt;

    @BindView(R.id.ReportScreenOne)
    ImageView mReportScreenOne;
    @BindView(R.id.ReportScreenTwo)
    ImageView mReportScreenTwo;

    @BindView(R.id.RelDelReportScreen1)
    RelativeLayout mRelDelReportScreen1;
    @BindView(R.id.RelDelReportScreen2)
    RelativeLayout mRelDelReportScreen2;
    @BindView(R.id.RelAddScreenShotBtn)
    RelativeLayout mRelAddScreenShotBtn;

    @BindView(R.id.NoInputContent)
    TextView mNoInputContent;
    @BindView(R.id.NoInputEmail)
    TextView mNoInputEmail;

    @BindView(R.id.titleView)
    RelativeLayout mTitleBg;

    @BindView(R.id.ReportSubmitBtn)
    Button mReportSubmitBtn;

    /**
     * Built on the first success and reused after that; onDestroy drops it.
     */
    CustomDialog dialog ;

    /**
     * Message codes for resultHandler: upload carries the encoded images, success shows the
     * dialog, and failure only re-enables Submit.
     */
    private final int msgSuccess = 1 ;
    private final int msgFailure = 3 ;
    private final int msgUpload = 2 ;

    /**
     * Slot two is filled only while slot one is set, and removeScreenshot shifts slot two into
     * slot one to keep that order.
     */
    Uri screenshotOne = null;
    Uri screenshotTwo = null;


    /**
     * Created on the main thread with the activity, so messages from the worker thread and from
     * the network callbacks are handled where views may be touched.
     */
    Handler resultHandler = new Handler(){

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = "";
            switch (msg.what) {
                case msgUpload:
                    result = (String)msg.obj;
                    // msg.obj is the comma-joined Base64 string built in validateAndSubmit, and it
                    // may be empty.
                    submitReport(result);
                    break;
                case msgSuccess:
                    showSuccessDialog(getString(com.uvbrowser.brower.minibrowser.R.string.report_succeed));
                    break;
                case msgFailure:
                    // Only re-enables Submit; the toast for the failure comes from the callback
                    // that sent this message.
                    mReportSubmitBtn.setEnabled(true);
                    break;

                default:
                    break;
            }
        }


    };

    /**
     * A null picker result shows a failure toast and leaves both slots unchanged.
     */
    private void setScreenshot(Uri _uri){
        if (_uri == null) {
            ToastUtil.showShort(this, "failed.");
            return;
        }
        // Fills slot one if it is empty, otherwise slot two. The add button is hidden once both
        // slots are set, which stops a third pick.
        if(screenshotOne == null){
            screenshotOne = _uri;
            Glide.with(this).load(_uri).into(mReportScreenOne);
            mRelDelReportScreen1.setVisibility(View.VISIBLE);
        }else{
            screenshotTwo = _uri;
            Glide.with(this).load(_uri).into(mReportScreenTwo);
            mRelDelReportScreen2.setVisibility(View.VISIBLE);
        }
        if(screenshotOne != null && screenshotTwo != null ){
            mRelAddScreenShotBtn.setVisibility(View.GONE);
        }else{
            mRelAddScreenShotBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the Uri to a file path and Base64-encodes that file. An unresolved path, a missing
     * file or a read error gives an empty string.
     */
    private String encodeScreenshot(Uri pic){
        String filePath = FileUtils.getPathFromUri(this, pic);
        if (!TextUtils.isEmpty(filePath)) {
            return readFileBase64(filePath);
        }
        return "";
    }

    private void removeScreenshot(int no){
        // Deleting slot one while slot two is shown moves the second image forward. For example,
        // with A and B loaded, removing A leaves B in slot one and slot two empty.
        if(no == 0){
            if(mRelDelReportScreen2.getVisibility() == View.VISIBLE){
                Glide.with(this).load(screenshotTwo).into(mReportScreenOne);
                screenshotOne = screenshotTwo;
                mRelDelReportScreen2.setVisibility(View.GONE);
                mReportScreenTwo.setImageDrawable(null);
                screenshotTwo = null;
            }else{
                screenshotOne = null;
                mReportScreenOne.setImageDrawable(null);
                mRelDelReportScreen1.setVisibility(View.GONE);
            }
        }else{
            mRelDelReportScreen2.setVisibility(View.GONE);
            mReportScreenTwo.setImageDrawable(null);
            screenshotTwo = null;
        }
        // After any removal at most one slot is set, so the add button is shown again.
        mRelAddScreenShotBtn.setVisibility(View.VISIBLE);

    }


    /**
     * Runs on the handler's thread. It reads the description and email from the fields again;
     * validateAndSubmit has already checked them.
     */
    void submitReport(final String _screenShot){
        final String problemDesc = mProblemDescEdt.getText().toString().trim();
        final String emailString = mEmailEdt.getText().toString().trim();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("email", emailString);
        paramsMap.put("desc", problemDesc);
        // An empty input splits into one empty string. With no screenshots, screenShot1 stays
        // empty and both image maps stay empty.
        String [] screenShots = splitImages(_screenShot);
        String screenShot1 = "";
        String screenShot2 = "";
        if(screenShots.length == 1){
            screenShot1 = screenShots[0];
        }else if(screenShots.length == 2){
            screenShot1 = screenShots[0];
            screenShot2 = screenShots[1];
        }

        HashMap<String,String> imgMap1 = new HashMap<String,String>(); ;
        HashMap<String,String> imgMap2 = new HashMap<String,String>();

        if(screenShot1.length() > 0) {
            imgMap1.put("type", "jpg");
            imgMap1.put("base64", screenShot1);
        }
        if(screenShot2.length() > 0){
            imgMap2.put("type", "jpg");
            imgMap2.put("base64", screenShot2);
        }
        // Each key holds null when its screenshot is absent; otherwise it holds a map with type
        // jpg and the Base64 data.
        paramsMap.put("img_1", imgMap1.isEmpty() ? null : imgMap1);
        paramsMap.put("img_2", imgMap2.isEmpty() ? null : imgMap2);

        //--------Request
        Api.sendFeedback(paramsMap, new Callback() {
            // Re-enables Submit through the handler and shows a timeout toast when the exception
            // message contains timeout. A null message throws inside the try and falls back to the
            // generic failure toast.
            @Override
            public void onFailure(Call call, IOException e) {
                resultHandler.sendEmptyMessage(msgFailure);
                try {
                    if (e.getMessage().contains("timeout")){
                        showToast("timeout.");
                    } else {
                        showToast("failed.");
                    }
                } catch (Exception e1) {
                    showToast("failed.");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Success needs the whole body to be exactly ok. Any other text, or an error
                    // while reading the body, counts as failure.
                    if ("ok".equals(response.body().string())) {
                        resultHandler.sendEmptyMessage(msgSuccess);
                    } else {
                        resultHandler.sendEmptyMessage(msgFailure);
                        showToast("failed.");
                    }
                } catch (Exception e1) {
                    resultHandler.sendEmptyMessage(msgFailure);
                    showToast("failed.");
                }
            }
        });


    }

    /**
     * Reverses the comma join done in validateAndSubmit; with only slot two encoded, the input has
     * no comma and yields one element.
     */
    private String[] splitImages(String images) {
        return images.split(",");
    }


    void showSuccessDialog(String _message){
        try{
            // The dialog and its listener are built once; later calls only change the message.
            if(dialog == null){
                dialog = new CustomDialog(this, R.style.BrowserDialog);
                dialog.mBottomLeftBtn.setVisibility(View.GONE);
                dialog.setBottomRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming clears the form, closes the dialog and leaves the screen.
                        resetForm();
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
            }
            dialog.setMessage(_message);
            dialog.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private String readFileBase64(String filePath) {
        String text64 = "";
        File file = new File(filePath);
        if (file.exists()) {

            try {
                text64 = Base64.encodeFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return text64;
    }


    private void pickImage(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 2048 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 2048);
    }

    @Override
    @OnClick({R.id.ReportSubmitBtn, R.id.RelDelReportScreen1, R.id.RelDelReportScreen2,
            R.id.RelAddScreenShotBtn, R.id.btnLeft})
    public void onClick(View v){
        switch (v.getId()){
            case com.uvbrowser.brower.minibrowser.R.id.btnLeft:
                onBackPressed();
                break;
            case com.uvbrowser.brower.minibrowser.R.id.RelDelReportScreen1:
                removeScreenshot(0);
                break;
            case com.uvbrowser.brower.minibrowser.R.id.RelDelReportScreen2:
                removeScreenshot(1);
                break;
            case com.uvbrowser.brower.minibrowser.R.id.RelAddScreenShotBtn:
                pickImage();
                break;
            case com.uvbrowser.brower.minibrowser.R.id.ReportSubmitBtn:
                // Disabled here to block repeated submits. Failed validation and msgFailure
                // re-enable it; success leaves it disabled while the dialog leads off the screen.
                mReportSubmitBtn.setEnabled(false);
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit(){
        final String problemDesc = mProblemDescEdt.getText().toString().trim();
        if (TextUtils.isEmpty(problemDesc)) {
            mNoInputContent.setVisibility(View.VISIBLE);
            mReportSubmitBtn.setEnabled(true);
            return;
        } else {
            mNoInputContent.setVisibility(View.GONE);
        }

        String emailString =  mEmailEdt.getText().toString().trim();
        // Email is optional: an empty field passes, and a non-empty one must match the standard
        // address pattern.
        if(!TextUtils.isEmpty(emailString)) {
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {
                mNoInputEmail.setVisibility(View.VISIBLE);
                mEmailEdt.setSelected(true);
                mReportSubmitBtn.setEnabled(true);
                return;
            }
        }
        mNoInputEmail.setVisibility(View.GONE);

        // Encoding is done off the main thread. A comma is added only when text comes before it:
        // images encoding to A and B give A,B, and if the first encodes to empty the result is
        // just B.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String screenShot = "";
                if(screenshotOne != null){
                    screenShot += encodeScreenshot(screenshotOne);
                }
                if(screenshotTwo != null){
                    if(screenShot.length() > 0)
                        screenShot += ",";
                    screenShot += encodeScreenshot(screenshotTwo);
                }
                resultHandler.obtainMessage(msgUpload, screenShot).sendToTarget();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores cancelled picks, other request codes and a missing result intent.
        if (resultCode == RESULT_OK && requestCode == 2048
                && intent != null) {
            setScreenshot(intent.getData());
        }
    }

    /**
     * Leaves the email field as it is; only the description and the screenshot slots are cleared.
     */
    final void resetForm(){
        mProblemDescEdt.setText("");
        screenshotOne = null;
        screenshotTwo = null;
        mReportScreenOne.setImageDrawable(null);
        mReportScreenTwo.setImageDrawable(null);
        mRelDelReportScreen1.setVisibility(View.GONE);
        mRelDelReportScreen2.setVisibility(View.GONE);
        mRelAddScreenShotBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return com.uvbrowser.brower.minibrowser.R.layout.activity_report_problem ;
    }

    @Override
    protected void initViews() {
        setLeftTextString(getString(com.uvbrowser.brower.minibrowser.R.string.report_problem_title));
        mTitleBg.setBackground(getResources().getDrawable(com.uvbrowser.brower.minibrowser.R.drawable.report_problem_titlt_bg));
        showSoftKeyboard(mProblemDescEdt);

    }

    @Override
    protected void initData() {

        String possibleEmail = "";
        Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
        // Prefills the email field with an account name shaped like an address. When several
        // accounts match, the last match in the returned array wins.
        Account[] accounts = AccountManager.get(activity).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
                mEmailEdt.setText(possibleEmail);
            }
        }

    }

    @Override
    protected void onDestroy() {
        dialog = null;
        screenshotOne = null;
        screenshotTwo = null;
        System.gc();
        super.onDestroy();
    }
}
