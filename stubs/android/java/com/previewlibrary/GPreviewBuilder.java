// Stand-in for ZoomPreviewPicture (not served here): collects the images and options and opens
// the preview activity (GPreviewActivity or the app's subclass).
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    public enum IndicatorType { Dot, Number }

    static final String KEY_DATA = "preview_data";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_FRAGMENT = "preview_fragment";
    static final String KEY_FULLSCREEN = "preview_fullscreen";
    static final String KEY_TYPE = "preview_type";

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent.setClass(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The activity to open, GPreviewActivity or a subclass. */
    public GPreviewBuilder to(Class<?> className) {
        intent.setClass(activity, className);
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        intent.putParcelableArrayListExtra(KEY_DATA, new ArrayList<>(data));
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setSingleData(T data) {
        ArrayList<IThumbViewInfo> list = new ArrayList<>();
        list.add(data);
        intent.putParcelableArrayListExtra(KEY_DATA, list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    /** The fragment class showing each image (BasePhotoFragment or a subclass). */
    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> className) {
        intent.putExtra(KEY_FRAGMENT, className);
        return this;
    }

    /** Kept for the callers; every page here closes the preview on a tap. */
    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(KEY_FULLSCREEN, fullscreen);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
