/*
 * Six coin packs held as parallel arrays indexed 0 to 5; the static block derives labels and
 * descriptions from prices and coinAmounts when the class loads.
 */
package com.telmevex.car.play.shop;

final class ShopTable {

	public static final int[] prices = {
		200,
		500,
		1000,
		3000,
		5000,
		10000
	};

	public static final int[] coinAmounts = {
		230 * 10000,
		580 * 10000,
		1100 * 10000,
		3600 * 10000,
		6250 * 10000,
		13500 * 10000
	};

	public static final String[] labels = new String[prices.length];
	public static final String[] payCodes = {
		"003",
		"004",
		"005",
		"null",
		"null",
		"null"
	};
	
	
	public static final int[] itemTypes = {
		6003,
		6003,
		6003,		
		6002,
		6002,
		6002
	};
	
	public static final String[] descriptions = new String[prices.length];
	static {
		for (int i = 0; i < labels.length; ++i) {
			// Integer division: i = 0 gives price 2, label 金币: 230万 and description 2元/230万金币.
			int price = prices[i] / 100;
			labels[i] = "金币: " + (coinAmounts[i] / 10000) + "万";
			descriptions[i] = String.format("%1$d元/%2$d万金币", price, coinAmounts[i] / 10000);
		}
	}
	
}
