/*
 * Holds one screenshot Uri, stored as given and null until set.
 */
package com.prirotec.entity;

import android.net.Uri;

public class ReportProEntity {
    private Uri screenShot;

    public Uri getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(Uri screenShot) {
        this.screenShot = screenShot;
    }
}
