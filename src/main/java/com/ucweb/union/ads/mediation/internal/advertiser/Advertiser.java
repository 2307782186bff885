package com.ucweb.union.ads.mediation.internal.advertiser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A loaded ad of one ad source: the network's ad view, held in a frame, reporting to the loader's listener. */
public class Advertiser {
    private final String name;
    private final AdvertiserListener listener;
    private final View ad;
    private final FrameLayout adView;

    public Advertiser(String name, final AdvertiserListener listener, View ad) {
        this.name = name;
        this.listener = listener;
        this.ad = ad;
        adView = new FrameLayout(ad.getContext());
        adView.addView(ad);
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
    }

    public String getName() {
        return name;
    }

    public ViewGroup getAdView() {
        return adView;
    }

    /** Shows an interstitial over the activity until it is dismissed. */
    public void show() {
        Dialog dialog = new Dialog(ad.getContext(), android.R.style.Theme_NoTitleBar_Fullscreen);
        // The frame is still in the last dialog's window after a close; a view takes only one parent.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        dialog.setContentView(adView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                ((InterstitialAdvertiserListener) listener).onAdClosed();
            }
        });
        dialog.show();
        listener.onAdOpened();
    }

    /** The app shows a native ad's assets itself; this reports that they are on screen. */
    public void showNative() {
        listener.onAdOpened();
    }

    public void performClick() {
        ad.performClick();
    }

    /** A click on the group or on any of the given views is a click on the ad. */
    public void registerViewForInteraction(ViewGroup viewGroup, View... clickable) {
        View.OnClickListener click = new View.OnClickListener() {
            public void onClick(View v) {
                performClick();
            }
        };
        viewGroup.setOnClickListener(click);
        for (View view : clickable) {
            view.setOnClickListener(click);
        }
    }
}
