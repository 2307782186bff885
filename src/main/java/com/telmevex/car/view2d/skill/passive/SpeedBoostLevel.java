package com.telmevex.car.view2d.skill.passive;

/**
 * A speed-boost level; built only by (and for) the SpeedBoostPassiveSkill passed in.
 */
class SpeedBoostLevel extends SkillLevel {
	long duration;

	SpeedBoostLevel(SpeedBoostPassiveSkill skill) {
	}
}
