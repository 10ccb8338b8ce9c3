package com.telbetix.hs.ui.mine.customerservice;

/**
 * The chat with a merchant, whose chat user name comes in the "userId" extra.
 */
public class ChatMerchantActivity extends ChatPlatformActivity {

    @Override
    protected String getPeer() {
        // This is the conversation id put there by ConversationListFragment. It is null without
        // the extra.
        return getIntent().getStringExtra("userId");
    }

    @Override
    protected String getChatTitle() {
        return "联系商家";
    }
}
