/*
 * Shows one product's detail screen, picked by the goods_id string extra that start() puts in the
 * Intent. initialize() sets up the banner pager, the tag, attribute, fitting and recommendation
 * lists and the web view, then calls getGoodsDetailData(). That method sends two presenter
 * requests whose success callbacks fill the screen. The detail response builds the banner and its
 * dot indicators, the text fields, the collect state, the attribute rows and the spec groups, and
 * loads the content URL. Click handlers and the pager listener read state that only that response
 * sets (shopId, merchant_im_username, tips, the spec groups in attrAdapter). The activity is
 * registered with EventBus from initialize() to onDestroy() and gets cart count updates by tag.
 */
package com.telbetix.hs.ui.special.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.adapter.BannerAdapter;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.CommonMutiItemEntity;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.collection.CollectionPresenter;
import com.telbetix.hs.ui.mine.customerservice.ChatMerchantActivity;
import com.telbetix.hs.ui.shopcart.ShopCartBottomAdapter;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ActivityManager;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the pager listener itself so that banner page changes move the highlighted indicator
 * dot.
 */
public class GoodsDetailActivity extends ToolbarActivity<GoodsDetailPresenter> implements ViewPager.OnPageChangeListener {

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    //轮播图
    @BindView(R.id.vp_main)
    ViewPager banner;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_shopcart)
    ImageView ivShopcart;
    @BindView(R.id.tv_already_count)
    AppCompatTextView tvAlreadyCount;
    @BindView(R.id.tv_goods_title)
    AppCompatTextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    AppCompatTextView tvGoodsPrice;
    @BindView(R.id.tv_ship)
    AppCompatTextView tvShip;
    @BindView(R.id.tv_goods_number)
    AppCompatTextView tvGoodsNumber;
    @BindView(R.id.tv_shop_name)
    AppCompatTextView tvShopName;

    @BindView(R.id.tv_goods_score)
    AppCompatTextView tvGoodsScore;
    @BindView(R.id.tv_goods_speed)
    AppCompatTextView tvGoodsSpeed;
    @BindView(R.id.tv_goods_superior_rate)
    AppCompatTextView tvGoodsSuperiorRate;

    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shop_address)
    AppCompatTextView tvShopAddress;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_spxx)
    RecyclerView rvSpxx;
    @BindView(R.id.rv_scbg)
    RecyclerView rvScbg;
    @BindView(R.id.rv_swps)
    RecyclerView rvSwps;
    @BindView(R.id.rv_zstj)
    RecyclerView rvZstj;
    @BindView(R.id.tv_buy)
    AppCompatTextView tvBuy;
    @BindView(R.id.tv_add_shopcart)
    AppCompatTextView tvAddShopcart;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    @BindView(R.id.tv_shop)
    AppCompatTextView tvShop;
    //    商品详情属性adapter
    private BaseMultiItemQuickAdapter<CommonMutiItemEntity, BaseViewHolder> goodsDetailAttrAdapter;
    //    标签adapter
    private BaseRVAdapter<String> tagAdapter;
    //    商品详情配件dapter
    private BaseRVAdapter<GoodsDetailBean.FittingBean> goodsDetailFitAdapter;
    //    推荐adapter
    private ShopCartBottomAdapter zstjAdapter;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.tv_collect)
    AppCompatTextView tvCollect;


    /**
     * Attribute rows whose value is non-empty. The span lookup reads this list by position, so it
     * must be the same list handed to goodsDetailAttrAdapter.
     */
    private ArrayList<CommonMutiItemEntity> list = new ArrayList<>();
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The id is stored as a String because every later read uses getStringExtra("goods_id").
     */
    public static void start(Context context, int goods_id) {
        Intent starter = new Intent(context, GoodsDetailActivity.class);
        starter.putExtra("goods_id", String.valueOf(goods_id));
        context.startActivity(starter);
    }

    @Override
    protected void initialize() {
        // Registration is undone in onDestroy; while registered, the @Subscriber method below
        // receives counts on the refresh_goodscart_count tag.
        EventBus.getDefault().register(this);
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(GoodsDetailActivity.this.getActivity(),
                StatusBarUtil.setStatusBarDarkMode(GoodsDetailActivity.this.getActivity()));
        bannerAdapter = new BannerAdapter(this);
        banner.setAdapter(bannerAdapter);
        // Page changes reach onPageSelected, which moves the dot highlight.
        banner.setOnPageChangeListener(this);

        tagAdapter = new BaseRVAdapter<String>(R.layout.item_goodsdetail_tag) {
            @Override
            public void onBindVH(BaseRVHolder holder, String data, int position) {
                holder.setText(R.id.tv_item, data);
            }
        };
        // Tags flow left to right and wrap onto new lines instead of scrolling.
        rvTag.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
        rvTag.setAdapter(tagAdapter);
        rvTag.setNestedScrollingEnabled(false);
        //属性
        goodsDetailAttrAdapter = new GoodsDetailAdapter(null);
        rvSpxx.setAdapter(goodsDetailAttrAdapter);
        rvSpxx.setNestedScrollingEnabled(false);
        // Two columns, with each row's span equal to its item type. A TYPE1 (1) row takes half a
        // line and a TYPE2 (2) row takes the whole line. Example: types 1, 1, 2 put the first two
        // side by side and the third alone below them.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return list.get(position).getItemType();
            }
        });
        rvSpxx.setLayoutManager(manager);

        //配件
        goodsDetailFitAdapter = new BaseRVAdapter<GoodsDetailBean.FittingBean>(R.layout.item_goodsdetail_fit) {
            @Override
            public void onBindVH(BaseRVHolder holder, GoodsDetailBean.FittingBean data, int position) {
                holder.setText(R.id.tv_fit_name, data.getFitting_name());
                holder.setText(R.id.tv_fit_value, data.getValue());
            }
        };
        rvScbg.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#E5E5E5")));
        rvScbg.setAdapter(goodsDetailFitAdapter);
        rvScbg.setNestedScrollingEnabled(false);


        // attrAdapter is attached to no view here; it only holds the spec groups and is passed to
        // the presenter's showDialog when buying or adding to the cart.
        attrAdapter = new GoodsAttrAdapter(R.layout.item_goods_attr);
        zstjAdapter = new ShopCartBottomAdapter(R.layout.item_shopcart_bottom);
        rvZstj.setAdapter(zstjAdapter);
        rvZstj.setNestedScrollingEnabled(false);

        //使用WebView加载显示url
        webView.setWebViewClient(new WebViewClient());
        // Runs after every adapter above exists, because the response callbacks write straight
        // into them.
        getGoodsDetailData();
        // Posts 0 on the tag_refresh_goodscart tag. This is a different tag from the one this
        // activity subscribes to, so the badge only changes when a count comes back on
        // refresh_goodscart_count.
        EventBus.getDefault().post(0, "tag_refresh_goodscart");

    }


    @OnClick({R.id.iv_left, R.id.iv_shopcart, R.id.iv_play,
            R.id.tv_add_shopcart, R.id.tv_buy, R.id.tv_collect,
            R.id.iv_share, R.id.tv_service, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:
                // shopId is the detail response's merchant_id as a String; it stays null until
                // that response arrives.
                ShopDetailActivity.start(this, shopId);

                break;
            case R.id.tv_collect:
                // The branch is chosen from the label's current text, the same two strings the
                // detail callback sets from is_collect. The label and icon flip only in onSuccess,
                // so a failed request leaves both unchanged and a second tap repeats the same
                // request.
                if ("收藏".equals(tvCollect.getText().toString().trim())) {//没有收藏
                    createPresenter(CollectionPresenter.class)
                            .addCollectGoods(String.valueOf(getIntent().getStringExtra("goods_id")))
                            .subscribe(new RxCallback<String>() {
                                @Override
                                public void onSuccess(@Nullable String data) {
                                    tvCollect.setText("已收藏");
                                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                                            getResources().getDrawable(R.mipmap.goodsdetail_collection_2),
                                            null, null);
                                }
                            });


                } else if ("已收藏".equals(tvCollect.getText().toString().trim())) {
                    createPresenter(CollectionPresenter.class)
                            .deleteCollectGoods(String.valueOf(getIntent().getStringExtra("goods_id")))
                            .subscribe(new RxCallback<String>() {
                                @Override
                                public void onSuccess(@Nullable String data) {
                                    tvCollect.setText("收藏");
                                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                                            getResources().getDrawable(R.mipmap.goodsdetail_collection),
                                            null, null);
                                }
                            });
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the web view's current URL, so it works only once the content URL
                // from the detail response has loaded. The shared link is whatever page the view
                // shows at that moment, titled with the goods title and offered to the three
                // listed SHARE_MEDIA targets.
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    UMWeb web = new UMWeb(webView.getUrl());
                    web.setTitle(tvGoodsTitle.getText().toString().trim());
                    web.setDescription("点击查看");
                    web.setThumb(new UMImage(GoodsDetailActivity.this, R.mipmap.ic_launcher_hs));
                    new ShareAction(GoodsDetailActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .open();
                } else {
                    ToastUtil.s("分享链接不能为空");
                }
                break;
            case R.id.tv_buy://立即购买
                // Buy and add-to-cart open the same spec dialog through the presenter with the
                // spec groups. Only the type constant differs; the last argument is 1 in both.
                getPresenter().showDialog(attrAdapter, GoodsDetailPresenter.TYPE_BUY, 1);
                break;
            case R.id.tv_add_shopcart://加入购物车
                getPresenter().showDialog(attrAdapter, GoodsDetailPresenter.TYPE_ADDGOODSCART, 1);
                break;
            case R.id.tv_service:
                // merchant_im_username is null until the detail response arrives, so a tap before
                // then opens nothing.
                if (!TextUtils.isEmpty(merchant_im_username)) {
                    Intent intent = new Intent(GoodsDetailActivity.this.getActivity(), ChatMerchantActivity.class);
                    intent.putExtra("userId", merchant_im_username);
                    GoodsDetailActivity.this.startActivity(intent);
                }

                break;
            case R.id.iv_shopcart:
                ((MainActivity) ActivityManager.getInstance().find(MainActivity.class)).setCurrentItem(3);
                ActivityManager.getInstance().finishAfter(MainActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * One indicator dot per banner entry, built in the detail callback; dot i corresponds to
     * bannerList position i.
     */
    private ImageView[] tips;
    private int mIndicatorSelectedResId = R.drawable.indicate_point_select;
    private int mIndicatorUnselectedResId = R.drawable.indicate_point_unselect;
    @BindView(R.id.ll_main_dot)
    LinearLayout group;
    private BannerAdapter bannerAdapter;
    private GoodsAttrAdapter attrAdapter;
    /**
     * Banner sources in page order: an optional video URL first, then the image URLs.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    private String merchant_im_username;
    private String shopId;

    private void getGoodsDetailData() {
        //详情
        getPresenter().goodsDetail(getIntent().getStringExtra("goods_id"))
                .subscribe(new RxCallback<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(@Nullable GoodsDetailBean data) {
                        if (data != null) {
                            bannerList.clear();
                            // A video is added only if its URL ends in ".mp4", and it goes first.
                            // Example: a valid video plus 3 images gives 4 pages and 4 dots, with
                            // the video at index 0.
                            if (!TextUtils.isEmpty(data.getVideo_url()) && data.getVideo_url().endsWith(".mp4")) {
                                bannerList.add(data.getVideo_url());

                            }

                            bannerList.addAll(data.getImage());
                            bannerAdapter.update(bannerList);


                            // These LayoutParams sizes are in pixels: 15×15 dots with a 20 px gap
                            // on the right. One params object is shared by all the dots.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    15, 15);

                            params.rightMargin = 20;
                            tips = new ImageView[bannerList.size()];
                            for (int i = 0; i < bannerList.size(); i++) {
                                ImageView imageview = new ImageView(getContext());
                                imageview.setLayoutParams(params);
                                // The first dot starts highlighted to match the pager's initial
                                // page 0.
                                if (i == 0) {
                                    imageview.setImageResource(mIndicatorSelectedResId);
                                } else {
                                    imageview.setImageResource(mIndicatorUnselectedResId);
                                }
                                tips[i] = imageview;
                                group.addView(imageview);
                            }

                            // is_limit 1 shows the limit and sales, e.g. limit 100 and sales 30
                            // give "限量 100 件, 已抢 30 件". Any other value shows the group-buy text,
                            // whose count MultipleUtil.conversionCount derives from the server
                            // time and the sales figure.
                            if (data.getIs_limit() == 1) {

                                tvAlreadyCount.setText("限量 " + data.getLimit_num()
                                        + " 件, 已抢 " + data.getGoods_sales() + " 件");
                            } else {

                                tvAlreadyCount.setText("5 件成团,已拼 " + String.valueOf(MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), data.getGoods_sales())) + " 件");
                            }

                            shopId = String.valueOf(data.getMerchant_id());
                            merchant_im_username = data.getMerchant_im_username();
                            tvGoodsPrice.setText(NumberUtil.getMoneyType(data.getGoods_price()));
                            // The shipping price is converted to a Double and tv_ship is shown
                            // only when it equals 0. Example: "0.00" shows it and "5" hides it.
                            tvShip.setVisibility(Double.valueOf(data.getGoods_ship_price()) == 0 ? View.VISIBLE : View.GONE);
                            tvGoodsTitle.setText(data.getGoods_name());
                            tvGoodsNumber.setText(String.valueOf(data.getGoods_id()));
                            tvShopName.setText(data.getMerchant_name());

                            // is_collect 0 gives the not-collected label and icon; any other value
                            // gives the collected pair. The collect click handler tests for
                            // exactly these label strings.
                            tvCollect.setText(data.getIs_collect() == 0 ? "收藏" : "已收藏");
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                                    getResources().getDrawable(data.getIs_collect() == 0 ? R.mipmap.goodsdetail_collection
                                            : R.mipmap.goodsdetail_collection_2),
                                    null, null);

                            tvShopAddress.setText("档口地址:" + data.getAddress());
                            ImageUtil.load(ivShopIcon, data.getLogo());
                            tagAdapter.setNewData(data.getLabel());
                            // Input type 1 maps to TYPE1 and 2 to TYPE2, which also decides each
                            // row's span in the grid. Attributes with an empty value are left out
                            // of list entirely.
                            for (int i = 0; i < data.getAttr().size(); i++) {
                                GoodsDetailBean.AttrBean attrBean = data.getAttr().get(i);
                                if (attrBean.getAttr_input_type() == 1) {
                                    attrBean.setMutiType(GoodsDetailAdapter.TYPE1);
                                } else if (attrBean.getAttr_input_type() == 2) {
                                    attrBean.setMutiType(GoodsDetailAdapter.TYPE2);
                                }
                                if (!TextUtils.isEmpty(attrBean.getValue())) {
                                    list.add(attrBean);
                                }
                            }
                            goodsDetailAttrAdapter.setNewData(list);
                            goodsDetailFitAdapter.setNewData(data.getFitting());
                            //处理多规格
                            for (int i = 0; i < data.getSpec_list().size(); i++) {
                                for (int j = 0; j < data.getSpec_list().get(i).getData().size(); j++) {
                                    if (j == 0) {
                                        data.getSpec_list().get(i).getData().get(j).setChecked(true);
                                    }

                                }

                            }
                            attrAdapter.setNewData(data.getSpec_list());

                            // The content field is loaded as a URL; the share handler later reads
                            // it back through webView.getUrl().
                            webView.loadUrl(data.getContent());
                        }
                    }
                });

        //专属推荐
        getPresenter().exclusiveList(getIntent().getStringExtra("goods_id"))
                .subscribe(new RxCallback<List<GoodsListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<GoodsListBean> data) {
                        // Replaces the recommendation list wholesale with the response, which the
                        // callback marks as possibly null.
                        zstjAdapter.setNewData(data);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player's backPress() returns true it has used the press, and the activity stays
        // open.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen is no longer in front.
        JZVideoPlayerStandard.releaseAllVideos();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reduces the page index into the dot range. With 4 entries, page 5 maps to dot 1; pages
        // below the size map to themselves.
        position %= bannerList.size();
        setImageBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Highlights only the dot at selectItems and resets every other dot, so exactly one dot is
     * highlighted when the index is in range.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setImageResource(mIndicatorSelectedResId);
            } else {
                tips[i].setImageResource(mIndicatorUnselectedResId);
            }
        }
    }

    @Subscriber(tag = "refresh_goodscart_count")
    public void refreshGoodsCartcount(String count) {
        // The count arrives as a String. "0" hides the badge; any other text is shown as given.
        if (!"0".equals(count)) {
            tvGoodscartCount.setText(count);
            tvGoodscartCount.setVisibility(View.VISIBLE);
        } else {
            tvGoodscartCount.setVisibility(View.GONE);
        }

    }

    @BindView(R.id.tv_goodscart_count)
    AppCompatTextView tvGoodscartCount;
}
