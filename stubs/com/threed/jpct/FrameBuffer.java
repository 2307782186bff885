package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE renderer's frame buffer: only its size.
 */
public class FrameBuffer {

	private final int width;
	private final int height;

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
