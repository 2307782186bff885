/*
 * Builds the Chinese-language shop catalog. populateGoods creates one PayProduct per offer, fills
 * its fields and registers it under an integer key through the inherited addProduct. Most entries
 * are written out by hand. The six coin packs under keys 20 to 25 are copied by index from
 * ChineseGoodsTable, whose static initializer fills their labels and descriptions before the loop
 * first reads them. Entries fill different field sets: some have both a cash price and a coin
 * price, some only a coin price, and others a cash price and pay code with no coin price.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PayProduct;
import com.telmevex.thirdparty.pay.PayPurchaseListener;

/**
 * 商品一览表.
 */
class ChineseGoodsCatalog extends PayPurchaseListener {
	@Override
	protected void populateGoods() {
		PayProduct item;

		// A new PayProduct is created before every addProduct call, so no two keys share one
		// object and each entry's fields start from scratch.
		item = new PayProduct();
		item.name = "10个奖杯";
		item.payCode = "YOUR_PAYCODE_01";
		item.count = 10;
		// Price pairs with the description at a 100 to 1 ratio: 600 here matches the 6 in its
		// text, the same division ChineseGoodsTable applies when building its pack descriptions.
		item.price = 600;
		item.description = "6元10个奖杯";
		// Keys are not registered in numeric order. Each key appears once in this method, and 20
		// to 25 are taken by the loop below, so a new entry needs a key outside the ones already
		// used.
		addProduct(56, item);

		item = new PayProduct();
		item.name = "道具-流星飞弹";
		item.coinPrice = 60000;
		item.price = 200;
		item.count = 5;
		item.payCode = "YOUR_PAYCODE_10";
		item.description = "流星飞弹，追踪索敌，2元5枚！";
		addProduct(1, item);

		item = new PayProduct();
		item.name = "道具-霹雳暴雷";
		item.coinPrice = 60000;
		item.price = 200;
		item.count = 5;
		item.payCode = "YOUR_PAYCODE_10";
		item.description = "霹雳暴雷，阻敌利器，2元5枚！";
		addProduct(2, item);

		item = new PayProduct();
		item.name = "道具-风驰电掣";
		item.coinPrice = 50000;
		item.price = 200;
		item.count = 6;
		item.payCode = "YOUR_PAYCODE_10";
		item.description = "风驰电掣，雷霆极速，2元6枚！";
		addProduct(4, item);

		item = new PayProduct();
		item.name = "道具-钢铁壁垒";
		item.coinPrice = 50000;
		item.price = 200;
		item.count = 5;
		item.payCode = "YOUR_PAYCODE_10";
		item.description = "钢铁壁垒，逢凶化吉，2元5枚";
		addProduct(3, item);

		item = new PayProduct();
		item.name = "道具-雷霆万钧";
		item.coinPrice = 100000;
		item.price = 200;
		item.count = 1;
		item.payCode = "YOUR_PAYCODE_10";
		item.description = "雷霆万钧，绝世杀器，2元1枚";
		addProduct(5, item);

		item = new PayProduct();
		item.name = "夺车礼包";
		item.price = 200;
		item.count = 1;
		item.payCode = "xxxxx";
		item.description = "夺车礼包，2元1次";
		addProduct(86, item);

		// Keys 11 to 13 set only name, coinPrice and description; price, payCode and count are not
		// assigned, and the cash sum quoted in the text is stored in no field.
		item = new PayProduct();
		item.name = "黑铁金刚";
		item.coinPrice = 10080000;
		item.description = "购买黑铁金刚需1008万金币，当前金币不足，支付10元即可直接购买，是否购买？";
		addProduct(11, item);

		item = new PayProduct();
		item.name = "红火焰";
		item.coinPrice = 6080000;
		item.description = "购买红火焰z4需608万金币，当前金币不足，支付5元即可直接购买，是否购买？";
		addProduct(12, item);

		item = new PayProduct();
		item.name = "魅影";
		item.coinPrice = 30880000;
		item.description = "购买魅影需3088万金币，当前金币不足，支付30元即可直接购买，是否购买？";
		addProduct(13, item);

		// Keys 14 to 17 set a cash price and pay code but no count or coin price; the entries
		// priced 500 share YOUR_PAYCODE_08 and those priced 1000 share YOUR_PAYCODE_09.
		item = new PayProduct();
		item.name = "强化急先锋";
		item.price = 500;
		item.payCode = "YOUR_PAYCODE_08";
		item.description = "全方位强化急先锋，极限超越， 永久有效，仅需5元！";
		addProduct(14, item);

		item = new PayProduct();
		item.name = "强化黑铁金刚";
		item.price = 1000;
		item.payCode = "YOUR_PAYCODE_09";
		item.description = "全方位强化黑铁金刚，极限超越， 永久有效，仅需10元！";
		addProduct(15, item);

		item = new PayProduct();
		item.name = "强化红火焰";
		item.price = 500;
		item.payCode = "YOUR_PAYCODE_08";
		item.description = "全方位强化红火焰，极限超越， 永久有效，仅需5元！";
		addProduct(16, item);

		item = new PayProduct();
		item.name = "强化魅影";
		item.price = 1000;
		item.payCode = "YOUR_PAYCODE_09";
		item.description = "全方位强化魅影，极限超越， 永久有效，仅需10元！";
		addProduct(17, item);

		item = new PayProduct();
		item.name = "道具-加速";
		item.price = 200;
		item.payCode = "YOUR_PAYCODE_10";
		item.description = "越快钱越多！提升你的爱车速度！仅需2元！";
		item.count = 1;
		addProduct(9, item);

		item = new PayProduct();
		item.name = "道具-加时";
		item.payCode = "YOUR_PAYCODE_10";
		item.count = 1;
		item.price = 200;
		item.description = "续光阴！让你拥有两倍的比赛时间！仅需2元！";
		addProduct(7, item);

		item = new PayProduct();
		item.name = "道具-双倍奖励";
		item.payCode = "YOUR_PAYCODE_10";
		item.count = 1;
		item.price = 200;
		item.description = "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
		addProduct(10, item);

		item = new PayProduct();
		item.name = "道具-自动吸金";
		item.payCode = "YOUR_PAYCODE_10";
		item.count = 1;
		item.price = 200;
		item.description = "所见即所得！自动拾取你所看见的全部金币！仅需2元！";
		addProduct(8, item);

		item = new PayProduct();
		item.name = "黄金赛门票";
		item.payCode = "YOUR_PAYCODE_10";
		item.count = 1;
		item.price = 200;
		item.description = "时间未到，花费2元即可直接进入！";
		addProduct(6, item);

		// Keys 18 and 19 carry a coin price and count but no cash price or pay code.
		item = new PayProduct();
		item.name = "道具槽4";
		item.count = 1;
		item.coinPrice = 300000;
		item.description = "可多带一种道具";
		addProduct(18, item);

		item = new PayProduct();
		item.name = "道具槽5";
		item.count = 1;
		item.coinPrice = 500000;
		item.description = "可多带一种道具";
		addProduct(19, item);

		// The bound of 6 matches every ChineseGoodsTable array length, and index i maps to key i +
		// 20, e.g. i = 0 gives key 20 at price 100 with 1000000 coins.
		for ( int i = 0; i < 6; i++ ) {
			item = new PayProduct();
			item.name = ChineseGoodsTable.coinLabels[i];
			item.price = ChineseGoodsTable.prices[i];
			item.coinReward = ChineseGoodsTable.coinAmounts[i];
			item.payCode = ChineseGoodsTable.productIds[i];
			item.description = ChineseGoodsTable.descriptions[i];
			addProduct(i + 20, item);
		}

		item = new PayProduct();
		item.payCode = "YOUR_PAYCODE_12";
		item.name = "激活游戏";
		item.count = 1;
		item.description = "支持正版，激活游戏";
		item.price = 500;
		addProduct(67, item);

		item = new PayProduct();
		item.payCode = "YOUR_PAYCODE_11";
		item.name = "新手礼包";
		item.count = 1;
		item.description = "价格偏移量又足";
		item.price = 10;
		addProduct(70, item);

		item = new PayProduct();
		item.payCode = "YOUR_PAYCODE_11";
		item.name = "超值礼包";
		item.count = 1;
		item.description = "价格偏移量又足";
		item.price = 600;
		addProduct(80, item);
	}

}
