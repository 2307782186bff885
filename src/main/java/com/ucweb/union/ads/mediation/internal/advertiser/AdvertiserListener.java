package com.ucweb.union.ads.mediation.internal.advertiser;

import com.ucweb.union.ads.mediation.AdError;

/** Receives what an ad source's loads and ads do. */
public interface AdvertiserListener {
    void onAdOpened();

    void onAdLoaded(Advertiser advertiser);

    void onAdFailed(Advertiser advertiser, AdError error);

    void onAdClicked();
}
