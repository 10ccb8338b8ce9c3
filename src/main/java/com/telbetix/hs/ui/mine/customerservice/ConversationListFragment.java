/*
 * Lists the chat client's local conversations, one row each. It loads them on the first lazy load
 * and reloads them on every resume. Each row shows the conversation id, its unread count when
 * above zero, and the last message's text. A tap opens ChatMerchantActivity with that id as
 * "userId", the extra its getPeer reads.
 */
package com.telbetix.hs.ui.mine.customerservice;

import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.ArrayList;

/**
 * The chats tab of the message centre: one row per conversation the chat holds (the other party,
 * its unread count and last message); a tap opens that chat.
 */
public class ConversationListFragment extends RefreshFragment {

    /**
     * Null until initEventAndData, which onResume checks before reloading.
     */
    private BaseRVAdapter<Conversation> rvAdapter;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initEventAndData() {
        rvAdapter = new BaseRVAdapter<Conversation>(android.R.layout.simple_list_item_2) {
            @Override
            public void onBindVH(BaseRVHolder holder, Conversation data, int position) {
                Message last = data.getLastMessage();
                int unread = data.unreadMessagesCount();
                // For conversation "abc" with 3 unread this shows "abc (3)"; with 0 unread just
                // "abc".
                holder.setText(android.R.id.text1, data.conversationId() + (unread > 0 ? " (" + unread + ")" : ""));
                // A conversation with no last message shows an empty second line.
                holder.setText(android.R.id.text2, last == null ? "" : last.getText());
            }
        };
        rvAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(mContext, ChatMerchantActivity.class).putExtra("userId", rvAdapter.getItem(position).conversationId())));
        mRecyclerView.setAdapter(rvAdapter);
    }

    @Override
    protected void lazyLoad() {
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this tab, so unread counts reflect chats just read.
        if (rvAdapter != null) getData(false);
    }

    /**
     * The conversations are local and come all at once.
     */
    @Override
    public void getData(int page, int pageSize, boolean isShowDialog) {
        // Page 1 gets every conversation, copied from the client's map values into a list. Any
        // later page gets an empty list, which leaves nothing more to load.
        setAdapterData(rvAdapter, page > 1 ? new ArrayList<>()
                : new ArrayList<>(ChatClient.getInstance().chatManager().getAllConversations().values()));
    }
}
