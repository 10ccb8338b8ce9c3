/*
 * Shows the recorded video of one past live with its details laid over it: the like count, a
 * swipeable pager of the models, and buttons for goods, collecting the shop, the cart and closing.
 * start puts a PastListBean in the intent, and initialize reads it back, builds the player, fills
 * the model pager and fires a background request for the live's goods. The goods reply is kept in
 * pastGoods, which onViewClicked checks before it opens LivePastGoodsDialog. Playback is released
 * on every pause, and back presses go to the player first.
 */
package com.telbetix.hs.ui.live.past;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUserActionStandard;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.LivePastGoodsListBean;
import com.telbetix.hs.bean.PastListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.CirclePagerIndicatorDecoration;
import com.telbetix.hs.widget.LivePastJZVideoPlayerStandard;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ActivityManager;
import com.dorrivex.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class LivePastDetailActivity extends ToolbarActivity {
    @BindView(R.id.rl_container)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_watch_number)
    AppCompatTextView tvWatchNumber;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_upper)
    RelativeLayout tvUpper;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.addCollectShop)
    CircleImageView addCollectShop;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.live_like_tv)
    TextView liveLikeTv;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llCart)
    LinearLayout llCart;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    /**
     * Null until the goods request succeeds, and it stays null if the reply body is null.
     */
    private LivePastGoodsListBean pastGoods;
    private LivePastJZVideoPlayerStandard jzVideoPlayerStandard;
    private PastListBean pastListBean;
    private BaseRVAdapter<PastListBean.ModelBean> modelAdapter;

    /**
     * The extra key must match the one initialize reads, and the bean must be Parcelable for
     * getParcelableExtra to return it.
     */
    public static void start(Context context, PastListBean listBean) {
        Intent starter = new Intent(context, LivePastDetailActivity.class);
        starter.putExtra("pastListBean", listBean);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_pastdetail;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setFullScreen(this);
        pastListBean = getIntent().getParcelableExtra("pastListBean");
        // Subclassed so the mobile-network warning is skipped once the user has allowed mobile
        // data: the dialog's start event is still reported and playback begins at once. Otherwise
        // the player's own dialog appears.
        jzVideoPlayerStandard = new LivePastJZVideoPlayerStandard(this) {
            @Override
            public void showWifiDialog() {
                if (SP.getAllowMobilenet()) {
                    onEvent(JZUserActionStandard.ON_CLICK_START_WIFIDIALOG);
                    startVideo();
                } else {
                    super.showWifiDialog();
                }
            }
        };
        // Set before setUp so the thumbnail and video fill and crop the player from the first
        // frame.
        JZVideoPlayerStandard.setVideoImageDisplayType(JZVideoPlayerStandard.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        // checkUrl is applied to the video address before it reaches the player. The cover is then
        // loaded into the player's thumbnail view.
        jzVideoPlayerStandard.setUp(ImageUtil.checkUrl(pastListBean.getVideo_url()), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        jzVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.load(jzVideoPlayerStandard.thumbImageView, pastListBean.getLive_cover());
        // addView places the player last, so it draws over the earlier children. tvUpper is raised
        // again to keep the overlay visible, and startVideo runs only after the player is
        // attached.
        relativeLayout.addView(jzVideoPlayerStandard);
        tvUpper.bringToFront();
        jzVideoPlayerStandard.startVideo();

        modelAdapter = new BaseRVAdapter<PastListBean.ModelBean>(R.layout.item_live_past_model) {
            @Override
            public void onBindVH(BaseRVHolder holder, PastListBean.ModelBean data, int position) {
                holder.setText(R.id.tv_model_name, data.getName());
                // Units are appended as text. For example, height 170 and weight 50 show as
                // "170CM" and "50KG".
                holder.setText(R.id.tv_model_height, data.getHeight() + "CM");
                holder.setText(R.id.tv_model_weight, data.getWeight() + "KG");
            }
        };

        // Snapping stops the model list on one full item per swipe, like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvModel);
        rvModel.setAdapter(modelAdapter);
        rvModel.addItemDecoration(new CirclePagerIndicatorDecoration());
        modelAdapter.setNewData(pastListBean.getModel());
        liveLikeTv.setText(String.valueOf(pastListBean.getLike_num()));
        // A value of 1 hides the add button, the same state a successful collect below leaves. Any
        // other value shows it.
        addCollectShop.setVisibility(pastListBean.getIs_collect() == 1 ? View.GONE : View.VISIBLE);
        // Goods are fetched in the background. Until the reply lands, pastGoods stays null and
        // tapping the goods icon only shows the toast.
        getLivePastGoodsList();
    }

    private void getLivePastGoodsList() {
        // The request is keyed by live_history_id, while collecting below uses live_id. The two
        // null arguments are passed through as they are.
        RetrofitClient.getLiveService().livePastGoodsList(String.valueOf(pastListBean.getLive_history_id()), null,null)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LivePastGoodsListBean>() {

                    @Override
                    public void onSuccess(@Nullable LivePastGoodsListBean data) {
                        pastGoods = data;
                    }

                });
    }

    @OnClick({R.id.iv_goods, R.id.addCollectShop, R.id.llCart, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods:
                // The dialog opens only with a loaded, non-empty goods list. Its listener hands
                // back the goods id as a string, which is turned back into an Integer for
                // GoodsDetailActivity, so "42" becomes 42.
                if (pastGoods != null && pastGoods.getGoods_list().size() > 0)
                    new LivePastGoodsDialog().setData(pastGoods).hideCancelBtn().setOnItemClickListener((dialog, bean, position) -> GoodsDetailActivity.start(LivePastDetailActivity.this, Integer.valueOf(bean))).show(LivePastDetailActivity.this);
                else
                    ToastUtil.s("暂无回放商品");
                break;
            case R.id.addCollectShop:
                RetrofitClient.getUserService().addCollectLive(String.valueOf(pastListBean.getLive_id())).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        // The button is hidden only after the server accepts. A failed call leaves
                        // it visible, so it can be tapped again.
                        addCollectShop.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.llCart:
                ((MainActivity) ActivityManager.getInstance().find(MainActivity.class)).setCurrentItem(3);
                // MainActivity's page index 3 is selected through the instance ActivityManager
                // finds, before finishAfter is called with MainActivity's class.
                ActivityManager.getInstance().finishAfter(MainActivity.class);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player took the press itself, such as leaving full
        // screen. Only otherwise is the activity closed.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen leaves the foreground, so the video does not
        // keep playing behind other screens.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
