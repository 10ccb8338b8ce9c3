/*
 * Chat screen that reads the peer and title from getPeer and getChatTitle, which subclasses may
 * override (ChatMerchantActivity does). initialize signs in to the chat client if needed, sets up
 * a two-line list, and loads the conversation. Each send rebuilds the whole list from the client's
 * stored conversation, and each load marks its messages read.
 */
package com.telbetix.hs.ui.mine.customerservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.ArrayList;

/**
 * 在线客服: the chat with the customer-service account that IntentBuilder names, under the title it
 * gives. Shows the conversation's messages (read once shown) and sends what the user types.
 */
public class ChatPlatformActivity extends ToolbarActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_message)
    AppCompatEditText etMessage;

    /**
     * Rows are the conversation's messages: the sender name on the first line and the text on the
     * second.
     */
    private BaseRVAdapter<Message> mAdapter;

    /**
     * The other party's chat user name.
     */
    protected String getPeer() {
        // Read from the Intent on every call, so sending and loading always use the same peer.
        return getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
    }

    protected String getChatTitle() {
        return getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // A missing title extra becomes an empty title.
        String title = getChatTitle();
        return builder.setTitle(title == null ? "" : title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initialize() {
        // Signs in only when the client has no earlier session. CustomEMCallBack only logs the
        // result, so the screen goes on loading whether or not the sign-in succeeds.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().login(SP.getImUserName(), SP.getImPassword(), new CustomEMCallBack());
        }
        mAdapter = new BaseRVAdapter<Message>(android.R.layout.simple_list_item_2) {
            @Override
            public void onBindVH(BaseRVHolder holder, Message data, int position) {
                EaseUser sender = DemoHelper.getInstance().getContact(data.from());
                // Falls back to the sender's chat user name when no contact or nickname is known.
                holder.setText(android.R.id.text1, sender != null && sender.getNickname() != null ? sender.getNickname() : data.from());
                holder.setText(android.R.id.text2, data.getText());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        showMessages();
    }

    private void showMessages() {
        // The conversation is null when none exists yet with this peer; the list is then shown
        // empty.
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(getPeer());
        mAdapter.setNewData(conversation == null ? new ArrayList<>() : conversation.getAllMessages());
        if (conversation != null) {
            // Messages are marked read only after they are put in the list.
            conversation.markAllMessagesAsRead();
            // Scrolls to the newest message: with 5 messages it scrolls to position 4.
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @OnClick(R.id.tv_send)
    public void onSendClicked() {
        // Trimmed, so a message of only spaces is not sent.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, getPeer()));
        // The input is cleared and the list reloaded from the conversation rather than the message
        // being appended, so the list shows whatever the client has stored.
        etMessage.setText("");
        showMessages();
    }
}
