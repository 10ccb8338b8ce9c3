/*
 * Covers the goods detail screen, reading the test server's carts and collects tables. The first
 * test opens detail from MainActivity, so after adding through the spec sheet it can check the
 * cart badge and the tab switch on the main screen. The second opens detail straight from an
 * intent to check the quantity bounds and the buy-now intent. The third covers a gallery that
 * starts with a video, favouriting, sharing with and without a client, and the shop and chat
 * buttons. Two local helpers read a TextView's text by id, from an activity or from a dialog.
 */
package com.telbetix.hs.ui.special.goodsdetail;

import static com.telbetix.hs.ui.special.search.SearchActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.customerservice.ChatMerchantActivity;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.previewlibrary.GPreviewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The 3000dp-tall screen lets views far down the page be laid out, which the text and isShown
 * checks rely on.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class GoodsDetailActivityTest extends ScreenTestBase {

    @Test
    public void specDialogAddsToCartAndBadgesUpdate() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // Started from MainActivity so that, once detail finishes, the cart badge in the main tab
        // bar and the main pager's current page can be read.
        GoodsDetailActivity.start(main, 2);
        Activity d = openNext(main);
        waitFor(() -> texts(d).contains("纯棉宽松T恤") && texts(d).contains("条纹针织开衫"));
        String shown = texts(d);
        for (String s : new String[]{"￥39.90", "5 件成团,已拼", "潮流女装馆", "档口地址:沙河市场一楼A101", "7天无理由退换",
                "面料", "棉95% 氨纶5%", "衣长 | 68cm", "法式碎花连衣裙", "收藏"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals("2", text(d, R.id.tv_goods_number));
        assertTrue(d.findViewById(R.id.tv_ship).isShown());
        // Two dots under the gallery mean two image pages for goods 2.
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.ll_main_dot)).getChildCount());
        // The description web view must load a URL that ends in the goods id.
        assertTrue(((WebView) d.findViewById(R.id.webView)).getUrl().endsWith("content/goods/2"));

        click(d, R.id.tv_add_shopcart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet opens with a colour and a size already chosen.
        assertEquals("已选: 白色 , M", text(sheet, R.id.tv_selected_attrs));
        click(item(sheet.getWindow().getDecorView(), "黑色"));
        click(item(sheet.getWindow().getDecorView(), "XL"));
        assertEquals("已选: 黑色 , XL", text(sheet, R.id.tv_selected_attrs));
        // Two adds from the starting quantity of 1 give 3, which the stored cart line, the detail
        // badge and the main tab must all show.
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.tv_confirm));
        waitFor(() -> !sheet.isShowing());
        JsonObject line = server.table("carts").get(0).getAsJsonObject();
        // Black with XL must resolve to sku 1010.
        assertEquals(1010, line.get("sku_id").getAsInt());
        assertEquals(3, line.get("num").getAsInt());
        waitFor(() -> d.findViewById(R.id.tv_goodscart_count).isShown());
        assertEquals("3", text(d, R.id.tv_goodscart_count));
        assertTrue(texts(main.findViewById(R.id.mTabLayout)).contains("购物车 | 3 | "));

        // The cart icon closes detail and leaves the main pager on page 3.
        click(d, R.id.iv_shopcart);
        assertTrue(d.isFinishing());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void quantityStaysWithinOneToFiftyAndBuyNowOpensPreview() {
        signIn();
        Activity d = open(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "1"));
        waitFor(() -> texts(d).contains("法式碎花连衣裙"));
        assertTrue(texts(d).contains("限量 50 件, 已抢 36 件"));
        RadioGroup fit = d.findViewById(R.id.rg_sort);
        assertEquals("宽松", ((RadioButton) fit.findViewById(fit.getCheckedRadioButtonId())).getText().toString());
        click(d, R.id.tv_buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A minus at 1 is ignored, so the quantity never drops below 1.
        click(sheet.findViewById(R.id.tv_sub));
        assertEquals("1", text(sheet, R.id.tv_num));
        // 52 adds starting from 1 would reach 53, but the count must stop at 50.
        for (int i = 0; i < 52; i++) sheet.findViewById(R.id.tv_add).performClick();
        assertEquals("50", text(sheet, R.id.tv_num));
        // One minus from 50 leaves 49, which appears as the middle field of the buys extra.
        click(sheet.findViewById(R.id.tv_sub));
        click(item(sheet.getWindow().getDecorView(), "L"));
        click(sheet.findViewById(R.id.tv_confirm));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(OrderPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002,49,1", next.getStringExtra("buys"));

        // The product image in the sheet opens the image preview.
        click(sheet.findViewById(R.id.iv_product));
        assertEquals(GPreviewActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteShareShopServiceAndVideoPage() {
        signIn();
        Activity d = open(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "6"));
        waitFor(() -> texts(d).contains("条纹针织开衫"));
        // Three dots for goods 6: a video page and two image pages.
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.ll_main_dot)).getChildCount());
        ViewPager pager = d.findViewById(R.id.vp_main);
        assertTrue(pager.getChildAt(0) instanceof JZVideoPlayerStandard);
        // Tapping the first image page starts an activity whose class name ends with
        // CustomActivity.
        click(pager.getChildAt(1));
        assertTrue(shadowOf(d).getNextStartedActivity().getComponent().getClassName().endsWith("CustomActivity"));
        // past the first loop (video, image, image) the first image still opens the preview at itself
        pager.setCurrentItem(4, false);
        idle(50);
        // The leftmost non-video child is taken as that image, because the order of ViewPager's
        // children need not follow page order.
        View image = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (!(page instanceof JZVideoPlayerStandard) && (image == null || page.getLeft() < image.getLeft())) image = page;
        }
        click(image);
        // preview_index 0 means the preview opens at the first image, not at the pager position.
        assertEquals(0, shadowOf(d).getNextStartedActivity().getIntExtra("preview_index", -1));

        // Collect stores a record holding the goods id; a second tap removes it and the label
        // turns back.
        click(d, R.id.tv_collect);
        waitFor(() -> "已收藏".equals(text(d, R.id.tv_collect)));
        assertEquals("6", server.table("collects").get(0).getAsJsonObject().get("target_id").getAsString());
        click(d, R.id.tv_collect);
        waitFor(() -> "收藏".equals(text(d, R.id.tv_collect)));
        assertEquals(0, server.table("collects").size());

        // Share item 0 with no QQ client present only shows a toast.
        click(d, R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("未安装QQ客户端", toast());
        // installClient marks WeChat as present for the next share, and it is reset with null
        // right after the click, before the toast is read.
        UMShareAPI.installClient(SHARE_MEDIA.WEIXIN, Collections.emptyMap());
        click(d, R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        UMShareAPI.installClient(SHARE_MEDIA.WEIXIN, null);
        assertEquals("已分享到微信: 条纹针织开衫", toast());

        click(d, R.id.tv_shop);
        Intent shop = shadowOf(d).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop button passes the shop id, and the service button passes a chat user id with
        // the prefix shop_.
        assertEquals("1", shop.getStringExtra("shopId"));
        click(d, R.id.tv_service);
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(ChatMerchantActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop_1", chat.getStringExtra("userId"));
        // Nothing else was started and detail stays open after these buttons.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertFalse(d.isFinishing());
    }

    /**
     * Reads the text by id; a missing id gives a NullPointerException and a view that isn't a
     * TextView gives a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup among a dialog's views.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
