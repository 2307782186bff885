package com.telmevex.car.main;

import com.telmevex.car.view2d.init2d.GameInit;
import com.telmevex.woo3d.audio.MusicPlayer;

/**
 * A menu screen: the music pauses with it unless GameInit.keepMusic, and resumes when it has focus.
 */
public abstract class MusicScreen extends LifecycleActivity {
    @Override
    protected void onPause() {
        if (!GameInit.keepMusic) {
            MusicPlayer.getInstance().pause();
        }
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!MusicPlayer.getInstance().isPlaying()) {
                MusicPlayer.getInstance().resume();
            }
            GameInit.keepMusic = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
