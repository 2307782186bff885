package com.telmevex.thirdparty.pay;

public enum PaySdkFactory$PaySdkType {
    NONE,
    FREE,
    COOEE,
    MM,
    LianTong,
    AUTO,
    COOEE_MM_LIANTONG_AUTO,
    LEDOU,
    COOL_PAY,
    DUOKU,
    MDO,
    GAME_BASE,
    DIAN_XIN,
    SIKAI,
    ALI,
    ALI_MM_LIANTONG,
    PAYPAL,
    UC
}
