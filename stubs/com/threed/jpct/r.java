package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the jPCT-AE renderer's hook (obfuscated name as the game calls it) for the loader
 * through which it opens named files.
 */
public class r {

	public interface Loader {
		InputStream open(String name) throws IOException;
	}

	static Loader loader;

	public static void a(Loader l) {
		loader = l;
	}
}
