// Stand-in for ZoomPreviewPicture (not served here): pages through the images given by
// GPreviewBuilder, one fragment each, with a dot or "i/n" indicator. A subclass may give its own
// layout through setContentLayout; its ViewPager is used (one is added when it has none).
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {

    private final List<BasePhotoFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indicator;

    /** A layout of the subclass's own, or 0 for the plain one. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (setContentLayout() != 0) {
            setContentView(setContentLayout());
        } else {
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            setContentView(root);
        }
        ViewGroup content = findViewById(android.R.id.content);
        viewPager = findPager(content);
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            ((ViewGroup) content.getChildAt(0)).addView(viewPager, 0, new ViewGroup.LayoutParams(-1, -1));
        }
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        content.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        List<IThumbViewInfo> data = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_FRAGMENT);
        for (IThumbViewInfo info : data == null ? new ArrayList<IThumbViewInfo>() : data) {
            BasePhotoFragment fragment;
            try {
                fragment = fragmentClass == null ? new BasePhotoFragment() : (BasePhotoFragment) fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Bundle args = new Bundle();
            args.putParcelable(BasePhotoFragment.KEY_INFO, info);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        // Opens straight on index, without the zoom from the thumbnail's bounds that the library
        // plays.
        viewPager.setCurrentItem(index);
        showIndicator(index);
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private void showIndicator(int position) {
        int count = fragments.size();
        if (count < 2) {
            indicator.setText("");
        } else if (getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) == GPreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) {
                dots.append(i == position ? '●' : '○');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((position + 1) + "/" + count);
        }
    }

    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
