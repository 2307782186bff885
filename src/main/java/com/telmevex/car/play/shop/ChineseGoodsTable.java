/*
 * Holds six parallel coin-pack arrays indexed 0 to 5; the static block fills the label and
 * description arrays from prices and coinAmounts when the class is first initialized.
 */
package com.telmevex.car.play.shop;

/**
 * 金币礼包的商品常数.
 */
final class ChineseGoodsTable {

	public static final String[] coinLabels = new String[6]; // "100万金币",
																// "230万金币",
																// "580万金币",
																// "1100万金币",
																// "1700万金币",
																// "3500万金币"
	public static final int[] prices = { 100, 200, 500, 1000, 1500, 3000 };
	public static final int[] coinAmounts = { 1000000, 2300000, 5800000, 11000000,
		17000000, 35000000 };
	public static final String[] productIds = { "YOUR_PAYCODE_02",
		"YOUR_PAYCODE_03", "YOUR_PAYCODE_04", "YOUR_PAYCODE_05",
		"YOUR_PAYCODE_06", "YOUR_PAYCODE_07" };
	public static final String[] descriptions = new String[6];

	static {
		int price, coinCount;
		for ( int i = 0; i < 6; i++ ) {
			price = prices[i] / 100;
			coinCount = coinAmounts[i];
			// 1000000 / 10000 = 100 gives "100万金币".
			coinLabels[i] = new StringBuilder(
					String.valueOf(coinAmounts[i] / 10000)).append("万")
					.append( "金币").toString();
			// Both values use integer division: index 4 gives 1500 / 100 = 15 and 17000000 / 10000
			// = 1700, so "15元/1700万金币".
			descriptions[i] = String.format("%1$d元/%2$d万金币", price,
					coinCount / 10000);
		}
	}
}
