/*
 * Process-wide singleton holding a SharedPreferences and a list of CustomWebView, each set from
 * outside. getPreferences returns null until setPreferences has been called.
 */
package com.prirotec.controllers;

import android.content.SharedPreferences;

import com.prirotec.ui.components.CustomWebView;

import java.util.List;

/**
 * Holds the app's SharedPreferences and the list of open web views for code that has no activity
 * at hand.
 */
public class Controller {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final Controller INSTANCE = new Controller();

    private SharedPreferences preferences;
    private List<CustomWebView> webViews;

    private Controller() {
    }

    public static Controller getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setWebViews(List<CustomWebView> webViews) {
        // Stores the caller's list reference itself, so later changes to that list are seen here.
        this.webViews = webViews;
    }
}
