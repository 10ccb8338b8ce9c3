/*
 * Hosts four tabs in a ViewPager: discount, purchase and info notice lists from
 * NoticeCategoryFragment, with ConversationListFragment as the third tab. Titles and fragments are
 * added in matching order, so index i of titles labels index i of baseFragments. The caller picks
 * the opening tab through the "position" extra.
 */
package com.telbetix.hs.ui.message.notice;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.ui.mine.customerservice.ConversationListFragment;
import com.dorrivex.baselibrary.base.BaseViewPagerAdapter;

import java.util.ArrayList;

public class MessageNoticeActivity extends ToolbarActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private BaseViewPagerAdapter pagerAdapter;

    private ArrayList<Fragment> baseFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * position is the tab index to open: 0 discounts, 1 purchases, 2 conversations, 3 info
     * notices.
     */
    public static void start(Context context,int position) {

        Intent starter = new Intent(context, MessageNoticeActivity.class);
        starter.putExtra("position",position);
        context.startActivity(starter);
    }

    @Override
    protected @Nullable
    BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("通知消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    protected void initialize() {
        titles.add("优惠");
        titles.add("购买");
        titles.add("消息");
        titles.add("通知");

        // The first argument is the notice type, which NoticeCategoryFragment maps to a server
        // message type; the second is that type's row layout.
        baseFragments.add(NoticeCategoryFragment.newInstance(1, R.layout.item_notice_discounts));
        baseFragments.add(NoticeCategoryFragment.newInstance(2, R.layout.item_notice_buy));
        baseFragments.add(ConversationListFragment.newInstance());
        baseFragments.add(NoticeCategoryFragment.newInstance(3, R.layout.item_notice_info));

        pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(),baseFragments,titles);
        vp.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page stays within range on both sides and
        // switching tabs does not destroy a fragment.
        vp.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(vp);
        // Falls back to the first tab when no position extra was given.
        vp.setCurrentItem(getIntent().getIntExtra("position",0));
    }

}
