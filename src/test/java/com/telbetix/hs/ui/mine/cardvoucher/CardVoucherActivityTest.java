/*
 * Opens the coupon screen from the mine tab. It checks that usable coupons are listed first and
 * that expired ones appear only after switching to the second tab.
 */
package com.telbetix.hs.ui.mine.cardvoucher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.telbetix.hs.R;
import com.telbetix.hs.ui.mine.MineScreenTest;

import org.junit.Test;

public class CardVoucherActivityTest extends MineScreenTest {

    @Test
    public void showsUsableThenExpiredCoupons() {
        signIn();
        Activity a = fromMine(R.id.tv_mine_kaquan);
        assertTrue(a instanceof CardVoucherActivity);
        waitFor(() -> texts(a).contains("满100减20"));
        String usable = texts(a);
        assertTrue(usable, usable.contains("￥10.00 | 满50.00元可用 | 满50减10 | "));
        // (?s) lets .* cross line breaks. The pattern checks the validity-range layout without
        // fixing any dates.
        assertTrue(usable, usable.matches("(?s).*满100减20 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
        assertFalse(usable.contains("已过期 满30减5"));

        // The TabLayout's first child is its tab strip, and child 1 of the strip is the second
        // tab.
        click(((ViewGroup) ((TabLayout) a.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        waitFor(() -> texts(a).contains("已过期 满30减5"));
        assertTrue(texts(a).contains("￥5.00 | 满30.00元可用 | 已过期 满30减5"));
    }
}
