/*
 * Builds the category screen: a vertical tab column beside a pager holding one SortSubFragment
 * page per category. On first lazy load it fetches the ad list and the category list together and
 * gives every category the same ads. It then creates one tab and one page per category and links
 * the two. Selecting a tab scrolls the tab column so the chosen tab moves toward its vertical
 * middle, which assumes every tab is 60dp tall. The search and message areas open their own
 * screens.
 */
package com.telbetix.hs.ui.sort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.CategoryListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.message.MessageActivity;
import com.telbetix.hs.ui.special.SpecialPresenter;
import com.telbetix.hs.ui.special.search.SearchActivity;
import com.telbetix.hs.utils.DensityUtils;
import com.telbetix.hs.widget.SortTabItem;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;
import com.dorrivex.baselibrary.widget.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class SortFragment extends BaseLazyFragment<SortPresenter> {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.ll_pin_search)
    LinearLayout llPinSearch;
    @BindView(R.id.tab)
    PageNavigationView tab;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Half the ScrollView's height in px, worked out the first time it is needed; 0 means not yet
     * measured.
     */
    private int scrollViewMiddle = 0;
    /**
     * Height of one tab in px. changeTextLocation assumes every tab has exactly this height.
     */
    private int itemHeight = 0;

    public static SortFragment newInstance() {
        Bundle args = new Bundle();
        SortFragment fragment = new SortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Set from 60dp through DensityUtils before any tab can be selected.
        itemHeight = DensityUtils.dp2px(mContext, 60);
    }

    @Override
    protected void lazyLoad() {
        // zip waits for both requests and pairs the first result of each. If either request fails,
        // no pair is built and onSuccess is not called.
        Observable.zip(createPresenter(SpecialPresenter.class).getAd("2"), getPresenter().categoryList(),
                (adListBeans, categoryListBeans) -> {
                    // The same ad list is set on every category, so every page's banner gets the
                    // same ads.
                    if (categoryListBeans != null && categoryListBeans.size() > 0)
                        for (int i = 0; i < categoryListBeans.size(); i++)
                            categoryListBeans.get(i).setAdListBeans(adListBeans);
                    return categoryListBeans;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<List<CategoryListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<CategoryListBean> data) {
                        // With a null or empty list nothing is built, and the pager is left
                        // without an adapter.
                        if (data != null && data.size() > 0) {
                            PageNavigationView.CustomBuilder custom = tab.custom();
                            BaseFragment fragments[] = new BaseFragment[data.size()];
                            for (int i = 0; i < data.size(); i++) {
                                custom.addItem(new SortTabItem(mContext, data.get(i).getCategory_name()));
                                fragments[i] = SortSubFragment.newInstance(data.get(i));
                            }

                            // Tabs and fragments are added in the same loop, so a tab's index is
                            // also its page index.
                            NavigationController navigationController = custom.enableVerticalLayout().build();

                            navigationController.addSimpleTabItemSelectedListener((index, old) -> {
                                changeTextLocation(index);
                            });

                            navigationController.setupWithViewPager(viewPager);

                            FragmentBasePagerAdapter adapter = new FragmentBasePagerAdapter(getChildFragmentManager(), fragments);

                            // Keeps every category page alive, so switching tabs does not rebuild
                            // a page; with 8 categories the limit is 8.
                            viewPager.setOffscreenPageLimit(adapter.getCount());
                            viewPager.setAdapter(adapter);

                            viewPager.setCurrentItem(0);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort;
    }

    /**
     * Scrolls the tab column so the selected tab moves toward the middle. With a 100px item
     * height, index 4 and a middle of 300, y = 400 - 300 + 50 = 150.
     */
    private void changeTextLocation(int clickPosition) {
        int y = itemHeight * clickPosition - getScrollViewMiddle() + itemHeight / 2;
        scrollView.smoothScrollTo(0, y);
    }

    /**
     * The value is cached after the first non-zero measure; for example, top 0 and bottom 600 give
     * 300. Before layout the result is 0, so the next call measures again.
     */
    private int getScrollViewMiddle() {
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = (scrollView.getBottom() - scrollView.getTop()) / 2;
        }
        return scrollViewMiddle;
    }

    @OnClick({R.id.ll_search, R.id.rl_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.start(mContext);
                break;
            case R.id.rl_message:
                MessageActivity.start(mContext);
                break;
        }
    }
}
