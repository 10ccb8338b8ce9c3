// Stand-in for the Umeng share SDK (no Umeng service here): an image resource to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * Keeps no image in this stub, unlike Umeng.
     */
    public UMImage(Context context, int resId) {
    }
}
