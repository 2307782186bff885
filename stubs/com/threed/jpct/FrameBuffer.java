package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE renderer's frame buffer: nothing is drawn into it.
 */
public class FrameBuffer {

	public FrameBuffer(int width, int height) {
	}
}
