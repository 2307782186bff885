package com.telmevex.thirdparty.report;

/**
 * Makes a new order id for each purchase request: the product code, the time and a counter.
 */
public final class OrderIdGenerator {
	private static int count;

	public static synchronized String generate(String goodId) {
		return goodId + "-" + System.currentTimeMillis() + "-" + (++count);
	}
}
