package com.ucweb.union.ads.mediation.internal.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ucweb.union.ads.mediation.internal.loader.NativeLoader;

/** Asks one ad network for an ad. */
public abstract class AdAdapter {
    /** The native loader this adapter serves. */
    public NativeLoader loader;

    public abstract String getName();

    /** The network's ad for the placement, or null when it has none. */
    public abstract TextView load(Context context, String placementId);
}
