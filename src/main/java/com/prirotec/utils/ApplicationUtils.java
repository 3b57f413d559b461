/*
 * Stateless helpers used around the browser: a check for mounted external storage, a share chooser
 * and a clipboard copy for a URL, the start page HTML read from the app's assets, and a two-button
 * dialog. The Context passed in supplies the strings, system services and asset manager each call
 * needs.
 */
package com.prirotec.utils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.uvbrowser.brower.minibrowser.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApplicationUtils {

    /**
     * True when external storage is mounted; otherwise false, with a toast when showMessage is set.
     */
    public static boolean isStorageAvailable(Context context, boolean showMessage) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        if (showMessage) {
            ToastUtil.showShort(context, context.getString(R.string.storage_unavailable));
        }
        return false;
    }

    public static void shareTextUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser shows the app picker with its title every time, instead of opening a
        // remembered default app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /**
     * Puts the text on the clipboard; false when there is no clipboard.
     */
    public static boolean copyToClipboardLink(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // The clip's label is "url"; a paste returns only the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", text));
        return true;
    }

    /**
     * The HTML of the start page, assets/startpage/index.html; "" when it cannot be read.
     */
    public static String getStartPage(Context context) {
        try {
            InputStream in = context.getAssets().open("startpage/index.html");
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // All bytes are gathered before decoding, so a multi-byte UTF-8 character split
                // between two 4096-byte reads still decodes as one character.
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Closes the asset even when reading throws; that IOException then reaches the
                // outer catch, and the method returns an empty string.
                in.close();
            }
        } catch (IOException e) {
            LogUtils.log("ApplicationUtils", "start page: " + e.getMessage());
            return "";
        }
    }

    public static void showYesNoDialog(Context context, int icon, String title, String message,
                                       DialogInterface.OnClickListener onYes,
                                       DialogInterface.OnClickListener onNo) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.Commons_Proceed, onYes)
                .setNegativeButton(R.string.Commons_Cancel, onNo)
                .show();
    }
}
