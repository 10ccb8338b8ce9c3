/*
 * Checks the hot-sale screen: once its banner holds one entry and the list shows three goods, each
 * sort tab must produce an exact order of names, and the first tab brings back the starting order.
 */
package com.telbetix.hs.ui.special.hotsale;

import static com.telbetix.hs.ui.special.specialevent.SpecialEventActivityTest.names;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Test;

public class HotSaleActivityTest extends ScreenTestBase {

    @Test
    public void hotGoodsUnderTheirBannerSortByTimeSalesAndPrice() {
        HotSaleActivity hot = open(HotSaleActivity.class);
        RecyclerView goods = hot.findViewById(R.id.mRecyclerView);
        // The banner widget's first child is the RecyclerView whose adapter holds the banner
        // pages.
        RecyclerView banner = (RecyclerView) ((ViewGroup) hot.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getItemCount() == 1 && names(goods).equals("法式碎花连衣裙,纯棉宽松T恤,加绒连帽卫衣,"));

        click(hot, R.id.ll_filter_2);
        waitFor(() -> names(goods).equals("纯棉宽松T恤,加绒连帽卫衣,法式碎花连衣裙,"));
        click(hot, R.id.ll_filter_3);
        waitFor(() -> names(goods).equals("纯棉宽松T恤,法式碎花连衣裙,加绒连帽卫衣,"));
        click(hot, R.id.ll_filter_1);
        waitFor(() -> names(goods).equals("法式碎花连衣裙,纯棉宽松T恤,加绒连帽卫衣,"));
    }
}
