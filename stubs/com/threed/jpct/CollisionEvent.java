package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE renderer's collision event, handed to the listeners of a hit object.
 */
public class CollisionEvent {

	CollisionEvent() {
	}
}
