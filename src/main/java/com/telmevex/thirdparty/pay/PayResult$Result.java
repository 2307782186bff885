package com.telmevex.thirdparty.pay;

public enum PayResult$Result {
    SUCCESS,
    FAILED,
    CANCEL,
    TAKEORDERFAIL,
    ORDERTIMEOUT,
    CLICK_TOO_OFTEN
}
