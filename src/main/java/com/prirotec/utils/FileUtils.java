/*
 * Works out the app's data folders once, when the class first loads, and offers file helpers
 * around them: recursive delete, saving bitmaps and image streams, storage space figures and size
 * text, turning a picked Uri into a readable path, and opening or inspecting files. The folder
 * constants call BrowserApplication.getInstance() during class loading, so it must already return
 * a usable Context before FileUtils is first touched. saveImage and getPathFromUri both write
 * through copy, which closes only the file it writes and leaves the input stream to the caller.
 */
package com.prirotec.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.prirotec.common.MD5;
import com.prirotec.ui.BrowserApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The app's folders and file helpers. The data folder is the app's own folder on external storage,
 * or its internal files folder when there is none.
 */
public class FileUtils {

    /**
     * Ends with a slash so the folder names below can be appended directly.
     */
    public static final String EXTERNAL_DATA_DIR = dataDir().getAbsolutePath() + "/";
    // Window thumbnails; deleted when the app exits.
    public static final String MULTI_IMAGE_CACHE_DIR = EXTERNAL_DATA_DIR + "cache/multi/images/";
    // Saved web images, named by the MD5 of their URL.
    public static final String fileImageDir = EXTERNAL_DATA_DIR + "images";

    private static File dataDir() {
        Context context = BrowserApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to internal files.
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Deletes the folder and everything in it; true when it is gone.
     */
    public static boolean deleteDirectory(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // listFiles is null for a plain file or a missing path, so a file is simply deleted and
        // the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // True also when the file was already missing; a child that could not be deleted leaves
        // its folder non-empty, so the folder's delete fails and false is returned.
        return file.delete() || !file.exists();
    }

    public static boolean saveBitmapToPng(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) return false;
        File file = new File(path);
        // Creates missing parent folders before the file is opened.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // The result is compress's own, false when the bitmap could not be encoded; the stream
            // is closed either way.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Saves the stream into fileImageDir under fileName; true when something was written.
     */
    public static boolean saveImage(InputStream in, String fileName) throws IOException {
        File dir = new File(fileImageDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        long written;
        try {
            written = copy(in, file);
        } catch (IOException e) {
            // A copy cut short leaves no partial file to be taken for the saved image.
            file.delete();
            throw e;
        }
        // An empty stream counts as no image: the zero-byte file is removed and false is returned.
        if (written <= 0) {
            file.delete();
            return false;
        }
        return true;
    }

    /**
     * Returns the number of bytes copied; the file is truncated first and the output always
     * closed, while in stays open for its owner to close.
     */
    private static long copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        long total = 0;
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
        } finally {
            out.close();
        }
        return total;
    }

    private static File storageDir() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
    }

    public static long getAvailableExternalSize() {
        StatFs stat = new StatFs(storageDir().getPath());
        // The first factor is widened to long before multiplying; in int, 2,000,000 blocks of 4096
        // bytes (8,192,000,000) would overflow.
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    public static long getTotalExternalSize() {
        StatFs stat = new StatFs(storageDir().getPath());
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    /**
     * 512 gives "512B", 1536 gives "1.50KB", 5 * 1024 * 1024 gives "5.00MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each band divides by 1024 once more; 1073741824 bytes is not below 1024L * 1024 * 1024
        // and gives "1.00GB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * A file path for the uri: its own path for file:, the media store's path for content:, or a
     * copy in the cache folder when the provider gives none. Null when it cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: Uris already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Asks the provider for the media store's DATA column; many providers lack it or
            // return null for it.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException ignore) {
            // The provider has no such column.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A path that is missing or unreadable falls through to the copy below.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Named from MD5.hash of the Uri text, so picking the same Uri again writes the same
            // cache file instead of adding another.
            File copy = new File(context.getCacheDir(), "picked_" + MD5.hash(uri.toString()));
            try {
                copy(in, copy);
            } finally {
                in.close();
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Opens the file in an app for its MIME type (from the extension; any type when unknown).
     */
    public static void openFile(File file) {
        Context context = BrowserApplication.getInstance();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // lastIndexOf takes the last extension, so "a.tar.gz" looks up "gz"; lowercasing with
        // Locale.US lets "PDF" match without locale case rules.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        // The authority must match a FileProvider declared by the app, and getUriForFile throws
        // for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        // NEW_TASK is needed because an application context starts the activity; the read grant
        // lets the chosen app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "No app can open this file");
        }
    }

    /**
     * The icon of an .apk archive, or null for any other file or an unreadable archive.
     */
    public static Drawable loadApkIcon(Context context, String path) {
        if (path == null || !path.toLowerCase(Locale.US).endsWith(".apk")) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // loadIcon reads resources from the app's source paths, which an uninstalled archive's
        // info does not point to, so both are set to the archive.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        return appInfo.loadIcon(pm);
    }
}
