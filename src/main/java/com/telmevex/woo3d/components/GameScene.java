package com.telmevex.woo3d.components;

import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;
import com.telmevex.woo3d.activity.GameActivity;
import com.telmevex.woo3d.context.GameController;

/**
 * The game the engine runs. onUpdate, onRender and handleMessage run on the frame thread; the
 * controller's pause and resume reach it as its listener.
 */
public abstract class GameScene implements GameController.Listener {

	public abstract void onCreate(GameActivity activity);

	public abstract void onUpdate(long elapsedMillis);

	public abstract void onRender(World world, FrameBuffer buffer, long elapsedMillis);

	public abstract boolean onTouch(MotionEvent event);

	public abstract boolean handleMessage(int id, Object[] params);

	public abstract void release();
}
