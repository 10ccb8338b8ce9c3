/*
 * Drives the live room through LivePresenter. Requests such as enter, like, unlike and quit answer
 * through the Display callbacks below, which update the views and three pieces of state:
 * mEnterBean, mLiked and mFollowed. Follow, unfollow and goods detail instead return Observables
 * that are subscribed here with an RxCallback. Leaving always goes through the quit request. The
 * screen finishes only when liveQuit answers or the quit answer has no data, which reaches
 * showSuccessByDataNull.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.adapter.LiveChatAdapter;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.LiveEnterBean;
import com.telbetix.hs.bean.LiveLikeBean;
import com.telbetix.hs.bean.LiveQuitBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.live.LiveGoodsDialog;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.chao.bean.LiveChatBean;
import com.telbetix.hs.ui.mine.chao.contract.LiveContract;
import com.telbetix.hs.ui.mine.chao.presenter.LivePresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;
import com.dorrivex.baselibrary.utils.ActivityManager;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The live room. Entering tells the server; the room shows the merchant, viewers, likes and the
 * chat notices over the live cover. Swiping to the second page clears the overlay. Likes and
 * follows toggle; the goods list opens the spec dialog to add to cart or buy now; closing tells
 * the server the user left.
 */
public class LiveActivity extends ToolbarActivity<LivePresenter> implements LiveContract.Display {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rl_overlay)
    RelativeLayout rlOverlay;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_watch_number)
    TextView tvWatchNumber;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.live_like_tv)
    TextView liveLikeTv;

    /**
     * Read once from the "liveId" extra in initialize and passed to every presenter call.
     */
    private String mLiveId;
    /**
     * Null until liveEnter answers; the goods button does nothing before then.
     */
    private LiveEnterBean mEnterBean;
    /**
     * Local copies of the server's like and follow flags. They decide which request the next tap
     * sends and which text and colour are shown.
     */
    private boolean mLiked, mFollowed;
    private LiveChatAdapter mChatAdapter;

    public static void start(Context context, String liveId) {
        Intent starter = new Intent(context, LiveActivity.class);
        starter.putExtra("liveId", liveId);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initialize() {
        // Full screen; setToolbar returns no builder for this screen.
        StatusBarUtil.setFullScreen(this);
        mLiveId = getIntent().getStringExtra("liveId");
        // Two pages over the cover. Page 0 is the one where the overlay is shown.
        vp.setAdapter(new FragmentBasePagerAdapter(getSupportFragmentManager(),
                LiveOneFragment.newInstance(), LiveTwoFragment.newInstance()));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The merchant, chat and buttons overlay shows only on page 0, so swiping to page
                // 1 leaves just the live view.
                rlOverlay.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        mChatAdapter = new LiveChatAdapter(this);
        // Starts with an empty ArrayList so addChat can add straight to getData().
        mChatAdapter.setNewData(new ArrayList<>());
        rvChat.setAdapter(mChatAdapter);
        // Sent last, once the pager and chat list exist, because liveEnter fills those views.
        mPresenter.liveEnter(mLiveId);
    }

    private void addChat(String content) {
        // Notices are the user's own actions, shown locally with the signed-in user's head image
        // and nickname.
        mChatAdapter.getData().add(new LiveChatBean(new SpannableString(content), SP.getHeadImg(), SP.getUserNickname()));
        mChatAdapter.notifyDataSetChanged();
        // Scrolls to the last item: with 3 notices it scrolls to position 2.
        rvChat.scrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    @Override
    public void liveEnter(LiveEnterBean enterBean) {
        mEnterBean = enterBean;
        ImageUtil.load(ivCover, enterBean.getLive_cover());
        ImageUtil.load(civHead, enterBean.getLogo());
        tvName.setText(enterBean.getMerchant_name());
        // With watch_num 25 this shows "25人观看".
        tvWatchNumber.setText(String.format("%s人观看", enterBean.getWatch_num()));
        liveLikeTv.setText(String.valueOf(enterBean.getLike_num()));
        // The server sends 1 for true; any other value counts as not liked or not followed.
        mLiked = enterBean.getIs_like() == 1;
        mFollowed = enterBean.getIs_collect() == 1;
        liveLikeTv.setTextColor(mLiked ? 0xFFE8380D : 0xFFFFFFFF);
        tvFollow.setText(mFollowed ? "已关注" : "关注");
        // Added only after a successful enter, so the entry notice is never shown for a failed
        // enter.
        addChat("进入了直播间");
    }

    @Override
    public void liveLike(LiveLikeBean likeBean) {
        // The flag is set before showLikes because the colour is chosen from mLiked.
        mLiked = true;
        showLikes(likeBean);
        addChat("点赞了主播");
    }

    @Override
    public void liveLikeCancel(LiveLikeBean cancelBean) {
        mLiked = false;
        // Unliking updates the count but adds no chat notice.
        showLikes(cancelBean);
    }

    private void showLikes(LiveLikeBean likeBean) {
        // 0xFFE8380D when liked, opaque white (0xFFFFFFFF) otherwise, the same rule liveEnter
        // applies.
        liveLikeTv.setTextColor(mLiked ? 0xFFE8380D : 0xFFFFFFFF);
        // Shows the count the server returned instead of adding or subtracting one locally.
        liveLikeTv.setText(String.valueOf(likeBean.like_num));
    }

    @Override
    public void liveQuit(LiveQuitBean quitBean) {
        finish();
    }

    /**
     * Only the quit request may answer without data.
     */
    @Override
    public void showSuccessByDataNull() {
        // Runs the base handling first, then closes the room.
        super.showSuccessByDataNull();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it sends the quit request and waits for its answer.
        mPresenter.liveQuit(mLiveId);
    }

    @OnClick({R.id.tv_follow, R.id.iv_close, R.id.tv_goods, R.id.live_like_tv, R.id.tv_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                (mFollowed ? mPresenter.deleteCollectLive(mLiveId) : mPresenter.addCollectLive(mLiveId))
                        .subscribe(new RxCallback<String>() {
                            @Override
                            public void onSuccess(@Nullable String data) {
                                mFollowed = !mFollowed;
                                tvFollow.setText(mFollowed ? "已关注" : "关注");
                            }
                        });
                break;
            case R.id.iv_close:
                mPresenter.liveQuit(mLiveId);
                break;
            case R.id.live_like_tv:
                // The current flag picks the request; the answer comes back through liveLike or
                // liveLikeCancel.
                if (mLiked) mPresenter.liveLikeCancel(mLiveId);
                else mPresenter.liveLike(mLiveId);
                break;
            case R.id.tv_goods:
                // Without the enter answer there is no goods list to show.
                if (mEnterBean == null) break;
                new LiveGoodsDialog().setTitle("直播商品")
                        .setData(mEnterBean.getGoods())
                        .setOnItemClickListener(new LiveGoodsDialog.OnItemClickListener<LiveEnterBean.GoodsBean>() {
                            @Override
                            public void onItemClick(LiveGoodsDialog dialog, LiveEnterBean.GoodsBean data, int position) {
                                // Tapping a row opens the dialog for buying now; the row's child
                                // view (onItemChildClick) opens it for adding to the cart.
                                showSpec(data, LivePresenter.TYPE_BUY);
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, LiveEnterBean.GoodsBean data) {
                                showSpec(data, LivePresenter.TYPE_ADDGOODSCART);
                            }
                        })
                        .setOnMenuClickListener(menuId -> toCart())
                        .show(this);
                break;
            case R.id.tv_cart:
                toCart();
                break;
        }
    }

    /**
     * Fetches the goods' specs, checks the first item of each and opens the spec / quantity dialog
     * for adding to the cart or buying now.
     */
    private void showSpec(LiveEnterBean.GoodsBean goods, int type) {
        // goods_id is numeric here but the presenter takes it as text.
        mPresenter.goodsDetail(String.valueOf(goods.getGoods_id())).subscribe(new RxCallback<GoodsDetailBean>() {
            @Override
            public void onSuccess(@Nullable GoodsDetailBean data) {
                // No dialog when the server sent no detail.
                if (data == null) return;
                for (GoodsDetailBean.SpecListBean spec : data.getSpec_list()) {
                    // Pre-checks the first option of each spec group so every group starts with a
                    // choice; an empty group is skipped.
                    if (!spec.getData().isEmpty()) spec.getData().get(0).setChecked(true);
                }
                GoodsAttrAdapter attrAdapter = new GoodsAttrAdapter(R.layout.item_goods_attr);
                attrAdapter.setNewData(data.getSpec_list());
                mPresenter.showDialog(attrAdapter, type, 1);
            }
        });
    }

    /**
     * Back to the main screen's cart tab.
     */
    private void toCart() {
        // Finds an open MainActivity; if there is none, the tap does nothing and this room stays
        // open.
        MainActivity main = (MainActivity) ActivityManager.getInstance().find(MainActivity.class);
        if (main != null) {
            // Tab index 3 is the cart tab, as the method comment says.
            main.setCurrentItem(3);
            ActivityManager.getInstance().finishAfter(MainActivity.class);
        }
    }
}
