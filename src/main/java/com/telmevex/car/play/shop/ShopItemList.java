/*
 * Fills the shop catalog: populateGoods, overriding PayPurchaseListener, builds one PayProduct per
 * entry, sets its fields and hands it to addProduct under an integer id. Entries differ in which
 * fields they set: some carry a money price and pay code, car entries only a coinPrice and text,
 * and slot entries a coinPrice and count. Ids 20 to 25 are coin packs copied from ShopTable's
 * parallel arrays. Registration order does not follow id order.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PayProduct;
import com.telmevex.thirdparty.pay.PayPurchaseListener;

class ShopItemList extends PayPurchaseListener {
	
	@Override
	protected void populateGoods() {
		// A fresh PayProduct is made for every entry, so setting fields for the next one never
		// alters an object already given to addProduct.
		PayProduct item = new PayProduct();
		item.name = "流星飞弹";
		item.coinPrice = 60000;
		// price 200 matches the 2 yuan in description, and count the 5 units it grants. Keep it
		// in step when changing either.
		item.price = 200;
		item.count = 5;
		item.payCode = "010";
		item.description = "流星飞弹，追踪索敌，2元5枚！";
		addProduct(1, item);
		
		item = new PayProduct();
		item.name = "霹雳暴雷";
		item.coinPrice = 60000;
		item.price = 200;
		item.count = 5;
		item.payCode = "010";
		item.description = "霹雳暴雷，阻敌利器，2元5枚！";
		addProduct(2, item);
		
		item = new PayProduct();
		item.name = "雷霆极速";
		item.coinPrice = 50000;
		item.price = 200;
		item.count = 6;
		item.payCode = "010";
		item.description = "风驰电掣，雷霆极速，2元6枚！";
		// Ids are keys, not list positions: this entry takes 4 and is added before id 3.
		addProduct(4, item);
		
		item = new PayProduct();
		item.name = "钢铁壁垒";
		item.coinPrice = 50000;
		item.price = 200;
		item.count = 5;
		item.payCode = "010";
		item.description = "钢铁壁垒，逢凶化吉，2元5枚";
		addProduct(3, item);
		
		item = new PayProduct();
		item.name = "雷霆万钧";
		item.coinPrice = 100000;
		item.price = 200;
		item.count = 1;
		item.payCode = "010";
		item.description = "雷霆万钧，绝世杀器，2元1枚";
		addProduct(5, item);
		
		item = new PayProduct();
		item.name = "夺车礼包";
		item.price = 200;
		item.count = 1;
		item.payCode = "010";
		item.description = "夺车礼包，2元1次";
		// Unlike the packs above, this entry sets no coinPrice, so that field keeps its default.
		addProduct(86, item);

		item = new PayProduct();
		item.name = "黑铁金刚";
		// For cars, coinPrice is in coins, not money: 10080000 is the 1008万 coins the description
		// quotes.
		item.coinPrice = 10080000;
		item.description = "购买黑铁金刚需1008万金币，当前金币不足，支付10元即可直接购买，是否购买？";
		// Car entries set only name, coinPrice and description; price, count and payCode stay at
		// their defaults.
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

		item = new PayProduct();
		item.name = "强化: 急先锋";
		// Upgrade entries set no count, only a price and one of two pay codes: 008 with price 500
		// and 009 with price 1000.
		item.price = 500;
		item.payCode = "008";
		item.description = "全方位强化急先锋，极限超越， 永久有效，仅需3元！";
		addProduct(14, item);
		
		item = new PayProduct();
		item.name = "强化: 黑铁金刚";
		item.price = 1000;
		item.payCode = "009";
		item.description = "全方位强化黑铁金刚，极限超越， 永久有效，仅需5元！";
		addProduct(15, item);
		
		item = new PayProduct();
		item.name = "强化: 红火焰";
		item.price = 500;
		item.payCode = "008";
		item.description = "全方位强化红火焰，极限超越， 永久有效，仅需3元！";
		addProduct(16, item);
		
		item = new PayProduct();
		item.name = "强化: 魅影";
		item.price = 1000;
		item.payCode = "009";
		item.description = "全方位强化魅影，极限超越， 永久有效，仅需8元！";
		addProduct(17, item);		
		
		item = new PayProduct();
		item.name = "黄金赛道具：加速";
		item.price = 200;
		item.payCode = "010";
		item.description = "越快钱越多！提升你的爱车速度！仅需2元！";
		item.count = 1;
		// The five entries named 黄金赛 use ids 6 to 10, added in the order 9, 7, 10, 8 and then 6.
		addProduct(9, item);
		
		item = new PayProduct();
		item.name = "黄金赛道具：加时";
		item.price = 200;
		item.payCode = "010";
		item.count = 1;
		item.description = "续光阴！让你拥有两倍的比赛时间！仅需2元！";
		addProduct(7, item);
		
		item = new PayProduct();
		item.name = "黄金赛道具：双倍";
		item.price = 200;
		item.payCode = "010";
		item.count = 1;
		item.description = "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
		addProduct(10, item);
		
		item = new PayProduct();
		item.name = "黄金赛道具：吸金";
		item.price = 200;
		item.payCode = "010";
		item.count = 1;
		item.description = "所见即所得！自动拾取你所看见的全部金币！仅需2元！";
		addProduct(8, item);		
		
		item = new PayProduct();
		item.name = "黄金赛门票";
		item.price = 200;
		item.payCode = "010";
		item.count = 1;
		item.description = "时间未到，花费2元即可直接进入！";
		addProduct(6, item);		
		
		
		// 槽4
		item = new PayProduct();
		item.name = "道具槽4";
		item.count = 1;
		// 30 * 10000 gives 300000 coins; slot 5 below costs 50 * 10000 = 500000.
		item.coinPrice = 30 * 10000;
		item.description = "可多带一种道具";
		addProduct(18, item);
		
		// 槽5
		item = new PayProduct();
		item.name = "道具槽5";
		item.count = 1;
		item.coinPrice = 50 * 10000;
		item.description = "可多带一种道具";
		addProduct(19, item);
		
		item = new PayProduct();
		item.name = "奖杯";
		item.payCode = "001";
		item.count = 10;
		item.price = 500;
		item.description = "5元10个奖杯";
		addProduct(56, item);		
		
		// The bound 6 matches the length of each ShopTable array; 20 + i yields ids 20 to 25,
		// which no other entry here uses.
		for (int i = 0; i < 6; ++i) {
			item = new PayProduct();
			item.name = ShopTable.labels[i];
			// Here price takes the table's price in hundredths of a yuan: 200 is 2 yuan, the same
			// scale the other items use.
			item.price = ShopTable.prices[i];
			// For i = 0 this gives price 200 and coinReward 230 * 10000 = 2300000.
			item.coinReward = ShopTable.coinAmounts[i];
			item.payCode = ShopTable.payCodes[i];
			item.description = ShopTable.descriptions[i];
			// payType copies itemTypes: 6003 for i = 0 to 2, 6002 for i = 3 to 5.
			item.payType = ShopTable.itemTypes[i];
			addProduct(20 + i, item);
		}
		
		item = new PayProduct();
		item.payCode = "012";
		item.name = "激活游戏";
		item.count = 1;
		item.description = "支持正版，激活游戏";
		item.price = 500;
		addProduct(67, item);		
	
		// 新手礼包
		item = new PayProduct();
		item.payCode = "011";
		item.name = "新手礼包";
		item.count = 1;
		item.description = "价格偏移量又足";
		// On the scale ShopTable divides by 100 for yuan, price 10 is a tenth of a yuan, the
		// lowest price in this list.
		item.price = 10;
		addProduct(70, item);
		
		// 超值礼包
		item = new PayProduct();
		item.payCode = "004";
		item.name = "超值礼包";
		item.count = 1;
		item.description = "价格偏移量又足";
		item.price = 500;
		addProduct(80, item);
	}

}
