package com.threed.jpct;

import java.io.Serializable;

/**
 * Stand-in for the jPCT-AE renderer's vector (obfuscated names as the game calls them): real
 * vector math.
 */
public class SimpleVector implements Serializable {

	private static final long serialVersionUID = 1L;

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static SimpleVector create() {
		return new SimpleVector();
	}

	public static SimpleVector create(float x, float y, float z) {
		return new SimpleVector(x, y, z);
	}

	public static SimpleVector a() {
		return create();
	}

	public static SimpleVector a(float x, float y, float z) {
		return create(x, y, z);
	}

	/** A copy of v. */
	public static SimpleVector a(SimpleVector v) {
		return new SimpleVector(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	/** Scales this. */
	public void b(float s) {
		x *= s;
		y *= s;
		z *= s;
	}

	/** Adds v to this. */
	public void k(SimpleVector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	/** Subtracts v from this. */
	public void l(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	/** Normalized copy; a zero vector stays zero. */
	public SimpleVector b() {
		float len = c();
		return len == 0.0f ? new SimpleVector() : new SimpleVector(x / len, y / len, z / len);
	}

	/** Length. */
	public float c() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** this x v. */
	public SimpleVector d(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** Dot product. */
	public float e(SimpleVector v) {
		return x * v.x + y * v.y + z * v.z;
	}

	/** this - v. */
	public SimpleVector f(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	/** Distance to v. */
	public float g(SimpleVector v) {
		return f(v).c();
	}

	/** Angle to v in radians, 0..PI. */
	public float j(SimpleVector v) {
		float len = c() * v.c();
		if (len == 0.0f) {
			return 0.0f;
		}
		float cos = Math.max(-1.0f, Math.min(1.0f, e(v) / len));
		return (float) Math.acos(cos);
	}

	/** Angle to v in radians. */
	public float i(SimpleVector v) {
		return j(v);
	}

	/** Rotates this about the Y axis: x' = x cos - z sin, z' = x sin + z cos. */
	public void a(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float nx = x * cos - z * sin;
		z = x * sin + z * cos;
		x = nx;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
