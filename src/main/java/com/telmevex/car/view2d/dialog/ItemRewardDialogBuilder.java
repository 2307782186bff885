package com.telmevex.car.view2d.dialog;

import android.app.Activity;

import java.util.HashMap;

/**
 * The hourly gift dialog: how many of items 1 to 3 ("item1".."item3") were added.
 */
public class ItemRewardDialogBuilder extends RewardDialogBuilder {
	public ItemRewardDialogBuilder(Activity activity, HashMap items) {
		super(activity, "Hourly gift", "missiles x" + items.get("item1") + ", mines x" + items.get("item2")
				+ ", defense x" + items.get("item3"));
	}
}
