package com.telmevex.thirdparty.pay;

/**
 * One entry of a pay catalog. price is in fen, coinPrice and coinReward in game coins, payType is
 * the SMS/Alipay code (6003/6002), payCode the SDK product code.
 */
public class PayProduct {
    public String name;
    public String description;
    public String payCode;
    public String extra;
    public int price;
    public int coinPrice;
    public int coinReward;
    public int count;
    public int payType;
}
