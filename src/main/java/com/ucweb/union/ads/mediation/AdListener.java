package com.ucweb.union.ads.mediation;

/** Receives the events of an ad. */
public interface AdListener {
    void onAdLoaded(UnionAd ad);

    void onAdError(UnionAd ad, AdError error);

    void onAdOpened(UnionAd ad);

    void onAdClosed(UnionAd ad);

    void onAdClicked(UnionAd ad);
}
