// Stand-in for ZoomPreviewPicture (not served here): one preview page, the image fitted on black,
// loaded through the app's ZoomMediaLoader; a tap closes the preview.
package com.previewlibrary.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Shows the argument's image in a plain ImageView fitted on black, loaded through the registered
 * loader when one exists, with the error drawable on failure; unlike the library's page, there is
 * no pinch zoom or video play button.
 */
public class BasePhotoFragment extends Fragment {

    public static final String KEY_INFO = "preview_info";

    protected ImageView imageView;

    public IThumbViewInfo getBeanViewInfo() {
        return getArguments() == null ? null : (IThumbViewInfo) getArguments().getParcelable(KEY_INFO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> getActivity().finish());
        IThumbViewInfo info = getBeanViewInfo();
        if (info != null && ZoomMediaLoader.getInstance().getLoader() != null) {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, info.getUrl(), imageView, new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }
            });
        }
        return imageView;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ZoomMediaLoader.getInstance().getLoader() != null) {
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
