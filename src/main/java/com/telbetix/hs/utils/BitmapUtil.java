package com.telbetix.hs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * The bitmap as a JPEG of the given quality (0-100) in Base64 without line breaks.
     */
    public static String bitmaptoBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes a picture file, scaled down by powers of two until no side exceeds 1280 pixels.
     */
    public static Bitmap getBitmapByPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so the picture is never decoded at full resolution.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // E.g. 4000x3000: 4000/2 is 2000 and 4000/4 is 1000, so the sample is 4 and the result
        // about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap's average colour.
     */
    public static int getPaletteColor(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
    }

    /**
     * Whether the colour {red, green, blue} is dark (its grey level is below 192).
     */
    public static boolean isShenRGB(int[] rgb) {
        // Luma weights, e.g. {255,255,255} gives 255 (light) and {0,0,255} gives 29.07 (dark).
        return rgb[0] * 0.299 + rgb[1] * 0.587 + rgb[2] * 0.114 < 192;
    }
}
