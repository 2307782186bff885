package com.iinmobi.adsdk;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the union ad network's SDK: a slot fills with a plain placeholder ad, an empty one gets none. */
public class AdSdk {
    public static TextView load(Context context, String slotId) {
        if (slotId == null || slotId.length() == 0) {
            return null;
        }
        TextView ad = new TextView(context);
        ad.setText("Union ad");
        return ad;
    }
}
