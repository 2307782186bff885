package raft.jpct.bones;

/**
 * Stand-in for the Bones library's quaternion: set and spherical interpolation.
 */
public class Quaternion {

	public float x;
	public float y;
	public float z;
	public float w = 1.0f;

	public Quaternion set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}

	/**
	 * Sets this to the interpolation from q1 (t = 0) to q2 (t = 1) along the shorter arc; q2 is
	 * negated in place when that arc needs it.
	 */
	public Quaternion slerp(Quaternion q1, Quaternion q2, float t) {
		if (q1.x == q2.x && q1.y == q2.y && q1.z == q2.z && q1.w == q2.w) {
			return set(q1.x, q1.y, q1.z, q1.w);
		}
		float dot = q1.x * q2.x + q1.y * q2.y + q1.z * q2.z + q1.w * q2.w;
		if (dot < 0.0f) {
			q2.set(-q2.x, -q2.y, -q2.z, -q2.w);
			dot = -dot;
		}
		float s0 = 1.0f - t;
		float s1 = t;
		if (1.0f - dot > 0.1f) {
			float theta = (float) Math.acos(dot);
			float sin = (float) Math.sin(theta);
			s0 = (float) Math.sin(s0 * theta) / sin;
			s1 = (float) Math.sin(t * theta) / sin;
		}
		return set(s0 * q1.x + s1 * q2.x, s0 * q1.y + s1 * q2.y, s0 * q1.z + s1 * q2.z, s0 * q1.w + s1 * q2.w);
	}
}
