/*
 * Shows a tab bar over a three-page pager, one CollectionCategoryFragment per tab, with the left
 * image closing the screen. initialize builds the titles and fragments as parallel arrays, gives
 * both to a FragmentBasePagerAdapter, and then links the TabLayout to the pager.
 */
package com.telbetix.hs.ui.mine.collection;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;
import com.dorrivex.baselibrary.utils.ContextUtil;

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, CollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(getActivity(), ContextUtil.getColor(R.color.colorPrimary));
        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
        // Titles and fragments align by index; the fragments take types 1, 2 and 3, each with its
        // own item layout, so reordering one array means reordering the other.
        String[] title = new String[]{"商品", "直播", "店铺"};
        BaseFragment[] fragments = new BaseFragment[]{
                CollectionCategoryFragment.newInstance(1, R.layout.item_collection_product),
                CollectionCategoryFragment.newInstance(2, R.layout.item_collection_live),
                CollectionCategoryFragment.newInstance(3, R.layout.item_collection_shop)
        };
        FragmentBasePagerAdapter fragmentPagerAdapter = new FragmentBasePagerAdapter(getSupportFragmentManager(), fragments);
        fragmentPagerAdapter.setTitle(title);
        // The limit equals the page count, here 3, so all three pages stay alive and a tab switch
        // does not rebuild a fragment or reload its list.
        vp.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        vp.setAdapter(fragmentPagerAdapter);
        // Runs after setAdapter so that the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(vp);

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
