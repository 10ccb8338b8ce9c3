/*
 * Opens the goods page of special event 3 and checks its title, the goods order under two sort
 * controls, and the drawer filter with one pick, a reset and another pick. names turns the visible
 * goods rows into one comma-separated string, and clickText finds a view by its exact text and
 * taps it.
 */
package com.telbetix.hs.ui.special.specialevent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Test;

public class SpecialEventActivityTest extends ScreenTestBase {

    @Test
    public void goodsOfASpecialSortAndFilter() {
        // The title extra is shown exactly as given, which the assertion below checks.
        SpecialEventActivity event = open(SpecialEventActivity.class, new Intent().putExtra("special_id", "3")
                .putExtra("title", "秋冬卫衣专场").putExtra("image", "images/special3.png"));
        RecyclerView goods = event.findViewById(R.id.mRecyclerView);
        assertEquals("秋冬卫衣专场", ((TextView) event.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> names(goods).equals("加绒连帽卫衣,儿童运动长裤,"));

        // Control 2 reverses the two goods, and control 1 restores the first order.
        click(event, R.id.ll_filter_2);
        waitFor(() -> names(goods).equals("儿童运动长裤,加绒连帽卫衣,"));
        click(event, R.id.ll_filter_1);
        waitFor(() -> names(goods).equals("加绒连帽卫衣,儿童运动长裤,"));

        click(event, R.id.ll_filter_3);
        View drawer = event.findViewById(R.id.rv_drawer);
        // clickText is passed to waitFor because it returns false until the drawer entry exists,
        // so the poll repeats until the tap happens.
        waitFor(() -> clickText(drawer, "小童星"));
        click(event, R.id.tv_filter_3_confirm);
        waitFor(() -> names(goods).equals("儿童运动长裤,"));
        // After the reset only the 十三行 pick applies, so the list holds the other item.
        click(event, R.id.tv_filter_3_reset);
        waitFor(() -> clickText(drawer, "十三行"));
        click(event, R.id.tv_filter_3_confirm);
        waitFor(() -> names(goods).equals("加绒连帽卫衣,"));
    }

    /** The goods names in the list, in order. */
    public static String names(RecyclerView list) {
        // Each name is followed by a comma, so rows named X and Y give X,Y, with a trailing comma,
        // and no rows give an empty string; only laid-out rows count.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_product_name)).getText()).append(',');
        }
        return out.toString();
    }

    /** Taps the clickable view around the text; false when no view shows it. */
    public static boolean clickText(View root, String text) {
        // The match is on the whole text, not a part of it; from the matching view the method
        // climbs to the nearest clickable ancestor, since the text view itself may not take taps.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            click(v);
            return true;
        }
        // The search is depth-first in child order and the first match wins, so a text shown twice
        // taps only the earlier view.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
