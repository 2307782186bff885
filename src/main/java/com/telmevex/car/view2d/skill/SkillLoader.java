package com.telmevex.car.view2d.skill;

import com.telmevex.car.view2d.init2d.GameData2;
import com.telmevex.car.view2d.skill.passive.SpeedBoostPassiveSkill;

/**
 * Levels and values of the 17 enhanceable tools (indexes as ToolsEnhance lists them). Tool 14,
 * the speed-boost time, is the SpeedBoostPassiveSkill; the others are BASE + STEP * level.
 */
public class SkillLoader {
	static final int SPEED_TIME = 14;
	// 冷却道具, by item type 1..4 (missile, mine, defense, speed)
	private static final int[] COOL_TOOLS = { 4, 8, 12, 15 };
	private static final int[] BASE = { 100, 100, 0, 100, 20000, 100, 1000, 100, 20000,
			100, 3000, 0, 20000, 100, 0, 20000, 100 };
	private static final int[] STEP = { 10, 10, 10, 10, -2000, 10, 200, 100, -2000,
			10, 500, 10, -2000, 10, 0, -2000, 10 };

	private static SpeedBoostPassiveSkill speedBoost;

	public static void load() {
		speedBoost = new SpeedBoostPassiveSkill();
	}

	static int getLevel(int tool) {
		if (tool == SPEED_TIME) {
			return GameData2.getInstance().assistSpeedLevel;
		}
		return GameData2.getData().toolLevels[tool];
	}

	static void setLevel(int tool, int level) {
		if (tool == SPEED_TIME) {
			GameData2.getInstance().assistSpeedLevel = level;
			speedBoost.applyCurrentLevel();
		} else {
			GameData2.getData().toolLevels[tool] = level;
		}
	}

	static int getValue(int tool, int level) {
		if (tool == SPEED_TIME) {
			return (int) speedBoost.getDurationForLevel(level);
		}
		return BASE[tool] + STEP[tool] * level;
	}

	/**
	 * Full cooldown in ms of item type 1..4 at its saved cooldown level.
	 */
	public static int getCooldownTime(int itemType) {
		int tool = COOL_TOOLS[itemType - 1];
		return getValue(tool, getLevel(tool));
	}
}
