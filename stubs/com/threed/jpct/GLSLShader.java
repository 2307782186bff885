package com.threed.jpct;

import java.util.HashMap;

/**
 * Stand-in for the jPCT-AE renderer's shader: keeps its sources and uniforms; nothing is compiled.
 */
public class GLSLShader {

	private final String vertexSource;
	private final String fragmentSource;
	private final HashMap<String, Float> uniforms = new HashMap<String, Float>();

	public GLSLShader(String vertexSource, String fragmentSource) {
		this.vertexSource = vertexSource;
		this.fragmentSource = fragmentSource;
	}

	/** Sets a uniform. */
	public void a(String name, float value) {
		uniforms.put(name, value);
	}
}
