/*
 * Exercises the address list and its form: adding, editing, moving the default flag, picking an
 * address for a caller, and the order of the form's checks. Each step is checked twice: on screen
 * after a pause and resume makes the list reload, and in the server's addresses table, read by
 * recipient name through stored. pickArea confirms the area dialog's first choice, and save taps
 * the form's toolbar action.
 */
package com.telbetix.hs.ui.mine.chao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.bean.AddressListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AddressActivityTest extends ScreenTestBase {

    /** Opens the area picker and confirms its first choice (广东省 广州市 天河区). */
    private static void pickArea(AddressInfoActivity info) {
        click(info, R.id.tvArea);
        // The picker appears asynchronously, so this waits until the latest dialog is both present
        // and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        click(button(picker.getWindow().getDecorView(), "确定"));
    }

    private static View button(View view, String text) {
        // contentEquals compares against the CharSequence itself, which may be styled text rather
        // than a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The instanceof check sits in the loop condition, so leaf views skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void save(AddressInfoActivity info) {
        click(info.getToolbar().getRightView(0));
    }

    private JsonObject stored(String name) {
        // Returns the first row whose uname matches, or null when none does.
        for (JsonElement a : server.table("addresses")) if (name.equals(a.getAsJsonObject().get("uname").getAsString())) return a.getAsJsonObject();
        return null;
    }

    private static View row(RecyclerView list, String text) {
        // Only children currently laid out in the list are searched. Rows not found fail with an
        // AssertionError naming the text.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void addEditAndPickAnAddress() {
        signIn();
        // Built through a controller so the test can later pause and resume the list, which makes
        // it fetch again.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(rows).contains("收货人：小红"));

        click(list.getToolbar().getRightView(0));
        AddressInfoActivity add = (AddressInfoActivity) openNext(list);
        assertTrue(texts(add).contains("新增收货地址"));
        type(add, R.id.etName, "小明");
        type(add, R.id.etPhone, "13912345678");
        pickArea(add);
        assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.tvArea)).getText().toString());
        type(add, R.id.etDetail, "体育西路200号");
        ((SwitchButton) add.findViewById(R.id.mSwitchBtn)).toggle(false);
        save(add);
        waitFor(add::isFinishing);
        // Saving a new default clears the old one, leaving a single row with is_default 1.
        assertEquals(1, stored("小明").get("is_default").getAsInt());
        assertEquals(0, stored("小红").get("is_default").getAsInt());
        assertEquals("天河区", stored("小明").get("district_name").getAsString());

        // The list does not change on its own after the form closes. The pause and resume make it
        // reload.
        controller.pause().resume();
        waitFor(() -> texts(rows).contains("收货人：小明"));
        assertTrue(row(rows, "小明").findViewById(R.id.tvDefault).isShown());
        assertFalse(row(rows, "小红").findViewById(R.id.tvDefault).isShown());

        click(row(rows, "小红").findViewById(R.id.ivEdit));
        AddressInfoActivity edit = (AddressInfoActivity) openNext(list);
        assertTrue(texts(edit).contains("编辑收货地址"));
        SwitchButton isDefault = edit.findViewById(R.id.mSwitchBtn);
        // The recipient lost the default flag earlier, so the form opens with the switch off.
        assertFalse(isDefault.isChecked());
        type(edit, R.id.etDetail, "天河路101号");
        isDefault.toggle(false);
        save(edit);
        waitFor(edit::isFinishing);
        // Turning the default back on moves the flag and clears it from the other address.
        assertEquals(1, stored("小红").get("is_default").getAsInt());
        assertEquals("天河路101号", stored("小红").get("address").getAsString());
        assertEquals(0, stored("小明").get("is_default").getAsInt());

        controller.pause().resume();
        waitFor(() -> texts(rows).contains("天河路101号"));
        click(row(rows, "小红").findViewById(R.id.ivEdit));
        // Reopening the edit form shows the switch on, read from the stored data.
        assertTrue(((SwitchButton) openNext(list).findViewById(R.id.mSwitchBtn)).isChecked());

        // With mIsSelect the list acts as a picker. Tapping a row finishes at once with RESULT_OK
        // and the chosen address as a parcelable.
        AddressActivity pick = open(AddressActivity.class, new Intent().putExtra("mIsSelect", true));
        RecyclerView choices = pick.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(choices).contains("收货人：小明"));
        assertTrue(row(choices, "小明").findViewById(R.id.iv_select).isShown());
        click(row(choices, "小明"));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        AddressListBean chosen = shadowOf(pick).getResultIntent().getParcelableExtra("address");
        assertEquals("13912345678", chosen.getMobile());
    }

    @Test
    public void checksRunInOrderBeforeAnythingIsSent() {
        signIn();
        // mIsEdit false opens the form in add mode.
        AddressInfoActivity add = open(AddressInfoActivity.class, new Intent().putExtra("mIsEdit", false));
        // Each save reports only the first failing check: name, phone present, phone format, area,
        // then detail.
        save(add);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.etName, "小明");
        save(add);
        assertEquals("请输入手机号码", toast());
        type(add, R.id.etPhone, "1391234");
        save(add);
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.etPhone, "13912345678");
        save(add);
        assertEquals("请选择所在地区", toast());
        pickArea(add);
        save(add);
        assertEquals("请输入详细地址", toast());
        // A non-empty but short detail is still refused with the same message.
        type(add, R.id.etDetail, "路1号");
        save(add);
        assertEquals("请输入详细地址", toast());
        // The idle gives any stray request time to land. The screen stays open and the table still
        // holds only the seeded address.
        idle(200);
        assertFalse(add.isFinishing());
        assertEquals(1, server.table("addresses").size());
    }
}
