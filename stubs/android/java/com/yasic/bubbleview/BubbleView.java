// Stand-in for yasic BubbleView (not served here): each startAnimation call sends one of the given
// drawables floating up from the bottom, swaying, growing and fading out.
package com.yasic.bubbleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {

    private final Random random = new Random();
    private final List<Bubble> bubbles = new ArrayList<>();
    private List<Drawable> drawableList = new ArrayList<>();
    private int originsOffset;
    private int bottomPadding;
    private float scaleFrom = 1f;
    private float scaleTo = 1f;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableList(List<Drawable> drawableList) {
        this.drawableList = drawableList;
    }

    /** Horizontal offset of the start point from the centre, in pixels. */
    public void setOriginsOffset(int originsOffset) {
        this.originsOffset = originsOffset;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setScaleAnimation(float from, float to) {
        scaleFrom = from;
        scaleTo = to;
    }

    /** Starts one bubble in a view of this size; may be called from any thread. */
    public void startAnimation(int width, int height) {
        post(() -> {
            if (width <= 0 || height <= 0 || drawableList == null || drawableList.isEmpty()) {
                return;
            }
            Bubble bubble = new Bubble();
            bubble.drawable = drawableList.get(random.nextInt(drawableList.size()));
            bubble.x = width / 2f + originsOffset;
            bubble.sway = random.nextInt(Math.max(1, width / 2)) - width / 4f;
            ValueAnimator animator = bubble.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);
            animator.addUpdateListener(a -> invalidate());
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator a) {
                    bubbles.remove(bubble);
                    invalidate();
                }
            });
            bubbles.add(bubble);
            animator.start();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Bubble b : bubbles) {
            Drawable d = b.drawable;
            float t = (float) b.animator.getAnimatedValue();
            float scale = scaleFrom + (scaleTo - scaleFrom) * Math.min(1f, t * 3);
            int w = (int) (Math.max(d.getIntrinsicWidth(), 1) * scale) / 2;
            int h = (int) (Math.max(d.getIntrinsicHeight(), 1) * scale) / 2;
            float x = b.x + b.sway * (float) Math.sin(t * Math.PI);
            float y = (getHeight() - bottomPadding - h) * (1 - t) + h;
            d.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
            d.setAlpha((int) (255 * (1 - t)));
            d.draw(canvas);
        }
    }

    /** One drawable in flight: its start x, how far it sways and the animator driving it. */
    private static class Bubble {
        Drawable drawable;
        float x;
        float sway;
        ValueAnimator animator;
    }
}
