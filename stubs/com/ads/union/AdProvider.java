package com.ads.union;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the game's banner ad facade: it shows no ad; MyApplication has already started the UC SDK. */
public class AdProvider {
    private static final AdProvider instance = new AdProvider();

    public static void init() {
    }

    public static AdProvider getInstance() {
        return instance;
    }

    public void onShowBanner(Activity activity, ViewGroup container, Object listener) {
    }
}
