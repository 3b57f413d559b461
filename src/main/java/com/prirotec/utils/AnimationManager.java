/*
 * One shared instance builds the browser's view animations. slide makes a TranslateAnimation whose
 * positions are fractions of the view's own width and height, each lasting DURATION, and the eight
 * getters only choose the direction. startScaleAnimation scales a view and starts it at once,
 * whereas the getters return an animation for the caller to start.
 */
package com.prirotec.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the browser screen: bars sliding in and out at the top and bottom, tabs
 * sliding left and right, and a view growing from the middle.
 */
public class AnimationManager {

    /**
     * In milliseconds, the unit setDuration takes.
     */
    private static final int DURATION = 300;
    private static final AnimationManager INSTANCE = new AnimationManager();

    private AnimationManager() {
    }

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    public void startScaleAnimation(View view, float fromScale, float toScale, int duration) {
        ScaleAnimation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Moves by the given fractions of the view's own size.
     */
    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public Animation getTopInAnimation() {
        // fromY -1 starts the bar one full height above its place, and 0 ends it at its place.
        return slide(0, 0, -1, 0);
    }

    public Animation getTopOutAnimation() {
        return slide(0, 0, 0, -1);
    }

    public Animation getBottomInAnimation() {
        // Starts one full height below and rises to its place.
        return slide(0, 0, 1, 0);
    }

    public Animation getBottomOutAnimation() {
        return slide(0, 0, 0, 1);
    }

    public Animation getPreviousInAnimation() {
        return slide(-1, 0, 0, 0);
    }

    public Animation getPreviousOutAnimation() {
        // Ends one full width to the right of its place.
        return slide(0, 1, 0, 0);
    }

    public Animation getNextInAnimation() {
        return slide(1, 0, 0, 0);
    }

    public Animation getNextOutAnimation() {
        // Ends one full width to the left of its place.
        return slide(0, -1, 0, 0);
    }
}
