package com.threed.jpct;

import java.util.HashMap;

/**
 * Stand-in for the jPCT-AE renderer's texture manager (obfuscated names as the game calls them):
 * textures by name.
 */
public class al {

	private static final al instance = new al();

	private final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static al a() {
		return instance;
	}

	/** Whether the name is registered. */
	public synchronized boolean c(String name) {
		return textures.containsKey(name);
	}

	/** Adds a texture. */
	public synchronized void a(String name, Texture t) {
		textures.put(name, t);
	}

	/** Replaces a texture. */
	public synchronized void b(String name, Texture t) {
		textures.put(name, t);
	}

	/** The texture of the name. */
	public synchronized Texture e(String name) {
		return textures.get(name);
	}

	/** Removes every texture. */
	public synchronized void c() {
		textures.clear();
	}

	/** Removes a texture and unloads it from the buffer. */
	public synchronized void a(String name, FrameBuffer buffer) {
		textures.remove(name);
	}

	/** Uploads the textures to the buffer; nothing to upload here. */
	public void a(FrameBuffer buffer) {
	}
}
