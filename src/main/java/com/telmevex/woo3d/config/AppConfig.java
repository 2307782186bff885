package com.telmevex.woo3d.config;

public class AppConfig {

	/** Debug logging on. */
	public static boolean enabled = true;
	public static boolean inGameScene;
	/** Loaded textures between two uploads to the frame buffer. */
	public static int progressUpdateInterval = 5;
	public static boolean textureFiltering = true;
}
