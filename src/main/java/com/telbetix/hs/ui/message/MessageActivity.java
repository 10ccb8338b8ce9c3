/*
 * Shows the message center: unread counts for logistics, refund and notice messages, links to each
 * message list, an online service entry and an expandable list of frequent questions. initialize
 * builds the question list once from FakerData, while onResume fetches unread counts from the user
 * service each time the screen returns. Tapping the service row goes through toChatActivity. When
 * the chat client has not logged in before, loginEaseUi logs in first, and its success callback
 * saves the user's chat contact before opening the same chat screen.
 */
package com.telbetix.hs.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.app.FakerData;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.ExpandCommonMutiItemEntity;
import com.telbetix.hs.bean.QuestionBean;
import com.telbetix.hs.bean.SortMessageUnreadNumBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.message.logistics.MessageLogisticsActivity;
import com.telbetix.hs.ui.message.notice.MessageNoticeActivity;
import com.telbetix.hs.ui.message.refund.MessageRefundActivity;
import com.telbetix.hs.ui.mine.customerservice.ChatPlatformActivity;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;
import com.telbetix.hs.ui.mine.customerservice.DemoMessageHelper;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * description：消息盒子
 */
@SuppressLint("NewApi")
public class MessageActivity extends ToolbarActivity {
    protected static final String TAG = "MessageActivity";
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.civ_message_head)
    CircleImageView civMessageHead;
    @BindView(R.id.tv_logistics_num)
    AppCompatTextView tvLogisticsNum;
    @BindView(R.id.tv_message_logistics)
    AppCompatTextView tvMessageLogistics;
    @BindView(R.id.tv_refund_num)
    AppCompatTextView tvRefundNum;
    @BindView(R.id.tv_message_refund)
    AppCompatTextView tvMessageRefund;
    @BindView(R.id.tv_notice_num)
    AppCompatTextView tvNoticeNum;
    @BindView(R.id.tv_message_notice)
    AppCompatTextView tvMessageNotice;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_online_service)
    AppCompatTextView tvOnlineService;
    /**
     * Two-level adapter: level 0 rows show a question and level 1 rows its answer; tapping a
     * question expands or collapses its answer.
     */
    private BaseMultiItemQuickAdapter<ExpandCommonMutiItemEntity, BaseViewHolder> rvAdapter;

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, MessageActivity.class);
        mContext.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("消息中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initialize() {
        // Created with null data; the real list is supplied afterwards by setNewData.
        rvAdapter = new BaseMultiItemQuickAdapter<ExpandCommonMutiItemEntity, BaseViewHolder>(null) {
            {
                // View types 0 and 1 map to the question and answer layouts and match the types
                // set on the entities built below.
                addItemType(TYPE_LEVEL_0, R.layout.item_hotquestion_q);
                addItemType(TYPE_LEVEL_1, R.layout.item_hotquestion_a);
            }

            @Override
            protected void convert(BaseViewHolder helper, ExpandCommonMutiItemEntity item) {
                switch (helper.getItemViewType()) {
                    case TYPE_LEVEL_0:
                        // The position is read at click time rather than at bind time. Expanding
                        // or collapsing inserts or removes answer rows, which shifts the positions
                        // of later rows.
                        helper.itemView.setOnClickListener(v -> {
                            int pos = helper.getAdapterPosition();
                            if (item.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        });
                        helper.setText(R.id.tv_question_q, item.getQ());
                        break;
                    case TYPE_LEVEL_1:
                        helper.setText(R.id.tv_question_a, item.getA());
                        break;
                    default:
                        break;
                }
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#F2F2F2")));
        ArrayList<QuestionBean> questionBeanArrayList = FakerData.getQuestionBeanArrayList();
        ArrayList<ExpandCommonMutiItemEntity> list = new ArrayList<>();

        // Each question becomes one level-0 row holding exactly one level-1 child with its answer.
        // For example, three questions give three top rows and up to three answer rows when all
        // are expanded.
        for (int i = 0; i < questionBeanArrayList.size(); i++) {
            ExpandCommonMutiItemEntity level_0 = new ExpandCommonMutiItemEntity().setMutiType(TYPE_LEVEL_0).setLevel(0);
            level_0.setQ(questionBeanArrayList.get(i).getQ());
            ExpandCommonMutiItemEntity level_1 = new ExpandCommonMutiItemEntity().setMutiType(TYPE_LEVEL_1).setLevel(1);
            level_1.setA(questionBeanArrayList.get(i).getA());
            level_0.addSubItem(level_1);
            list.add(level_0);
        }
        rvAdapter.setNewData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched on every resume, so they update after the user comes back from a
        // message list.
        getSortUnReadMessageData();
    }

    @OnClick({R.id.rl_service, R.id.tv_message_logistics, R.id.tv_message_refund, R.id.tv_message_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_service:
                // Opens the chat directly if the chat client has logged in before. Otherwise it
                // logs in with the IM credentials from SP first and opens the chat on success.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    toChatActivity();
                } else {
                    loginEaseUi();
                }
                break;
            case R.id.tv_message_logistics:
                MessageLogisticsActivity.start(MessageActivity.this);
                break;
            case R.id.tv_message_refund:
                MessageRefundActivity.start(MessageActivity.this);
                break;
            case R.id.tv_message_notice:
                MessageNoticeActivity.start(MessageActivity.this, 0);
                break;
        }
    }

    /**
     * Wrapped in runOnUiThread, so it can be called both from a click and from the login success
     * callback.
     */
    private void toChatActivity() {
        runOnUiThread(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("img_selected", 0);

                // Visitor info and the queue identity come from DemoMessageHelper. The bundle
                // travels with the built intent to ChatPlatformActivity.
                Intent intent = new IntentBuilder(MessageActivity.this)
                        .setTargetClass(ChatPlatformActivity.class)
                        .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                        .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")
                        .setScheduleQueue(DemoMessageHelper.createQueueIdentity(null))
                        .setTitleName("在线客服")
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();
                startActivity(intent);
            }
        });
    }

    private void loginEaseUi() {
        // The progress dialog is shown from onProgress and hidden on both success and error, so it
        // closes however the login ends.
        ChatClient.getInstance().login(SP.getImUserName(), SP.getImPassword(), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {

                // Saves the current user as a contact with the checked head image URL and nickname
                // and sets that as the current avatar. It then asks for profile info in the
                // background and opens the chat.
                EaseUser easeUser = new EaseUser(SP.getImUserName());
                easeUser.setAvatar(ImageUtil.checkUrl(SP.getHeadImg()));
                easeUser.setNickname(SP.getUserNickname());
                DemoHelper.getInstance().saveContact(easeUser);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(easeUser.getAvatar());

                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                hideProgressDialog();
                toChatActivity();
            }

            @Override
            public void onError(int code, String message) {
                hideProgressDialog();
                // The toast is posted through runOnUiThread, like toChatActivity, so it is shown
                // on the UI thread whatever thread the callback runs on.
                runOnUiThread(() -> ToastUtil.s("客服登录失败，请稍后重试"));
            }

            @Override
            public void onProgress(int progress, String status) {
                showProgressDialog();
            }
        });
    }

    private void getSortUnReadMessageData() {
        // Requests the unread count for each category, passed through NetworkTransformer with this
        // activity.
        RetrofitClient.getUserService()
                .sortMessageUnreadNum()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<SortMessageUnreadNumBean>() {
                    @Override
                    public void onSuccess(@Nullable SortMessageUnreadNumBean data) {
                        // A null result leaves the badges as they were. Each badge shows its
                        // number only when it is above zero: logistics 3 shows "3", while refund 0
                        // is hidden with GONE.
                        if (data != null) {
                            tvLogisticsNum.setText(String.valueOf(data.getLogistics()));
                            tvRefundNum.setText(String.valueOf(data.getRefund()));
                            tvNoticeNum.setText(String.valueOf(data.getNotice()));
                            tvLogisticsNum.setVisibility(data.getLogistics() > 0 ? View.VISIBLE : View.GONE);
                            tvRefundNum.setVisibility(data.getRefund() > 0 ? View.VISIBLE : View.GONE);
                            tvNoticeNum.setVisibility(data.getNotice() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Adapter view types for question and answer rows, also used as the multi-item types when the
     * list is built.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
}
