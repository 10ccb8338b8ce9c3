/*
 * Binds live chat messages to item_live_chat rows: the sender's avatar loads into a circular
 * image, the content is set as spannable text, and a nonempty nickname is shown with a trailing
 * colon.
 */
package com.telbetix.hs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.ui.mine.chao.bean.LiveChatBean;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveChatAdapter extends BaseRVAdapter<LiveChatBean> {
    Context mContext;

    public LiveChatAdapter(Context context) {
        super(R.layout.item_live_chat);
        mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, LiveChatBean data, int position) {
        CircleImageView civHead = holder.getView(R.id.civHead);
        TextView tvContent = holder.getView(R.id.tvContent);
        TextView tvNickname = holder.getView(R.id.tvNickname);
        ImageUtil.load(civHead, data.getImage());
        // BufferType.SPANNABLE makes the TextView hold the content as a Spannable, so spans in it,
        // or set on it later, are kept.
        tvContent.setText(data.getContent(), TextView.BufferType.SPANNABLE);
        // An empty nickname empties the view, so a recycled row does not show the previous row's
        // nickname.
        if (!TextUtils.isEmpty(data.getNickname())) {
            // For example, the nickname "nick" shows as "nick:".
            tvNickname.setText(String.format("%s:", data.getNickname()));
        } else {
            tvNickname.setText("");
        }

    }
}
