package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;

/** Tells that the map wants more cups and offers to buy them. */
public class UnlockDialogBuilder extends CustomDialogBuilder {
    public UnlockDialogBuilder(Activity activity) {
        super(activity);
    }

    public Dialog build() {
        CustomDialog dialog = create();
        dialog.setMessage("Not enough cups to unlock this map, buy cups now?");
        return dialog;
    }
}
