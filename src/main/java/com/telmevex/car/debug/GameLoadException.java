package com.telmevex.car.debug;

/**
 * The save could not be loaded at startup.
 */
public class GameLoadException extends RuntimeException {
	public GameLoadException(String message) {
		super(message);
	}
}
