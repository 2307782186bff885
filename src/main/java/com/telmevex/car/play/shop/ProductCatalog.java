/*
 * Fills the shop catalog when the PayPurchaseListener base calls populateGoods, registering each
 * item as a PayProduct under an integer key through addProduct. Prices are in fen (600 is the 6元
 * in the first description), and coinPrice is a cost in coins. The count field matches the
 * quantity named in the text, such as 5 for 2元5枚. The coin packs are built last, in a loop over
 * the parallel arrays of ProductTable.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PayProduct;
import com.telmevex.thirdparty.pay.PayPurchaseListener;

/**
 * 商品目录
 */
class ProductCatalog extends PayPurchaseListener {

	@Override
	protected void populateGoods() {
		// A new PayProduct is made for every entry instead of reusing one, so fields an entry
		// leaves unset keep PayProduct's defaults and not the previous entry's values.
		PayProduct product = new PayProduct();
		product.name = "奖杯";
		product.payCode = "30000831662701";
		product.count = 10;
		product.price = 600;
		product.description = "6元10个奖杯";
		// Keys are not added in numeric order, but every key in this method is distinct, including
		// the 20 to 25 taken by the coin loop.
		addProduct(56, product);

		product = new PayProduct();
		product.name = "流星飞弹";
		product.coinPrice = 60000;
		product.price = 200;
		product.count = 5;
		// Many entries share this payCode, so it does not identify an item on its own. The key
		// passed to addProduct does.
		product.payCode = "30000831662710";
		product.description = "流星飞弹，追踪索敌，2元5枚！";
		addProduct(1, product);

		product = new PayProduct();
		product.name = "霹雳暴雷";
		product.coinPrice = 60000;
		product.price = 200;
		product.count = 5;
		product.payCode = "30000831662710";
		product.description = "霹雳暴雷，阻敌利器，2元5枚！";
		addProduct(2, product);

		product = new PayProduct();
		product.name = "雷霆极速";
		product.coinPrice = 50000;
		product.price = 200;
		product.count = 6;
		product.payCode = "30000831662710";
		product.description = "风驰电掣，雷霆极速，2元6枚！";
		addProduct(4, product);
		
		product = new PayProduct();
		product.name = "钢铁壁垒";
		product.coinPrice = 50000;
		product.price = 200;
		product.count = 5;
		product.payCode = "30000831662710";
		product.description = "钢铁壁垒，逢凶化吉，2元5枚";
		addProduct(3, product);
		
		product = new PayProduct();
		product.name = "雷霆万钧";
		product.coinPrice = 100000;
		product.price = 200;
		product.count = 1;
		product.payCode = "30000831662710";
		product.description = "雷霆万钧，绝世杀器，2元1枚";
		addProduct(5, product);

		product = new PayProduct();
		product.name = "夺车礼包";
		product.price = 200;
		product.count = 1;
		product.payCode = "30000831662710";
		product.description = "夺车礼包，2元1次";
		addProduct(86, product);

		product = new PayProduct();
		// These three entries set only coinPrice, with no price or payCode. For example,
		// 10080000 coins is the 1008万 in the text.
		product.name = "黑铁金刚";
		product.coinPrice = 10080000;
		product.description = "购买黑铁金刚需1008万金币，当前金币不足，支付10元即可直接购买，是否购买？";
		addProduct(11, product);

		product = new PayProduct();
		product.name = "红火焰";
		product.coinPrice = 6080000;
		product.description = "购买红火焰z4需608万金币，当前金币不足，支付5元即可直接购买，是否购买？";
		addProduct(12, product);

		product = new PayProduct();
		product.name = "魅影";
		product.coinPrice = 30880000;
		product.description = "购买魅影需3088万金币，当前金币不足，支付30元即可直接购买，是否购买？";
		addProduct(13, product);

		product = new PayProduct();
		// The four upgrade entries set no count, and their payCode follows the price: both 500-fen
		// upgrades use the code ending 2708 and both 1000-fen ones the code ending 2709.
		product.name = "强化: 急先锋";
		product.price = 500;
		product.payCode = "30000831662708";
		product.description = "全方位强化急先锋，极限超越， 永久有效，仅需5元！";
		addProduct(14, product);
		
		product = new PayProduct();
		product.name = "强化: 黑铁金刚";
		product.price = 1000;
		product.payCode = "30000831662709";
		product.description = "全方位强化黑铁金刚，极限超越， 永久有效，仅需10元！";
		addProduct(15, product);
		
		product = new PayProduct();
		product.name = "强化: 红火焰";
		product.price = 500;
		product.payCode = "30000831662708";
		product.description = "全方位强化红火焰，极限超越， 永久有效，仅需5元！";
		addProduct(16, product);
		
		product = new PayProduct();
		product.name = "强化: 魅影";
		product.price = 1000;
		product.payCode = "30000831662709";
		product.description = "全方位强化魅影，极限超越， 永久有效，仅需10元！";
		addProduct(17, product);
		

		//黄金赛道添加物品ID
		product = new PayProduct();
		// The gold-track items take keys 6 to 10, each one unit at 200 fen under the shared
		// payCode.
		product.name = "黄金赛道具：加速";
		product.price = 200;
		product.payCode = "30000831662710";
		product.description = "越快钱越多！提升你的爱车速度！仅需2元！";
		product.count = 1;
		addProduct(9, product);
		
		product = new PayProduct();
		product.name = "黄金赛道具：加时";
		product.payCode = "30000831662710";
		product.count = 1;
		product.price = 200;
		product.description = "续光阴！让你拥有两倍的比赛时间！仅需2元！";
		addProduct(7, product);
		
		product = new PayProduct();
		product.name = "黄金赛道具：双倍";  
		product.payCode = "30000831662710";
		product.count = 1;
		product.price = 200;
		product.description = "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
		addProduct(10, product);

		product = new PayProduct();
		product.name = "黄金赛道具：吸金";
		product.payCode = "30000831662710";
		product.count = 1;
		product.price = 200;
		product.description = "所见即所得！自动拾取你所看见的全部金币！仅需2元！";
		addProduct(8, product);
		
		product = new PayProduct();
		product.name = "黄金赛门票";
		product.payCode = "30000831662710";
		product.count = 1;
		product.price = 200;
		product.description = "时间未到，花费2元即可直接进入！";
		addProduct(6, product);
		
		//道具栏位
		product = new PayProduct();
		// The two slot entries set only count and coinPrice, 300000 coins for slot 4 and 500000
		// for slot 5, with no price or payCode.
		product.name = "道具槽4";
		product.count = 1;
		product.coinPrice = 300000;
		product.description = "可多带一种道具";
		addProduct(18, product);
		
		product = new PayProduct();
		product.name = "道具槽5";
		product.count = 1;
		product.coinPrice = 500000;
		product.description = "可多带一种道具";
		addProduct(19, product);
		
		//金币
		for (int i = 0; i < ProductTable.labels.length; i++) {
			// The key is 20 + i, so the six packs take keys 20 to 25. The first read of
			// ProductTable.labels runs ProductTable's static block, so labels and descriptions are
			// filled before they are used here. For i = 0 this gives the name 金币: 230万, price 200,
			// coinReward 2300000, the payCode ending 2703 and payType 6003. For i = 3 the payCode
			// is the string none and the payType is 6002.
			product = new PayProduct();
			product.name = ProductTable.labels[i];
			product.price = ProductTable.prices[i];
			product.coinReward = ProductTable.coins[i];
			product.payCode = ProductTable.productIds[i];
			product.description = ProductTable.descriptions[i];
			// The names cross over: payCode is taken from productIds and payType from payCodes.
			product.payType = ProductTable.payCodes[i];
			addProduct(20 + i, product); // 目的是累加各个ID
		}
		// 激活游戏
		product = new PayProduct();
		product.payCode = "30000831662712";
		product.name = "激活游戏";
		product.count = 1;
		product.description = "支持正版，激活游戏";
		product.price = 500;
		addProduct(67, product);

		// 新手礼包
		product = new PayProduct();
		product.payCode = "30000831662711";
		product.name = "新手礼包";
		product.count = 1;
		product.description = "价格偏移量又足";
		// 10 fen is 0.1元, the lowest price in the catalog.
		product.price = 10;
		addProduct(70, product);
		
		// 超值礼包
		product = new PayProduct();
		product.payCode = "30000831662704";
		product.name = "超值礼包";
		product.count = 1;
		product.description = "价格偏移量又足";
		product.price = 500;
		addProduct(80, product);
	}

}
