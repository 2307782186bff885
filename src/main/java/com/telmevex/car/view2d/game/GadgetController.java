package com.telmevex.car.view2d.game;

import android.app.Activity;

/**
 * The HUD's item controls: use, buy and enable/disable items, and clear their cooldowns.
 */
public abstract class GadgetController {
    final Activity activity;

    public GadgetController(Activity activity) {
        this.activity = activity;
    }

    public abstract void clearAllCooldowns();

    public abstract void purchaseItem(int itemType);

    public abstract void requestPurchase(int itemType);

    protected abstract void useItem(int itemType);

    public abstract void disableAll();

    public abstract void enableAll();
}
