package com.ucweb.union.ads.mediation.internal.loader;

import android.content.Context;

import com.ucweb.union.ads.mediation.InterstitialAd;

/** Loads an interstitial; its advertiser shows it. */
public class InterstitialLoader extends BaseLoader {
    public InterstitialLoader(Context context, InterstitialAd interstitialAd) {
        super(context);
    }
}
