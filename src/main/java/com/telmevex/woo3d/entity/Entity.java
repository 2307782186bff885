package com.telmevex.woo3d.entity;

import com.telmevex.woo3d.entity.Component.ComponentType;

/**
 * A game object made of components, one per type.
 */
public class Entity {

	private final Component[] components = new Component[ComponentType.values().length];

	public Component getComponent(ComponentType type) {
		return components[type.ordinal()];
	}

	public void addComponent(Component component) {
		components[component.getType().ordinal()] = component;
		component.onAttach(this);
	}
}
