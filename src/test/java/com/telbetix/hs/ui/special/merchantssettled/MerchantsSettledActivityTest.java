/*
 * Tests the merchant application form. Both tests open it through openForm, which picks an area
 * tag, and then fill FIELDS with VALUES by index. A signed-in submit stores one application and
 * closes the form with a toast. A signed-out user is walked through each empty-field toast in
 * field order and is then told to sign in, with nothing stored.
 */
package com.telbetix.hs.ui.special.merchantssettled;

import static com.telbetix.hs.ui.special.specialevent.SpecialEventActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Test;

public class MerchantsSettledActivityTest extends ScreenTestBase {

    /**
     * FIELDS and VALUES pair by index, and their order is the order in which the form checks for
     * empty fields.
     */
    private static final int[] FIELDS = {R.id.et_sjmc, R.id.et_lxr, R.id.et_lxdh, R.id.et_lxqq, R.id.et_sjjj};
    private static final String[] VALUES = {"小店", "王五", "13900001111", "12345", "女装"};

    @Test
    public void anApplicationIsStoredAndTheFormCloses() {
        signIn();
        MerchantsSettledActivity form = openForm();
        for (int i = 0; i < FIELDS.length; i++) {
            type(form, FIELDS[i], VALUES[i]);
        }
        click(form, R.id.tv_confirm);
        waitFor(form::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());
        JsonObject a = server.table("merchant_applies").get(0).getAsJsonObject();
        // Area 3 is the value stored for the 白马 tag chosen in openForm.
        assertEquals("小店 3 13900001111 王五 12345 女装", a.get("merchant_name").getAsString() + " " + a.get("area").getAsInt() + " "
                + a.get("tel").getAsString() + " " + a.get("contact").getAsString() + " " + a.get("qq").getAsString() + " "
                + a.get("introduction").getAsString());
    }

    @Test
    public void eachEmptyFieldIsToldInOrderAndASignedOutUserIsSentToSignIn() {
        MerchantsSettledActivity form = openForm();
        String[] toasts = {"请输入商家名称", "请输入联系人", "请输入联系电话", "请输入联系QQ", "请输入商家简介"};
        for (int i = 0; i < FIELDS.length; i++) {
            // A single space must count as empty, so the form trims its input.
            type(form, FIELDS[i], " ");
            click(form, R.id.tv_confirm);
            assertEquals(toasts[i], toast());
            // Refilling the field before the next round makes the following field the first empty
            // one.
            type(form, FIELDS[i], VALUES[i]);
        }
        click(form, R.id.tv_confirm);
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(0, server.table("merchant_applies").size());
    }

    private MerchantsSettledActivity openForm() {
        MerchantsSettledActivity form = open(MerchantsSettledActivity.class);
        // clickText is retried until the area list has loaded a 白马 tag and that tag has been
        // tapped.
        waitFor(() -> clickText(form.findViewById(R.id.rv_area), "白马"));
        return form;
    }
}
