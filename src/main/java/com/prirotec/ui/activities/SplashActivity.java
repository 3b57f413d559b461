/*
 * Shows the splash layout for three seconds, then opens MainActivity with a slide transition and
 * finishes itself. Meanwhile a background thread copies every file under the asset folder install
 * into the app's private files directory under the same name. The launch timer does not wait for
 * that copy to finish.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;

import com.prirotec.ui.BaseScaledActivity;
import com.uvbrowser.brower.minibrowser.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashActivity extends BaseScaledActivity{


    /**
     * Created on the main thread with the activity, so the delayed launch runs on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {
        handler.postDelayed(launchMainRunnable, 3000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash;
    }

    Runnable launchMainRunnable = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent(SplashActivity.this,
                    MainActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
            // finish takes the splash off the back stack, so pressing back in MainActivity does
            // not return here.
            finish();
        }
    };

    @Override
    protected void initViews() {
        startCopyAssets();
    }

    final void copyAssets() {

        AssetManager assets = getAssets();
        String[] files = null;
        try {
            files = assets.list("install");
        } catch (IOException e) {
            Log.e("SplashActivity", "Failed to get assets list", e);
        }
        // Each file is copied on its own; if one throws, the error is logged and the loop moves on
        // to the next file.
        for (int i = 0; i < files.length; i++) {
            try {

                Log.d("SplashActivity", "Copy: install/" + files[i]);
                InputStream in = assets.open("install/" + files[i]);
                // MODE_PRIVATE replaces any existing file of that name, so every launch rewrites
                // the copies.
                OutputStream out = this.openFileOutput(files[i],
                        MODE_PRIVATE);
                // Copies in 1024-byte chunks until read returns -1. Only the count actually read
                // is written, so the last partial chunk is not padded.
                byte[] buffer = new byte[1024];
                int read;

                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);

                in.close();
                out.flush();
                out.close();

            } catch (Exception e) {
                Log.e("SplashActivity", "Asset copy error", e);
            }
        }
    }


    private void startCopyAssets() {
        Thread copyAssets = new Thread(new Runnable() {
            public void run() {
                copyAssets();
            }
        });
        copyAssets.start();
    }

}
