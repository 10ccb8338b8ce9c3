/*
 * Builds the special-offers home screen: a collapsing header with an ad banner, a notice marquee
 * and a cover-flow strip of ad cards, above tabs whose pages are created from server categories.
 * initEventAndData wires views and listeners once. lazyLoad then fires four independent requests:
 * categories, ad position "1", notices and ad position "5". Their callbacks refill the shared
 * lists bannerpiclist, adListBeanList, titles and baseFragments, or the cover-flow adapter, and
 * notify the views. The app bar state, kept in mCurrentState, decides whether the status bar and
 * search row follow the current banner image's colour or a fixed dark scheme. Pull-to-refresh
 * reruns lazyLoad.
 */
package com.telbetix.hs.ui.special;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.noober.background.drawable.DrawableCreator;
import com.telbetix.hs.R;
import com.telbetix.hs.adapter.SpecialCoverFlowPagerAdapter;
import com.telbetix.hs.app.FakerData;
import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.bean.SpecialCategoryBean;
import com.telbetix.hs.holder.NetWorkImageHolder;
import com.telbetix.hs.listener.AppBarStateChangeListener;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.message.MessageActivity;
import com.telbetix.hs.ui.mine.chao.WebViewActivity;
import com.telbetix.hs.ui.special.allbusinesses.AllBusinessesActivity;
import com.telbetix.hs.ui.special.everydaynew.EveryDayNewActivity;
import com.telbetix.hs.ui.special.hotsale.HotSaleActivity;
import com.telbetix.hs.ui.special.search.SearchActivity;
import com.telbetix.hs.ui.special.shopkeepercertification.ShopkeeperCertificationActivity;
import com.telbetix.hs.utils.BitmapUtil;
import com.telbetix.hs.utils.DensityUtils;
import com.telbetix.hs.utils.ImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.base.BaseViewPagerAdapter;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

/**
 * Acts as its own refresh and load-more listener; both are registered on mRefreshLayout at the end
 * of initEventAndData.
 */
