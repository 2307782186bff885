package com.telmevex.woo3d.geom;

import com.threed.jpct.SimpleVector;

public class VectorMath {

	/**
	 * out = a x b; out may be a or b.
	 */
	public static void cross(SimpleVector a, SimpleVector b, SimpleVector out) {
		float x = a.y * b.z - a.z * b.y;
		float y = a.z * b.x - a.x * b.z;
		float z = a.x * b.y - a.y * b.x;
		out.set(x, y, z);
	}
}
