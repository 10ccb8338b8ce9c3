// Replacement for the dawn video player library (not served here): the served cn.jzvd player under this name.
package com.dawn.videoplayerlibrary;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