public class SpecialFragment extends BaseLazyFragment<SpecialPresenter> implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.coordinatortablayout)
    CoordinatorLayout coordinatortablayout;
    @BindView(R.id.ll_pin_search)
    LinearLayout llPinSearch;
    @BindView(R.id.ll_searchbg)
    LinearLayout llSearchbg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.pager_container)
    PagerContainer pagerContainer;
    private ViewPager pager;
    private SpecialCoverFlowPagerAdapter coverFlowPagerAdapter;
    private BaseViewPagerAdapter pagerAdapter;

    /**
     * Image addresses shown by the banner. They are handed to setPages while still empty, then
     * cleared and refilled in place by the ad "1" callback, which calls notifyDataSetChanged;
     * positions line up with adListBeanList.
     */
    private ArrayList<String> bannerpiclist = new ArrayList<>();
    /**
     * Null until the first ad "1" response arrives; the banner click handler reads the title and
     * link at the clicked position from it.
     */
    private List<AdListBean> adListBeanList;
    /**
     * Given to the cover-flow adapter at construction; this class never adds to it, since ad "5"
     * data goes in through setmBannerpiclist instead.
     */
    private List<AdListBean> livelist = new ArrayList<>();

    /**
     * Tab titles and their pages are kept parallel by lazyLoad, which clears and rebuilds both
     * together, and are shared with pagerAdapter.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> baseFragments = new ArrayList<>();

    @BindView(R.id.tv_hotsale)
    AppCompatTextView tvHotsale;
    @BindView(R.id.tv_everydaynew)
    AppCompatTextView tvEverydaynew;
    @BindView(R.id.tv_shopkeeper_certification)
    AppCompatTextView tvShopkeeperCertification;
    @BindView(R.id.tv_all_businesses)
    AppCompatTextView tvAllBusinesses;
    @BindView(R.id.tv_message_unread)
    AppCompatTextView tvMessageUnread;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    /**
     * Last state reported by the app bar listener. It starts IDLE, so banner page changes do not
     * recolour the status bar until the bar has reported EXPANDED.
     */
    private AppBarStateChangeListener.State mCurrentState = AppBarStateChangeListener.State.IDLE;
    /**
     * Rounded search-box backgrounds: qianDrawable is the light translucent one used over light
     * banner images, shenDrawable the darker one used over dark images and whenever the bar is not
     * expanded.
     */
    Drawable qianDrawable;
    Drawable shenDrawable;

    public static SpecialFragment newInstance() {
        Bundle args = new Bundle();
        SpecialFragment fragment = new SpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        getPresenter().multiple();
        // Both backgrounds use a 20dp corner radius, converted to pixels for this screen's
        // density.
        qianDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(mContext, 20))
                .setSolidColor(Color.parseColor("#60eeeeee"))
                .build();
        shenDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(mContext, 20))
                .setSolidColor(mContext.getResources().getColor(R.color.translucent))
                .build();
        // Banner pages are bound to bannerpiclist, which is empty at this point and filled later
        // by lazyLoad. A click opens the web page of the ad at that position, which relies on
        // adListBeanList having been set by then.
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public NetWorkImageHolder createHolder(View itemView) {
                        return new NetWorkImageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, bannerpiclist)
                .setPageIndicator(new int[]{R.drawable.indicate_point_unselect, R.drawable.indicate_point_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> WebViewActivity.start(mContext, adListBeanList.get(position).getTitle(), adListBeanList.get(position).getLink())).startTurning();
        // Only page selection matters here. While the app bar is fully expanded the banner sits
        // under the status bar, so each new page recolours the bar to match its image.
        convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onPageSelected(int index) {
                if (mCurrentState == AppBarStateChangeListener.State.EXPANDED) {
                    changeStatusBarColor(index);
                }
            }
        });

        // The cover-flow ViewPager lives inside PagerContainer. Turning clipChildren off lets the
        // side cards draw outside the pager's own bounds.
        pager = pagerContainer.getViewPager();
        coverFlowPagerAdapter = new SpecialCoverFlowPagerAdapter(mContext, livelist, FakerData.getLiveDrawable(mContext));
        // Tapping a card switches the host MainActivity to its tab at index 2; the cast assumes
        // the fragment is hosted by MainActivity.
        coverFlowPagerAdapter.setOnClickListener(() -> ((MainActivity) mActivity).setCurrentItem(2));
        pager.setAdapter(coverFlowPagerAdapter);
        pager.setClipChildren(false);
        // Keeps every cover-flow page alive, so neighbouring cards stay drawn beside the centre
        // one. The count is taken again when the "5" ads arrive.
        pager.setOffscreenPageLimit(coverFlowPagerAdapter.getCount());
        // Leaves a 12dp gap between cover-flow cards.
        pager.setPageMargin(DensityUtils.dp2px(mContext, 12));


        pagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), baseFragments, titles);
        vp.setAdapter(pagerAdapter);
        // Keeps up to 15 tab pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        vp.setOffscreenPageLimit(15);
        tabLayout.setupWithViewPager(vp);

        // Load more starts off. The page listener below turns it on only for the tab at index 1
        // and off for every other tab, and onLoadMore itself only closes the loading footer.
        mRefreshLayout.setEnableLoadMore(false);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // On EXPANDED the pinned search row turns transparent and, if any banner image exists, the
        // scheme is recomputed from the current banner page. Any other state sets the main colour
        // behind the row and applies the same dark scheme used over a dark banner image: white
        // icons, white text and shenDrawable.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mCurrentState = state;
                if (state == State.EXPANDED) {
                    llPinSearch.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
                    // This guard is needed because changeStatusBarColor calls
                    // bannerpiclist.get(index), which would throw on the empty list before the ads
                    // arrive.
                    if (bannerpiclist.size() > 0) {
                        changeStatusBarColor(convenientBanner.getCurrentItem());
                    }
                } else {
                    llPinSearch.setBackgroundColor(getResources().getColor(R.color.main_color));
                    StatusBarUtil.setStatusBarDarkMode(getActivity(), StatusBarUtil.setStatusBarDarkMode(getActivity()));
                    ivSearch.setImageResource(R.mipmap.special_search);
                    ivMessage.setImageResource(R.mipmap.special_message);
                    tvSearch.setTextColor(Color.WHITE);
                    llSearchbg.setBackground(shenDrawable);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Each category becomes one tab. The category named "限量抢" gets the limited-buy page and
        // every other category a generic list page, each keyed by its category id. A null or empty
        // response keeps the existing tabs.
        getPresenter().getSpecialCategoryData().subscribe(new RxCallback<List<SpecialCategoryBean>>() {
            @Override
            public void onSuccess(@Nullable List<SpecialCategoryBean> data) {
                if (data != null && data.size() > 0) {
                    titles.clear();
                    baseFragments.clear();
                    for (int i = 0; i < data.size(); i++) {
                        titles.add(data.get(i).getSpecial_category_name());
                        if ("限量抢".equals(data.get(i).getSpecial_category_name())) {
                            baseFragments.add(SpecialLimitBuyFragment.newInstance(data.get(i).getSpecial_category_id()));
                        } else {
                            baseFragments.add(SpecialVPFragment.newInstance(data.get(i).getSpecial_category_id()));
                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });

        // Ad position "1" fills the top banner. A null response leaves it unchanged, but an empty
        // list clears it. With at least one image, the colours are computed from image 0 straight
        // away, whatever the app bar state.
        getPresenter().getAd("1").subscribe(new RxCallback<List<AdListBean>>() {
            @Override
            public void onSuccess(@Nullable List<AdListBean> data) {
                if (data != null) {
                    adListBeanList = data;
                    bannerpiclist.clear();
                    for (int i = 0; i < data.size(); i++) {
                        bannerpiclist.add(data.get(i).getImage());
                    }
                    convenientBanner.notifyDataSetChanged();

                    if (bannerpiclist.size() > 0) {
                        changeStatusBarColor(0);
                    }
                }
            }
        });

        // Each notice is coloured with the main colour over its whole length before the marquee
        // starts. A null or empty list leaves the marquee as it was.
        getPresenter().getNoticeData().subscribe(new RxCallback<List<String>>() {
            @Override
            public void onSuccess(@Nullable List<String> data) {
                if (data != null && data.size() > 0) {
                    ArrayList<SpannableString> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        SpannableString ss = new SpannableString(data.get(i));
                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 0, data.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        list.add(ss);
                    }
                    marqueeView.startWithList(list);
                }
            }
        });

        // Ad position "5" replaces the cover-flow adapter's data; a null response leaves the cards
        // unchanged.
        getPresenter().getAd("5").subscribe(new RxCallback<List<AdListBean>>() {
            @Override
            public void onSuccess(@Nullable List<AdListBean> data) {
                if (data != null) {
                    coverFlowPagerAdapter.setmBannerpiclist(data);
                    pager.setOffscreenPageLimit(coverFlowPagerAdapter.getCount());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    /**
     * Banner auto-scroll runs only while the fragment is visible to the user; onUserInvisible
     * stops it again.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        convenientBanner.startTurning();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        convenientBanner.stopTurning();
    }

    /**
     * Reruns all four requests and closes the refresh header at once, without waiting for any of
     * them to answer.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        lazyLoad();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    /**
     * Each listed view opens its own screen. The pinned search row starts search with the activity
     * rather than mContext.
     */
    @OnClick({R.id.tv_hotsale, R.id.tv_everydaynew, R.id.tv_shopkeeper_certification, R.id.tv_all_businesses, R.id.rl_message, R.id.ll_pin_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hotsale:
                //热销
                HotSaleActivity.start(mContext);
                break;
            case R.id.tv_everydaynew:
                //每日潮新
                EveryDayNewActivity.start(mContext);
                break;
            case R.id.tv_shopkeeper_certification:
                //店主认证
                ShopkeeperCertificationActivity.start(mContext);
                break;
            case R.id.tv_all_businesses:
                //全部品牌
                AllBusinessesActivity.start(mContext);
                break;
            case R.id.rl_message:
                //消息列表
                MessageActivity.start(mContext);
                break;
            case R.id.ll_pin_search:
                //搜索
                SearchActivity.start(getActivity());
                break;
        }
    }

    /**
     * 根据图片颜色来改变状态栏颜色
     */
    @SuppressLint("CheckResult")
    public void changeStatusBarColor(int index) {
        // Downloads the full-size banner image on the IO thread. Glide's blocking get() must not
        // run on the main thread. The address is read here, on the main thread that refills
        // bannerpiclist; the index must be valid for it.
        String url = ImageUtil.checkUrl(bannerpiclist.get(index));
        // The emitter sends one bitmap. An error thrown by get() reaches the empty error handler,
        // so a failed download leaves the current colours in place.
        Observable.create(emitter ->
                emitter.onNext(Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The palette colour picks the scheme; only red, green and blue are passed, so
                    // alpha is ignored. A dark colour (isShenRGB true) gives the dark-mode status
                    // bar, white search icon and text, and shenDrawable; otherwise it gives black
                    // icons, #333333 text and qianDrawable.
                    int RGBValues = BitmapUtil.getPaletteColor((Bitmap) bitmap);
                    int red = Color.red(RGBValues);
                    int green = Color.green(RGBValues);
                    int blue = Color.blue(RGBValues);
                    boolean isShen = BitmapUtil.isShenRGB(new int[]{red, green, blue});
                    if (isShen) {
                        StatusBarUtil.setStatusBarDarkMode(getActivity(), StatusBarUtil.setStatusBarDarkMode(getActivity()));
                        ivSearch.setImageResource(R.mipmap.special_search);
                        ivMessage.setImageResource(R.mipmap.special_message);
                        tvSearch.setTextColor(Color.WHITE);
                        llSearchbg.setBackground(shenDrawable);
                    } else {
                        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
                        ivSearch.setImageResource(R.mipmap.special_search_black);
                        ivMessage.setImageResource(R.mipmap.mine_message);
                        tvSearch.setTextColor(Color.parseColor("#333333"));
                        llSearchbg.setBackground(qianDrawable);
                    }
                }, throwable -> {

                });
    }

    /**
     * 设置未读消息
     */
    public void setMessageUnread(int unread_num) {
        // The text is set even for zero, but the badge is visible only for positive counts: 3
        // shows "3", while 0 hides it.
        tvMessageUnread.setText(String.valueOf(unread_num));
        tvMessageUnread.setVisibility(unread_num > 0 ? View.VISIBLE : View.GONE);
    }
}
