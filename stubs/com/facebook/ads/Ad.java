package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Facebook Audience Network: a placement fills with a plain placeholder ad, an empty one gets none. */
public class Ad extends TextView {
    private Ad(Context context) {
        super(context);
        setText("Facebook ad");
    }

    public static Ad load(Context context, String placementId) {
        return placementId == null || placementId.length() == 0 ? null : new Ad(context);
    }
}
