// Stand-in for PictureSelector (not served here): picks images through the system's picker or
// camera, turns the result into files, and previews picked files.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** For obtainMultipleResult, which copies picked content into the app's cache. */
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored: only images are offered, unlike the library's gallery, which shows the
     * kind of media given.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** The picked files of a result of forResult; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // appContext is set only by the constructor, so before any create in this process the list
        // is empty; the library reads the list from the result's extras instead.
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                String path = uri.getPath();
                if (!"file".equals(uri.getScheme())) {
                    File copy = new File(PictureFileUtils.getCacheDir(appContext), System.nanoTime() + ".jpg");
                    try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(copy)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    path = copy.getPath();
                }
                String type = appContext.getContentResolver().getType(uri);
                result.add(new LocalMedia(path, type != null ? type : URLConnection.guessContentTypeFromName(path)));
            }
            Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
            // Without an output file the system camera gives only a small thumbnail, so camera
            // picks are low resolution here; the library saves the full photo.
            if (uris.isEmpty() && thumb instanceof Bitmap) {
                // the camera's picture when no output file was asked for
                File file = new File(PictureFileUtils.getCacheDir(appContext), System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(new LocalMedia(file.getPath(), "image/jpeg"));
            }
        } catch (Exception e) {
            android.util.Log.w("PictureSelector", "cannot read the picked file", e);
        }
        return result;
    }

    /** Shows the picked image at this position full screen; a tap closes it. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.BLACK);
        image.setImageBitmap(BitmapFactory.decodeFile(medias.get(position).getPath()));
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type));
    }
}
