/*
 * Drives the profile screen as a signed-in user. The first test edits the nickname and signature
 * through the text-editing screen, picks a sex from the bottom sheet and uploads a head image. It
 * then checks the server's user record, the head path kept in SP and the Mine tab after a resume.
 * The second test checks that empty input is refused with a toast and that over-long input is cut
 * to the length limit. A child screen's result reaches the profile screen only through an explicit
 * receiveResult call, so each edit hands it back before the new value can show.
 */
package com.telbetix.hs.ui.mine.persioninfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.MineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class PersonInfoActivityTest extends ScreenTestBase {

    /** Edits one text field through ModifyInformationActivity and hands its result back. */
    private void edit(PersonInfoActivity person, int row, String value) {
        click(person, row);
        Activity modify = openNext(person);
        type(modify, R.id.et_input, value);
        click(modify, R.id.tv_confirm);
        // The editing screen must have finished, so its result code and result intent are set
        // before they are handed on.
        assertTrue(modify.isFinishing());
        // Passing the child's own starting intent lets the profile screen match the result to the
        // request it made.
        shadowOf(person).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }

    @Test
    public void editsTheProfileAndTheMineTabShowsIt() throws IOException {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = MineFragmentTest.openMineTab(controller.get());
        click(mine.findViewById(R.id.ll_person));
        PersonInfoActivity person = (PersonInfoActivity) openNext(controller.get());
        // Seeded data arrives asynchronously; once the phone number shows, the profile has loaded
        // and the seeded nickname, sex and signature can be checked.
        waitFor(() -> texts(person).contains(PHONE));
        assertTrue(texts(person).contains("小红") && texts(person).contains("女") && texts(person).contains("爱生活爱购物"));

        edit(person, R.id.ll_nickname, "小蓝");
        waitFor(() -> texts(person).contains("小蓝"));
        edit(person, R.id.ll_sign, "天天开心");
        waitFor(() -> texts(person).contains("天天开心"));

        click(person, R.id.ll_sex);
        DialogFragment sheet = (DialogFragment) person.getSupportFragmentManager().findFragmentByTag("BottomListDialog");
        // Row 1 of the sheet is the male option, as the next assertion confirms; texts joins a
        // row's pieces with " | ", which is stripped before comparing.
        View male = ((RecyclerView) sheet.getDialog().findViewById(R.id.mRecyclerView)).getChildAt(1);
        assertEquals("男", texts(male).replace(" | ", ""));
        click(male);
        waitFor(() -> "男".equals(((TextView) person.findViewById(R.id.tv_sex)).getText().toString()));

        click(person, R.id.ll_head);
        Intent pick = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(person.getCacheDir(), "head.png");
        // An 8x8 PNG in the cache directory is the file handed back as the picked image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload is done once the server stores a path under uploads/; that same path must
        // then reach SP.
        waitFor(() -> server.user(PHONE).get("head_image").getAsString().startsWith("uploads/"));
        String head = server.user(PHONE).get("head_image").getAsString();
        waitFor(() -> head.equals(SP.getHeadImg()));

        assertEquals("小蓝", server.user(PHONE).get("nickname").getAsString());
        assertEquals("天天开心", server.user(PHONE).get("sign").getAsString());
        assertEquals(1, server.user(PHONE).get("sex").getAsInt());
        // Pausing and resuming the main screen makes the Mine tab show the edited nickname and
        // signature.
        controller.pause().resume();
        waitFor(() -> texts(mine).contains("小蓝") && texts(mine).contains("天天开心"));
    }

    @Test
    public void emptyOrLongInputIsRefused() {
        signIn();
        PersonInfoActivity person = open(PersonInfoActivity.class);
        click(person, R.id.ll_nickname);
        Activity modify = openNext(person);
        assertTrue(texts(modify).contains("修改昵称"));
        click(modify, R.id.tv_confirm);
        assertEquals("请输入昵称", toast());
        assertFalse(modify.isFinishing());
        // 21 characters are typed; only the first 20 are kept and the limit toast appears.
        type(modify, R.id.et_input, "一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("标题最多输入20个字", toast());
        assertEquals(20, ((TextView) modify.findViewById(R.id.et_input)).getText().length());

        click(person, R.id.ll_sign);
        Activity sign = openNext(person);
        click(sign, R.id.tv_confirm);
        assertEquals("请输入个性签名", toast());
        type(sign, R.id.et_input, "今天");
        // The counter shows characters typed over the limit, so two characters give 2/30.
        assertEquals("2/30", ((TextView) sign.findViewById(R.id.tv_input_count)).getText().toString());
        type(sign, R.id.et_input, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertEquals(30, ((TextView) sign.findViewById(R.id.et_input)).getText().length());
        assertEquals("标题最多输入30个字", toast());
        // Nothing was confirmed, so the server still holds the seeded signature.
        assertEquals("爱生活爱购物", server.user(PHONE).get("sign").getAsString());
    }
}
