package com.chad.library.adapter.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.dorrivex.baselibrary.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The adapter stand-in: holders of the generic superclass's class, child clicks, expand/collapse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseQuickAdapterTest {

    public static class RowHolder extends BaseViewHolder {
        public RowHolder(View view) {
            super(view);
        }
    }

    static class Row extends AbstractExpandableItem<Row> implements MultiItemEntity {
        final String text;

        Row(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }

    private RecyclerView list(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void holderClassChildClickAndExpand() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> clicked = new ArrayList<>();
        BaseQuickAdapter<Row, RowHolder> adapter = new BaseQuickAdapter<Row, RowHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(RowHolder helper, Row item) {
                helper.setText(android.R.id.text1, item.text).addOnClickListener(android.R.id.text1);
                assertTrue(helper instanceof RowHolder);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(position));
        Row faq = new Row("Q");
        faq.addSubItem(new Row("A"));
        adapter.setNewData(new ArrayList<>(Arrays.asList(faq, new Row("Q2"))));
        RecyclerView rv = list(activity, adapter);

        rv.getChildAt(1).findViewById(android.R.id.text1).performClick();
        assertEquals(Arrays.asList((Object) 1), clicked);
        assertEquals(1, adapter.expand(0));
        assertEquals("A", adapter.getItem(1).text);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.collapse(0));
        assertEquals("Q2", adapter.getItem(1).text);
    }
}
