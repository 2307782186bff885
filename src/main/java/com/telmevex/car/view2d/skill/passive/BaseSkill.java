package com.telmevex.car.view2d.skill.passive;

import java.util.ArrayList;

/**
 * A skill with levels 0..5; applyCurrentLevel copies the saved level's effect into play.
 */
public abstract class BaseSkill {
	protected String description;
	protected int skillId;
	protected SkillType type;
	protected ArrayList<SkillLevel> levels;
	protected int level;

	public abstract void applyCurrentLevel();

	public abstract long getDurationForLevel(int level);
}
