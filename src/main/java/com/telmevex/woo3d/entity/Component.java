package com.telmevex.woo3d.entity;

/**
 * A piece of an entity's state, found by its type. An entity holds at most one component of each
 * type.
 */
public abstract class Component {

	public enum ComponentType {
		MOVE, BUFF, MODEL3D, COLLISION, EFFECT, WAYPOINT, AI, SCORE, HANDLER
	}

	private Entity entity;

	public abstract ComponentType getType();

	public Entity getEntity() {
		return entity;
	}

	/**
	 * Called when the entity takes this component; siblings added before are reachable here.
	 */
	protected void onAttach(Entity container) {
		entity = container;
	}

	public void onReset() {
	}

	public final void resetComponent() {
		onReset();
	}

	public Component getComponent(ComponentType type) {
		return entity.getComponent(type);
	}
}
