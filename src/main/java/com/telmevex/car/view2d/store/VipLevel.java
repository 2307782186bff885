package com.telmevex.car.view2d.store;

/** One VIP level's privileges: bonus percent, reward multiple and daily gift count. */
public class VipLevel {
	public final int bonusPercent;
	public final int multiple;
	public final int dailyGifts;

	VipLevel(int bonusPercent, int multiple, int dailyGifts) {
		this.bonusPercent = bonusPercent;
		this.multiple = multiple;
		this.dailyGifts = dailyGifts;
	}
}
