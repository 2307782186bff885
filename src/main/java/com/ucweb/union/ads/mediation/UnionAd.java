package com.ucweb.union.ads.mediation;

/** An ad of the mediation SDK: a banner, an interstitial or a native ad. */
public interface UnionAd {
    void hide();

    void loadAd(AdRequest adRequest);

    void setAdListener(AdListener listener);

    void show();

    void stopLoading();
}
