package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the AdMob network: an ad unit fills with a plain placeholder ad, an empty one gets none. */
public class AdView extends TextView {
    private AdView(Context context) {
        super(context);
        setText("AdMob ad");
    }

    public static AdView load(Context context, String adUnitId) {
        return adUnitId == null || adUnitId.length() == 0 ? null : new AdView(context);
    }
}
