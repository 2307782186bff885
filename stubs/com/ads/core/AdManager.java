package com.ads.core;

import android.app.Activity;

/** Stand-in for the game's interstitial ad facade: it shows no ad. */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void onShowInterstitial(Activity activity) {
    }
}
