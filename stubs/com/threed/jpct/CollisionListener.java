package com.threed.jpct;

import java.io.Serializable;

/**
 * Stand-in for the jPCT-AE renderer's collision listener.
 */
public interface CollisionListener extends Serializable {

	void collision(CollisionEvent event);

	boolean requiresPolygonIDs();
}
