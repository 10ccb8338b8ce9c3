/*
 * Tests the refund application screen, opened with an order id, the id of one goods line and a
 * modify flag. The first case walks the camera permission request and picks a generated PNG from
 * the gallery. It then submits reason, remark and amount and checks the stored refund and its
 * uploaded image path. Finally it reopens in modify mode and changes the reason. The second case
 * checks that a missing reason and a second application for the same line are both refused.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telbetix.hs.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OrderApplyRefundActivityTest extends OrderTestBase {

    private OrderApplyRefundActivity apply(String id, boolean modify) {
        // Takes the first goods line of the order as stored on the server; the orders here are for
        // SKU 1001, whose price ￥89.00 marks the screen as loaded.
        String line = row("orders", id).getAsJsonArray("goodsList").get(0).getAsJsonObject().get("id").getAsString();
        OrderApplyRefundActivity screen = open(OrderApplyRefundActivity.class, new Intent().putExtra("order_id", id)
                .putExtra("order_goods_id", line).putExtra("isModifyApply", modify));
        waitFor(() -> texts(screen).contains("￥89.00"));
        return screen;
    }

    private void reason(OrderApplyRefundActivity screen, String reason) {
        click(screen, R.id.order_refund_reason_tv);
        tap(dialog(), reason);
    }

    @Test
    public void appliesWithAPictureThenModifies() throws IOException {
        signIn();
        String id = shipped("1001,1,1");
        OrderApplyRefundActivity screen = apply(id, false);
        assertTrue(texts(screen).contains("法式碎花连衣裙"));
        RecyclerView pictures = screen.findViewById(R.id.mImageRecyclerView);
        // The first cell of the picture list adds pictures; without permissions the tap only asks
        // for the camera.
        click(pictures.getChildAt(0));
        assertTrue(shadowOf(screen).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.CAMERA));

        // Grants camera and storage so the second tap reaches the source dialog instead of asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(pictures.getChildAt(0));
        tap(dialog(), "相册");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a real 8×8 PNG into the cache so the picked Uri points at a readable image file.
        File png = new File(screen.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the gallery result by hand against the intent that was started, since
        // Robolectric does not pass results between activities on its own.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle(100);
        // One picked picture brings the picture list to two items.
        assertEquals(2, pictures.getAdapter().getItemCount());

        reason(screen, "尺码不合适");
        type(screen, R.id.problem_description_et, "偏小");
        click(screen, R.id.tv_submit);
        waitFor(screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("order_refund", false));
        JsonObject refund = server.table("refunds").get(0).getAsJsonObject();
        // Joins reason, remark and amount into one string so a single assert covers all three.
        assertEquals("尺码不合适 偏小 89.00", refund.get("refund_reason").getAsString() + " "
                + refund.get("remark").getAsString() + " " + refund.get("refund_money").getAsString());
        // The stored image is a server path under uploads/ rather than the local file.
        assertTrue(refund.get("images").getAsString().startsWith("uploads/"));

        OrderApplyRefundActivity modify = apply(id, true);
        assertTrue(texts(modify), texts(modify).contains("退款申请修改") && texts(modify).contains("尺码不合适"));
        reason(modify, "其他");
        click(modify, R.id.tv_submit);
        waitFor(modify::isFinishing);
        assertEquals("其他", server.table("refunds").get(0).getAsJsonObject().get("refund_reason").getAsString());
    }

    @Test
    public void refusedApplications() {
        signIn();
        String id = shipped("1001,1,1");
        OrderApplyRefundActivity screen = apply(id, false);
        click(screen, R.id.tv_submit);
        // Submitting with no reason picked is rejected with the server's missing-parameter message
        // and creates no refund row.
        waitFor(() -> "缺少参数 refund_reason".equals(toast()));
        assertEquals(0, server.table("refunds").size());

        reason(screen, "不想要了");
        click(screen, R.id.tv_submit);
        waitFor(screen::isFinishing);
        // Reopening with the same intent targets the same goods line, so the screen reports an
        // existing application on load and again on submit; the 500 ms idle gives the submit time
        // to run before the toast is read.
        OrderApplyRefundActivity again = open(OrderApplyRefundActivity.class, screen.getIntent());
        waitFor(() -> "该商品已申请售后".equals(toast()));
        click(again, R.id.tv_submit);
        idle(500);
        assertEquals("该商品已申请售后", toast());
    }
}
