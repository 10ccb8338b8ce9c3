// Stand-in for ZoomPreviewPicture (not served here): one image to preview and where its thumbnail sits.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    /** Screen bounds of the thumbnail the preview opens from. */
    Rect getBounds();

    /** The video's URL when the entry is a video, else null. */
    String getVideoUrl();
}
