// Stand-in for PagerBottomTabStrip (not served here): keeps which tab is selected, follows and
// turns a ViewPager, tells the listeners of every change and sets the tabs' message badges.
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

/**
 * Tracks the selected tab index (0 when items exist, else -1) and checks or unchecks items. A tap
 * goes through an attached ViewPager with an adapter, so onPageSelected reaches setSelect and the
 * listeners; with no such pager, the tap calls setSelect directly.
 */
public class NavigationController {

    private final List<BaseTabItem> items;
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setOnClickListener(v -> {
                if (index == selected) {
                    items.get(index).onRepeat();
                } else if (viewPager != null && viewPager.getAdapter() != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    setSelect(index);
                }
            });
        }
        if (!items.isEmpty()) {
            selected = 0;
            items.get(0).setChecked(true);
        }
    }

    /** Tabs follow the pager's page, and a tapped tab turns the pager. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        if (viewPager.getAdapter() != null) {
            setSelect(viewPager.getCurrentItem());
        }
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        if (index == selected || index < 0 || index >= items.size()) {
            return;
        }
        int old = selected;
        selected = index;
        items.get(old).setChecked(false);
        items.get(index).setChecked(true);
        for (SimpleTabItemSelectedListener l : new ArrayList<>(listeners)) {
            l.onSelected(index, old);
        }
    }

    public void setMessageNumber(int index, int number) {
        items.get(index).setMessageNumber(number);
    }
}
