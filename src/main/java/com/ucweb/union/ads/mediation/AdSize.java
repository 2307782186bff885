package com.ucweb.union.ads.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

/** Width and height of an ad in dp. SMART_BANNER is as wide as the screen and 32, 50 or 90 dp high. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size on this screen; only SMART_BANNER depends on it. */
    public static AdSize createAdSize(AdSize size, Context context) {
        if (size != SMART_BANNER) {
            return size;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = (int) (metrics.heightPixels / metrics.density);
        return new AdSize((int) (metrics.widthPixels / metrics.density), screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return (int) (width * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
