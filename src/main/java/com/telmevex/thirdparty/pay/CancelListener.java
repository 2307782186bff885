package com.telmevex.thirdparty.pay;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final PayManager owner;

    CancelListener(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
