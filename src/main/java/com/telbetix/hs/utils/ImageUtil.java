/*
 * Loads server images into ImageViews with Glide, optionally cropped with rounded corners, and
 * saves an image to shared storage. Every path goes through checkUrl. Every load into a view goes
 * through the private load, which adds a light grey placeholder and error image. The corner radius
 * is 5dp, turned into pixels by DensityUtils. The nested TopRoundedCorners is a Glide
 * transformation that rounds only the top edge.
 */
package com.telbetix.hs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.telbetix.hs.api.HostUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Image loading through Glide; relative paths from the server are resolved against the image host
 * (the system property "hs.host" when set, else HostUrl.IMAG_HOST_URL).
 */
public class ImageUtil {

    /**
     * Radius in dp; each view converts it with its own density.
     */
    private static final int RADIUS_DP = 5;

    /**
     * The full URL of an image path; absolute URLs and empty values are returned unchanged.
     */
    public static String checkUrl(String url) {
        // Anything with a scheme, such as an https address, is taken as already complete.
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        String host = System.getProperty("hs.host", HostUrl.IMAG_HOST_URL);
        // One leading slash is dropped, so "/a.png" and "a.png" give the same URL.
        return host + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static void load(ImageView iv, String url, RequestOptions options) {
        // Glide.with(iv) ties the request to the view's lifecycle and replaces any earlier load
        // into the same view.
        Glide.with(iv).load(checkUrl(url))
                .apply(options.placeholder(new ColorDrawable(Color.LTGRAY)).error(new ColorDrawable(Color.LTGRAY)))
                .into(iv);
    }

    public static void load(ImageView iv, String url) {
        load(iv, url, new RequestOptions());
    }

    public static void loadRoundedRectangle(ImageView iv, String url) {
        int radius = DensityUtils.dp2px(iv.getContext(), RADIUS_DP);
        // CenterCrop runs first, so the corners are cut from the size the view finally shows.
        load(iv, url, new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)));
    }

    /**
     * Rounded like loadRoundedRectangle; the shadow comes from the view's own background.
     */
    public static void loadRoundedRectangleShadow(ImageView iv, String url) {
        loadRoundedRectangle(iv, url);
    }

    /**
     * Rounds only the two top corners, for cards whose text sits below the picture.
     */
    public static void loadTOPRoundedRectangle(ImageView iv, String url) {
        int radius = DensityUtils.dp2px(iv.getContext(), RADIUS_DP);
        // Same crop first, then only the top corners are rounded.
        load(iv, url, new RequestOptions().transforms(new CenterCrop(), new TopRoundedCorners(radius)));
    }

    /**
     * Downloads the picture into the public Pictures folder and toasts where it went.
     */
    @SuppressWarnings("CheckResult")
    public static void loadImageToSDCard(Context context, String url) {
        // The application context keeps the background work from holding on to an Activity.
        Context app = context.getApplicationContext();
        Observable.fromCallable(() -> {
            // submit().get() blocks until the image is ready, which is why this runs on the io
            // scheduler.
            Bitmap bitmap = Glide.with(app).asBitmap().load(checkUrl(url)).submit().get();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hs");
            // The result is ignored; if the folder cannot be made, opening the stream throws and
            // the failure toast shows.
            dir.mkdirs();
            // The name is the current time in milliseconds, so each save makes a new file.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // Full quality. The try-with-resources block closes the stream even when compress
                // fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getPath();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> ToastUtil.s("图片已保存到 " + path), e -> ToastUtil.s("图片保存失败"));
    }

    /**
     * Paints the source through one shader twice: a fully rounded rectangle, then a plain
     * rectangle over the lower part.
     */
    private static class TopRoundedCorners extends BitmapTransformation {
        private final int radius;

        TopRoundedCorners(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
            int w = src.getWidth();
            int h = src.getHeight();
            // Taken from Glide's pool at the source size; outWidth and outHeight are not used.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            // First pass rounds all four corners. The second pass repaints from the radius down to
            // the bottom, with Math.min keeping it inside pictures shorter than the radius. With
            // radius 14 on a 300-pixel picture, rows 14 to 300 are repainted square.
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            // Squares the bottom corners again.
            canvas.drawRect(0, Math.min(radius, h), w, h, paint);
            // Detaches the pooled bitmap from the canvas before Glide takes it.
            canvas.setBitmap(null);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the key, so cached results for different radii stay apart.
            messageDigest.update(("TopRoundedCorners" + radius).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode depend only on the radius, in line with the disk cache key, so
            // Glide can match cached results.
            return o instanceof TopRoundedCorners && ((TopRoundedCorners) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("TopRoundedCorners" + radius).hashCode();
        }
    }
}
