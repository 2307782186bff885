package com.telmevex.car.view2d.store;

/** One VIP level's privileges: bonus percent, reward multiple and daily gift count (nothing reads them). */
public class VipLevel {
	VipLevel(int bonusPercent, int multiple, int dailyGifts) {
	}
}
