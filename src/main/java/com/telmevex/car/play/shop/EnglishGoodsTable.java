/*
 * Six parallel coin-pack arrays; the static block derives goldLabels and descriptions from prices
 * and coinAmounts on class initialization.
 */
package com.telmevex.car.play.shop;

/**
 * 金币礼包的商品常数.
 */
final class EnglishGoodsTable {

	public static final String[] goldLabels = new String[6];
	public static final int[] prices = { 99, 99, 299, 499, 499, 2999 };
	public static final int[] coinAmounts = { 1000000, 2300000, 5800000,
			11000000, 17000000, 35000000 };
	public static final String[] productIds = { "012", "012", "013", "014",
			"014", "none" };
	public static final int[] itemCodes = { 6003, 6003, 6003, 6002, 6002, 6002 };
	public static final String[] descriptions = new String[6];

	static {
		int price, coinCount;
		for (int i = 0; i < 6; i++) {
			price = prices[i] / 100;
			coinCount = coinAmounts[i];
			// Division binds before concatenation: 2300000 / 10000 = 230 gives "gold: 230W".
			goldLabels[i] = "gold: "+coinAmounts[i] /10000 + "W";
			// The format appends a literal 0000 to the quotient, so index 5 gives 2999 / 100 = 29
			// and "29yuan/35000000gold".
			descriptions[i] = String.format("%1$dyuan/%2$d0000gold", price,
					coinCount / 10000);
		}
	}
}
