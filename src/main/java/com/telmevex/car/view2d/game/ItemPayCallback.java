package com.telmevex.car.view2d.game;

import com.telmevex.car.play.shop.LevelConfigManager;
import com.telmevex.thirdparty.pay.PayResult;

/**
 * Money purchase of one item pack: adds the pack to stock and redraws the count.
 */
class ItemPayCallback extends PayResult {
    final GadgetPanel panel;
    private final int itemType;

    ItemPayCallback(GadgetPanel panel, int itemType) {
        this.panel = panel;
        this.itemType = itemType;
    }

    @Override
    public void onResult() {
        panel.addStock(itemType, LevelConfigManager.getInstance().getProduct(itemType).count);
        panel.activity.getWindow().getDecorView().post(new RefreshCountTask(panel, itemType));
    }
}
