/*
 * Stores Serializable values with Java serialization, one file per key in an ACache folder under
 * the app's cache dir. get(Context) creates the folder and returns a new instance on each call.
 * All instances work on the same folder, so a value put through one is read through another. Read
 * and write errors are logged, never thrown.
 */
package com.prirotec.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serialized objects in files under the cache dir, one file per key, so a value outlives
 * the process.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File fileFor(String key) {
        // The file name is the decimal text of the key's hashCode, for example key "a" becomes
        // file 97.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileFor(key)));
            // writeObject serializes the whole object graph; a member that is not Serializable
            // raises an IOException, which is only logged here.
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.log("ACache", "put " + key + ": " + e.getMessage());
        } finally {
            close(out);
        }
    }

    /**
     * The value stored under key, or null when there is none or it cannot be read.
     */
    public Object get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The caller casts the result; a ClassNotFoundException, from a stored class the app
            // no longer has, ends in null like a missing file.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.log("ACache", "get " + key + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Swallows close errors so a failed close cannot replace the result or exception of the read
     * or write; null is skipped for streams that never opened.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
