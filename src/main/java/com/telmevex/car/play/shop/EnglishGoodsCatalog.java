/*
 * Builds the English-language shop catalog with the same integer keys and much the same field
 * layout as ChineseGoodsCatalog, but with English text and numeric pay codes. populateGoods
 * creates one PayProduct per offer and registers it through the inherited addProduct. The six coin
 * packs under keys 20 to 25 come by index from EnglishGoodsTable, whose static initializer fills
 * their labels and descriptions before the loop reads them. Unlike the Chinese catalog, those
 * packs also get a payType from EnglishGoodsTable.itemCodes.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PayProduct;
import com.telmevex.thirdparty.pay.PayPurchaseListener;

/**
 * 商品一览表.
 */
class EnglishGoodsCatalog extends PayPurchaseListener {
	@Override
	protected void populateGoods() {
		PayProduct item;

		// Each block creates a new PayProduct, so no two keys share one object.
		item = new PayProduct();
		item.name = "Trophy";
		// Pay codes are shared rather than unique: every entry priced 200 uses "012", as does key
		// 67, and "013" and "014" each recur on several entries, so a code alone does not identify
		// one product.
		item.payCode = "013";
		item.count = 10;
		item.price = 600;
		item.description = "6 yuan 10 trophies";
		addProduct(56, item);

		item = new PayProduct();
		item.name = "Meteor";
		item.coinPrice = 60000;
		item.price = 200;
		item.count = 5;
		item.payCode = "012";
		item.description = "Meteor, tracing cable enemy, 2 yuan 5!";
		addProduct(1, item);

		item = new PayProduct();
		item.name = "Thunderbolt lightning storm";
		item.coinPrice = 60000;
		item.price = 200;
		item.count = 5;
		item.payCode = "012";
		item.description = "Thunderbolt lightning storm, blocking the enemy weapon, 2 yuan 5";
		addProduct(2, item);

		item = new PayProduct();
		item.name = "Thunderbolt speed";
		item.coinPrice = 50000;
		item.price = 200;
		item.count = 6;
		item.payCode = "012";
		item.description = "Go by like the wind, thunder speed, 2 yuan 6！";
		addProduct(4, item);

		item = new PayProduct();
		item.name = "The steel barrier";
		item.coinPrice = 50000;
		item.price = 200;
		item.count = 5;
		item.payCode = "012";
		item.description = "Steel barriers, turn calamities into blessings, 2 yuan 5";
		addProduct(3, item);

		item = new PayProduct();
		item.name = "An irresistible force";
		item.coinPrice = 100000;
		item.price = 200;
		item.count = 1;
		item.payCode = "012";
		item.description = "An irresistible force, peerless kill, 2 yuan 1 gold";
		addProduct(5, item);

		item = new PayProduct();
		item.name = "Take the car package";
		item.price = 200;
		item.count = 1;
		item.payCode = "012";
		item.description = "Take the car package, 2 yuan 1";
		addProduct(86, item);

		// Keys 11 to 13 set only name, coinPrice and description; the cash sum quoted in the text
		// is stored in no field.
		item = new PayProduct();
		item.name = "Black King Kong";
		item.coinPrice = 10080000;
		item.description = "Black King Kong to buy 10080000 coins, the current gold coin shortage, pay 10 yuan can buy directly, whether or not to buy?";
		addProduct(11, item);

		item = new PayProduct();
		item.name = "Red flame";
		item.coinPrice = 6080000;
		item.description = "Buy red flame Z4 need 6080000 gold coins, the current gold coin shortage, pay 5 yuan can buy directly, whether or not to buy";
		addProduct(12, item);

		item = new PayProduct();
		item.name = "The phantom of the Opera";
		item.coinPrice = 30880000;
		item.description = "The phantom of the opera to buy 30880000 coins, the current gold coin shortage, pay 30 yuan can buy directly, whether or not to buy?";
		addProduct(13, item);

		// Keys 14 to 17 have price and payCode but no count or coin price; the pair priced 500
		// uses "013" and the pair priced 1000 uses "014".
		item = new PayProduct();
		item.name = "Strengthen the daring vanguard:";
		item.price = 500;
		item.payCode = "013";
		item.description = "Strengthening all-round daring vanguard, the ultimate transcendence, permanent, only 5 yuan!";
		addProduct(14, item);

		item = new PayProduct();
		item.name = "Black King Kong: strengthening";
		item.price = 1000;
		item.payCode = "014";
		item.description = "Strengthening all-round Black King Kong, the ultimate transcendence, permanent, only 10 yuan!";
		addProduct(15, item);

		item = new PayProduct();
		item.name = "Reinforcement: red flame";
		item.price = 500;
		item.payCode = "013";
		item.description = "Strengthening all-round red flame, the ultimate transcendence, permanent, only 5 yuan!";
		addProduct(16, item);

		item = new PayProduct();
		item.name = "Reinforcement: The Phantom of the Opera";
		item.price = 1000;
		item.payCode = "014";
		item.description = "Strengthening all-round phantom, limit beyond, permanent, only 10 yuan!";
		addProduct(17, item);

		item = new PayProduct();
		item.name = "Gold game props: overtime";
		item.price = 200;
		item.payCode = "012";
		item.description = "The faster the more money! Upgrade your car speed! Only 2 yuan!";
		item.count = 1;
		addProduct(9, item);

		item = new PayProduct();
		item.name = "Gold game props: overtime";
		item.payCode = "012";
		item.count = 1;
		item.price = 200;
		item.description = "Continuous time! So you have two times the duration of the game! Only 2 yuan!";
		addProduct(7, item);

		item = new PayProduct();
		item.name = "Game props: double gold";
		item.payCode = "012";
		item.count = 1;
		item.price = 200;
		item.description = "Money begets money! The game number of gold coins you gain will multiply! Only 2 yuan!";
		addProduct(10, item);

		item = new PayProduct();
		item.name = "Gold game props: suction gold";
		item.payCode = "012";
		item.count = 1;
		item.price = 200;
		item.description = "Wysiwyg! Automatic pick up all the gold you see! Only 2 yuan!";
		addProduct(8, item);

		item = new PayProduct();
		item.name = "Gold match tickets";
		item.payCode = "012";
		item.count = 1;
		item.price = 200;
		item.description = "It's not the time, spend 2 yuan can directly enter!";
		addProduct(6, item);

		// Keys 18 and 19 carry a coin price and count but no cash price or pay code.
		item = new PayProduct();
		item.name = "Props slot 4";
		item.count = 1;
		item.coinPrice = 300000;
		item.description = "It may take a prop";
		addProduct(18, item);

		item = new PayProduct();
		item.name = "Props slot 5";
		item.count = 1;
		item.coinPrice = 500000;
		item.description = "It may take a prop";
		addProduct(19, item);

		// Six iterations, one per EnglishGoodsTable index, mapping index i to key i + 20. For
		// example, i = 3 registers key 23 at price 499 with 11000000 coins, pay code "014" and
		// payType 6002.
		for ( int i = 0; i < 6; i++ ) {
			item = new PayProduct();
			item.name = EnglishGoodsTable.goldLabels[i];
			item.price = EnglishGoodsTable.prices[i];
			item.coinReward = EnglishGoodsTable.coinAmounts[i];
			item.payCode = EnglishGoodsTable.productIds[i];
			item.description = EnglishGoodsTable.descriptions[i];
			// payType is taken from the same index of
			// EnglishGoodsTable.itemCodes.
			item.payType = EnglishGoodsTable.itemCodes[i];
			addProduct(i + 20, item);
		}

		// Keys 67, 70 and 80 are cash-only with count 1, priced 500, 10 and 500.
		item = new PayProduct();
		item.payCode = "012";
		item.name = "Activate the game";
		item.count = 1;
		item.description = "The genuine support, activate the game";
		item.price = 500;
		addProduct(67, item);

		item = new PayProduct();
		item.payCode = "014";
		item.name = "Novice package";
		item.count = 1;
		item.description = "Prices offset and foot";
		item.price = 10;
		addProduct(70, item);

		item = new PayProduct();
		item.payCode = "013";
		item.name = "Value package";
		item.count = 1;
		item.description = "Prices offset and foot";
		item.price = 500;
		addProduct(80, item);
	}

}
