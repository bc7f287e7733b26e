package com.ads.manager;

import android.content.Context;

/**
 * Stand-in for the ad manager library: no ad ever loads, so an action waiting for an ad runs at
 * once.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    /** The context attached last (the one an ad would be shown over). */
    public Context context;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void attachActivity(Context context) {
        this.context = context;
    }

    /** Runs the action after the ad; there is none, so now. */
    public void runAfterAd(Runnable action) {
        action.run();
    }
}
