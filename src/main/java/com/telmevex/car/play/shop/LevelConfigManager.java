package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PayProduct;
import com.telmevex.thirdparty.pay.PayPurchaseListener;

import java.util.Locale;

/**
 * Owns the pay catalog: the Chinese goods for a Chinese system language, else the English goods.
 */
public final class LevelConfigManager {
	private static LevelConfigManager instance;

	private final PayPurchaseListener catalog = "zh".equals(Locale.getDefault().getLanguage())
			? new ChineseGoodsCatalog() : new EnglishGoodsCatalog();

	public static synchronized LevelConfigManager getInstance() {
		if (instance == null) {
			instance = new LevelConfigManager();
		}
		return instance;
	}

	/** The catalog that PayManager looks products up in. */
	public PayPurchaseListener getProductNamer() {
		return catalog;
	}

	public PayProduct getProduct(int id) {
		return catalog.getProduct(id);
	}
}
