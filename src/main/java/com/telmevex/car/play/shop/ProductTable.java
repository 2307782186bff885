/*
 * Holds six coin packs as parallel arrays that share one index per pack. The static block builds
 * labels and descriptions from prices in fen and coins.
 */
package com.telmevex.car.play.shop;

/**
 * 商品列表
 */
final class ProductTable {
	
	public static final String[] labels = new String[6];
	
	public static final int[] prices = {
		200,
		500,
		1000,
		3000,
		5000,
		10000,
	};
	
	public static final int[] coins = {
		230 * 10000,
		580 * 10000,
		1100 * 10000,
		3600 * 10000,
		6250 * 10000,
		13500 * 10000,
	};
	
	public static final String[] productIds = {
		"30000831662703",
		"30000831662704",
		"30000831662705",
		"none",
		"none",
		"none",
	};
	
	public static final int[] payCodes = {
		6003,
		6003,
		6003,
		6002,
		6002,
		6002,
	};
	
	public static final String[] descriptions = new String[6]; 
	
	static {
		for (int i = 0; i < labels.length; i++) {
			// For i = 2, 1000 / 100 gives 10 and 11000000 / 10000 gives 1100, so the description
			// is 10元/1100万金币.
			int price_in_yuan = prices[i] / 100; // 以分为单位转为以圆为单位即除以100
			labels[i] = "金币: " + (coins[i] / 10000) + "万"; // 以万为单位
			descriptions[i] = String.format("%1$d元/%2$d万金币", price_in_yuan, coins[i] / 10000);
		}
	}
	
}
