// Stand-in for PagerBottomTabStrip (not served here): the view that holds a row (or, with
// enableVerticalLayout, a column) of the app's tab items.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Lays the added tab items out in a LinearLayout, with equal weights across a horizontal row or
 * full width in a vertical column, and hands them to a new NavigationController that checks the
 * first.
 */
public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();
        private boolean vertical;

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public CustomBuilder enableVerticalLayout() {
            vertical = true;
            return this;
        }

        /** Puts the items into this view, the first one selected. */
        public NavigationController build() {
            removeAllViews();
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (BaseTabItem item : items) {
                box.addView(item, vertical
                        ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
            return new NavigationController(items);
        }
    }
}
