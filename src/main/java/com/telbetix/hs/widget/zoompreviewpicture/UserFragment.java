package com.telbetix.hs.widget.zoompreviewpicture;

import com.previewlibrary.view.BasePhotoFragment;

/**
 * The app's page of the big-picture preview (the goods banner opens it).
 */
public class UserFragment extends BasePhotoFragment {
}
