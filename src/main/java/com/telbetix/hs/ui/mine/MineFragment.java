/*
 * Personal-centre tab. On its first lazy load with a stored user id, it asks the presenter for
 * user info, index counts, recommended goods and app config. Each later visibility refresh repeats
 * every request except the goods. Results come back through the Display callbacks: userInfo saves
 * the login to SP and paints the header from SP, myIndex fills counters and badges and keeps the
 * balance, and appConfig stores the config used by the settings and help pages. onViewClicked
 * sends each tapped view to its screen, and contact-us logs in to the chat client first unless it
 * has logged in before.
 */
package com.telbetix.hs.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.bean.AppConfigBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.MyIndexBean;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.message.MessageActivity;
import com.telbetix.hs.ui.message.logistics.MessageLogisticsActivity;
import com.telbetix.hs.ui.mine.cardvoucher.CardVoucherActivity;
import com.telbetix.hs.ui.mine.chao.AddressActivity;
import com.telbetix.hs.ui.mine.chao.FeedBackActivity;
import com.telbetix.hs.ui.mine.chao.QuickBuyActivity;
import com.telbetix.hs.ui.mine.chao.WebViewActivity;
import com.telbetix.hs.ui.mine.collection.CollectionActivity;
import com.telbetix.hs.ui.mine.customerservice.ChatPlatformActivity;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;
import com.telbetix.hs.ui.mine.customerservice.DemoMessageHelper;
import com.telbetix.hs.ui.mine.footprint.FootprintActivity;
import com.telbetix.hs.ui.mine.order.OrderActivity;
import com.telbetix.hs.ui.mine.order.OrderRefundActivity;
import com.telbetix.hs.ui.mine.persioninfo.PersonInfoActivity;
import com.telbetix.hs.ui.mine.setting.SettingActivity;
import com.telbetix.hs.ui.mine.wallet.WalletActivity;
import com.telbetix.hs.ui.shopcart.ShopCartBottomAdapter;
import com.telbetix.hs.ui.special.merchantssettled.MerchantsSettledActivity;
import com.telbetix.hs.ui.special.shopkeepercertification.ShopkeeperCertificationActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineFragment extends BaseLazyFragment<MinePresenter> implements MineContract.Display {

    /**
     * Adapter for the recommended-goods list, created in initEventAndData and filled only by
     * guessYouLike.
     */
    private ShopCartBottomAdapter adapter;

    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_nickname)
    AppCompatTextView tvNickname;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_message_unread)
    AppCompatTextView tvMessageUnread;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_signature)
    AppCompatTextView tvSignature;
    @BindView(R.id.tv_mine_shoucang)
    AppCompatTextView tvMineShoucang;
    @BindView(R.id.tv_mine_zuji)
    AppCompatTextView tvMineZuji;
    @BindView(R.id.tv_mine_kaquan)
    AppCompatTextView tvMineKaquan;
    @BindView(R.id.tv_mine_qianbao)
    AppCompatTextView tvMineQianbao;
    @BindView(R.id.tv_order_pay_num)
    AppCompatTextView tvOrderPayNum;
    @BindView(R.id.tv_order_deliver_num)
    AppCompatTextView tvOrderDeliverNum;
    @BindView(R.id.tv_order_receiving_num)
    AppCompatTextView tvOrderReceivingNum;
    @BindView(R.id.tv_order_back_num)
    AppCompatTextView tvOrderBackNum;
    @BindView(R.id.tv_order_pay)
    AppCompatTextView tvOrderPay;
    @BindView(R.id.tv_order_deliver)
    AppCompatTextView tvOrderDeliver;
    @BindView(R.id.tv_order_receiving)
    AppCompatTextView tvOrderReceiving;
    @BindView(R.id.tv_order_back)
    AppCompatTextView tvOrderBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tvQuickBuy)
    AppCompatTextView tvQuickBuy;
    @BindView(R.id.tvOrderTrace)
    AppCompatTextView tvOrderTrace;
    @BindView(R.id.tvRefund)
    AppCompatTextView tvRefund;
    @BindView(R.id.tvShopProcess)
    AppCompatTextView tvShopProcess;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.tvFeedback)
    AppCompatTextView tvFeedback;
    @BindView(R.id.tvContactUs)
    AppCompatTextView tvContactUs;
    @BindView(R.id.tvCommonIssue)
    AppCompatTextView tvCommonIssue;
    @BindView(R.id.tv_shopkeepercertification)
    AppCompatTextView tvShopkeepercertification;

    /**
     * Null until the first appConfig callback. While null, the three help-page entries do nothing
     * and SettingActivity is started with null.
     */
    private AppConfigBean configBean;

    @Override
    protected void initEventAndData() {
        adapter = new ShopCartBottomAdapter(R.layout.item_shopcart_bottom);
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling turned off, the goods list does not run its own nested scrolling
        // inside the page.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void lazyLoad() {

        // Without a stored user id nothing is requested, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(SP.getUserID())) {
            mPresenter.userInfo();
            mPresenter.myIndex();
            mPresenter.guessYouLike();
            mPresenter.appConfig();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @OnClick({R.id.ll_person, R.id.iv_message, R.id.iv_setting, R.id.iv_invite,
            R.id.tv_mine_shoucang, R.id.tv_mine_zuji, R.id.tv_mine_kaquan, R.id.tv_mine_qianbao,
            R.id.tv_order_pay, R.id.tv_order_deliver, R.id.tv_order_receiving, R.id.tv_order_back,
            R.id.order_all_rl, R.id.tvQuickBuy, R.id.tvOrderTrace, R.id.tvRefund, R.id.tvShopProcess, R.id.tvAddress, R.id.tvFeedback,
            R.id.tvContactUs, R.id.tvCommonIssue, R.id.tv_shopkeepercertification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_person://个人信息
                PersonInfoActivity.start(mContext);
                break;
            case R.id.iv_message://消息
                MessageActivity.start(mContext);
                break;
            case R.id.iv_setting://设置
                // configBean may still be null here if appConfig has not returned yet.
                SettingActivity.start(mContext, configBean);
                break;
            case R.id.iv_invite://招商入驻
                MerchantsSettledActivity.start(mContext);
                break;
            case R.id.tv_mine_shoucang://收藏
                CollectionActivity.start(mContext);
                break;
            case R.id.tv_mine_zuji://足迹
                FootprintActivity.start(mContext);
                break;
            case R.id.tv_mine_kaquan://卡券
                CardVoucherActivity.start(mContext);
                break;
            case R.id.tv_mine_qianbao://钱包
                // balance is null until the first myIndex result.
                WalletActivity.start(mContext, balance);
                break;
            case R.id.tv_order_pay://待付款
                // The int picks the order list: 0 all, 1 awaiting payment, 2 awaiting shipping, 3
                // awaiting receipt, following the labels here; returns go to OrderRefundActivity
                // instead.
                OrderActivity.start(mContext, 1);
                break;
            case R.id.tv_order_deliver://待发货
                OrderActivity.start(mContext, 2);
                break;
            case R.id.tv_order_receiving://待收货
                OrderActivity.start(mContext, 3);
                break;
            case R.id.tv_order_back://退货
                OrderRefundActivity.start(mContext);
                break;
            case R.id.order_all_rl://全部订单
                OrderActivity.start(mContext, 0);
                break;
            case R.id.tvQuickBuy://快速购买
                QuickBuyActivity.start(getContext());
                break;
            case R.id.tvOrderTrace://订单追踪
                MessageLogisticsActivity.start(mContext);
                break;
            case R.id.tvRefund://支付与退款
                // WebViewActivity gets 1 for shopping process, 2 for payment and refund and 3 for
                // common problems, each with its URL from configBean.
                if (configBean != null)
                    WebViewActivity.start(getContext(), 2, configBean.getPayment_and_refund());
                break;
            case R.id.tvShopProcess://购物流程
                if (configBean != null)
                    WebViewActivity.start(getContext(), 1, configBean.getShopping_process());
                break;
            case R.id.tvAddress://收货地址
                AddressActivity.start(getContext());
                break;
            case R.id.tvFeedback://投诉建议
                FeedBackActivity.start(getContext());
                break;
            case R.id.tvContactUs://联系我们
                // A chat client that logged in before goes straight to the chat; otherwise
                // loginEaseUi logs in and opens the chat itself on success.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    toChatActivity();
                } else {
                    loginEaseUi();
                }
                break;
            case R.id.tvCommonIssue://常见问题
                if (configBean != null)
                    WebViewActivity.start(getContext(), 3, configBean.getCommon_problem());
                break;
            case R.id.tv_shopkeepercertification://店主认证
                ShopkeeperCertificationActivity.start(mContext);
                break;

        }
    }

    /**
     * Balance text from the latest myIndex result, handed on to WalletActivity.
     */
    private String balance;

    /**
     * Called when fragment is visible for the users.
     */
    @Override
    public void onUserVisible() {
        // Unlike lazyLoad, this refresh does not check for a stored user id and does not reload
        // the recommended goods.
        super.onUserVisible();
        mPresenter.userInfo();
        mPresenter.myIndex();
        mPresenter.appConfig();
    }

    @Override
    public void userInfo(UserBean dataBean) {

        // The login is saved first because the header below reads avatar, nickname and signature
        // back from SP; in the other order it would show the previous values.
        UserBean.saveLogin(dataBean);

        ImageUtil.load(civHead, SP.getHeadImg());
        tvNickname.setText(SP.getUserNickname());
        tvSignature.setText(SP.getSignature());

    }

    @Override
    public void guessYouLike(List<GoodsListBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void myIndex(MyIndexBean myIndexBean) {
        balance = myIndexBean.getBalance();
        // Count and label are joined by a newline so each text spans two lines; for example 5
        // collections shows "5" above "收藏".
        tvMineShoucang.setText(myIndexBean.getCollect_num() + "\n收藏");
        tvMineZuji.setText(myIndexBean.getFootprint_num() + "\n足迹");
        tvMineKaquan.setText(myIndexBean.getCoupon_num() + "\n卡券");
        tvMineQianbao.setText(myIndexBean.getBalance() + "\n余额");
        tvOrderPayNum.setText(String.valueOf(myIndexBean.getWaitpay_num()));
        tvOrderDeliverNum.setText(String.valueOf(myIndexBean.getWaitdelivery_num()));
        tvOrderReceivingNum.setText(String.valueOf(myIndexBean.getWaitreceived_num()));
        tvOrderBackNum.setText(String.valueOf(myIndexBean.getReturn_num()));
        // Each order badge shows only for a positive count: waitpay 3 shows "3", while 0 hides it
        // with GONE so it takes no space.
        tvOrderPayNum.setVisibility(myIndexBean.getWaitpay_num() > 0 ? View.VISIBLE : View.GONE);
        tvOrderDeliverNum.setVisibility(myIndexBean.getWaitdelivery_num() > 0 ? View.VISIBLE : View.GONE);
        tvOrderReceivingNum.setVisibility(myIndexBean.getWaitreceived_num() > 0 ? View.VISIBLE : View.GONE);
        tvOrderBackNum.setVisibility(myIndexBean.getReturn_num() > 0 ? View.VISIBLE : View.GONE);
        tvMessageUnread.setText(String.valueOf(myIndexBean.getUnread_num()));
        // The unread count also goes to the host, which must be a MainActivity for the cast on the
        // next line to work.
        tvMessageUnread.setVisibility(myIndexBean.getUnread_num() > 0 ? View.VISIBLE : View.GONE);
        ((MainActivity) mActivity).setMessageUnread(myIndexBean.getUnread_num());
    }

    @Override
    public void appConfig(AppConfigBean dataBean) {
        // Only stored; the click handlers and SettingActivity read it later.
        configBean = dataBean;
    }

    /**
     * Logs in to the chat service with the stored IM credentials, saves the user as a contact with
     * avatar and nickname, then opens the chat. On error the dialog is hidden, a toast tells the
     * user and no chat is opened.
     */
    private void loginEaseUi() {
        // The IM user name and password come from SP, saved there by UserBean.saveLogin in
        // userInfo.
        ChatClient.getInstance().login(SP.getImUserName(), SP.getImPassword(), new Callback() {

            @Override
            public void onSuccess() {
                final EaseUser easeUser = new EaseUser(SP.getImUserName());
                easeUser.setAvatar(ImageUtil.checkUrl(SP.getHeadImg()));
                easeUser.setNickname(SP.getUserNickname());
                // The current user is saved as a contact with an avatar from ImageUtil.checkUrl,
                // so the chat can show their name and picture.
                DemoHelper.getInstance().saveContact(easeUser);

                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(easeUser.getAvatar());
                // The profile fetch is asynchronous; the chat opens without waiting for it.
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                hideProgressDialog();
                toChatActivity();
            }

            @Override
            public void onError(int i, final String s) {
                hideProgressDialog();
                // The toast is posted to the UI thread and skipped if the fragment is no longer
                // attached.
                if (getActivity() != null) getActivity().runOnUiThread(() -> ToastUtil.s("客服登录失败，请稍后重试"));
            }

            @Override
            public void onProgress(int i, String s) {
                // The progress dialog appears only once the client reports progress; onSuccess and
                // onError both hide it.
                showProgressDialog();
            }
        });
    }

    private void toChatActivity() {
        // Posted to the UI thread because this is also called from the chat login callback.
        // getActivity() is null if the fragment has been detached by then; no chat opens then.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // The bundle passes 0 under "img_selected" to the chat screen.
                bundle.putInt("img_selected", 0);
                // The builder sets ChatPlatformActivity as the target, visitor info and a queue
                // from DemoMessageHelper (the queue built from null), the literal
                // "SERVICE_IM_NUMBER" as service number, and shows user nicknames.
                Intent intent = new IntentBuilder(mContext)
                        .setTargetClass(ChatPlatformActivity.class)
                        .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                        .setServiceIMNumber("SERVICE_IM_NUMBER")
                        .setScheduleQueue(DemoMessageHelper.createQueueIdentity(null))
                        .setTitleName("在线客服")
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();
                startActivity(intent);
            }
        });
    }


    /**
     * Public hook that refreshes the whole index, not only the unread count. It does nothing
     * before the presenter exists or when no user id is stored.
     */
    public void updateMsgUnRead() {

        if (mPresenter != null && !TextUtils.isEmpty(SP.getUserID()))
            mPresenter.myIndex();

    }

}
