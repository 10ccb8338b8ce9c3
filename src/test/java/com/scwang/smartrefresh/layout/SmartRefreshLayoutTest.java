package com.scwang.smartrefresh.layout;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivex.baselibrary.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The refresh stand-in: a pull down at the top refreshes once until finishRefresh, a pull up at
 * the bottom loads more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SmartRefreshLayoutTest {

    @Test
    public void pullRefreshesAndLoadsMore() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout l = new SmartRefreshLayout(a);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        l.addView(rv);
        a.setContentView(l);
        l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 1080, 1920);
        int[] n = new int[2];
        l.setOnRefreshListener(r -> n[0]++);
        l.setOnLoadMoreListener(r -> n[1]++);
        drag(l, 100, 900);
        drag(l, 100, 900);
        // busy until finishRefresh
        assertEquals(1, n[0]);
        l.finishRefresh();
        drag(l, 100, 900);
        assertEquals(2, n[0]);
        l.finishRefresh();
        drag(l, 900, 100);
        assertEquals(1, n[1]);
    }

    private void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, from + (to - from) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 500, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
