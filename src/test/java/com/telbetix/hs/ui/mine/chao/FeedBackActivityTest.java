/*
 * Checks that a complete feedback form is sent and stored before the screen finishes, and that
 * each incomplete form is refused with its own message.
 */
package com.telbetix.hs.ui.mine.chao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Test;

public class FeedBackActivityTest extends ScreenTestBase {

    @Test
    public void feedbackIsStoredAndTheScreenCloses() {
        signIn();
        FeedBackActivity feedback = open(FeedBackActivity.class);
        type(feedback, R.id.etFeedBack, "希望增加童装专场");
        type(feedback, R.id.etPhoneOrEmail, "shop@example.com");
        click(feedback, R.id.tvSubmit);
        waitFor(feedback::isFinishing);
        // Reads the first stored feedback row, which this form's submission created.
        JsonObject stored = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加童装专场", stored.get("content").getAsString());
        assertEquals("shop@example.com", stored.get("contact").getAsString());
    }

    @Test
    public void incompleteFormsAreRefused() {
        signIn();
        FeedBackActivity feedback = open(FeedBackActivity.class);
        // Each row holds the content, the contact and the expected toast. Blank content counts as
        // missing, and a contact that is neither a phone number nor an email is refused.
        String[][] forms = {{" ", "13912345678", "请输入反馈内容"}, {"好用", "", "请输入联系方式"},
                {"好用", "12345", "联系方式必须为手机号或者邮箱"}, {"好用", "shop@", "联系方式必须为手机号或者邮箱"}};
        for (String[] form : forms) {
            type(feedback, R.id.etFeedBack, form[0]);
            type(feedback, R.id.etPhoneOrEmail, form[1]);
            click(feedback, R.id.tvSubmit);
            assertEquals(form[2], toast());
        }
        // After the idle, the screen is still open and nothing was stored, so no refused form
        // reached the server.
        idle(200);
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.table("feedbacks").size());
    }
}
