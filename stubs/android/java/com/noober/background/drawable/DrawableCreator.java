// Stand-in for noober BackgroundLibrary's DrawableCreator (not served here): builds a rounded solid shape.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();

        public Builder setCornersRadius(float radius) {
            drawable.setCornerRadius(radius);
            return this;
        }

        public Builder setSolidColor(int color) {
            drawable.setColor(color);
            return this;
        }

        /**
         * Every build returns this one drawable; the library makes new ones.
         */
        public Drawable build() {
            return drawable;
        }
    }
}
