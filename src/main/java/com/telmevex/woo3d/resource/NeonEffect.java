package com.telmevex.woo3d.resource;

/**
 * Pulsing glow; time runs 0..1 over 3 seconds (EffectManager advances it).
 */
public class NeonEffect extends Effect {

	float time;

	public NeonEffect() {
		super("precision mediump float;\nuniform sampler2D textureUnit0;\nuniform float time;\nvarying vec2 uv;\n"
				+ "void main() { vec4 c = texture2D(textureUnit0, uv);\n"
				+ "  gl_FragColor = c * (1.0 + 0.5 * sin(time * 6.2831853)); }\n");
	}
}
