package com.telbetix.hs.widget;

import android.content.Context;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;

/**
 * The replay screen's video player; built in code so the screen can override its Wi-Fi prompt.
 */
public class LivePastJZVideoPlayerStandard extends JZVideoPlayerStandard {

    /**
     * Only the code constructor is declared, so no layout can inflate it.
     */
    public LivePastJZVideoPlayerStandard(Context context) {
        super(context);
    }
}
