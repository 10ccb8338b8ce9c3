/*
 * Shows a full-screen image preview with a save button; a tap saves the picture on the page
 * currently shown.
 */
package com.telbetix.hs.widget.zoompreviewpicture;

import android.os.Bundle;
import android.view.View;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.telbetix.hs.R;
import com.telbetix.hs.utils.ImageUtil;

public class CustomActivity extends GPreviewActivity {
    @Override
    public int setContentLayout() {
        return R.layout.customactivity_image_preview_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_save).setOnClickListener(view -> {
            // The current pager index picks the fragment, which relies on the fragment list being
            // in the same order as the pager pages.
            String url = ((BasePhotoFragment) getFragments().get(getViewPager().getCurrentItem())).getBeanViewInfo().getUrl();
            ImageUtil.loadImageToSDCard(this, url);
        });
    }
}
