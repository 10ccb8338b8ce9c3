/*
 * setContentView is intercepted to ask the subclass for a toolbar builder that already has a back
 * button. The toolbar is then stacked above the inflated layout in a vertical LinearLayout, and
 * the layout takes the remaining height. If the subclass returns null, the layout is set as given
 * and mBaseToolbar stays null.
 */
package com.telbetix.hs.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;

/**
 * A screen with the title bar that setToolbar builds above its layout.
 */
public abstract class ToolbarActivity<P extends IBasePresenter> extends BaseActivity<P> {

    /**
     * Null when setToolbar returned null.
     */
    protected BaseToolbar mBaseToolbar;

    /**
     * Configures the title bar; the builder comes with a back button. Returning null shows no
     * title bar.
     */
    @Nullable
    protected abstract BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder);

    @Override
    public void setContentView(int layoutResID) {
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(this).setBackButton(R.mipmap.back_black));
        if (builder == null) {
            super.setContentView(layoutResID);
            return;
        }
        mBaseToolbar = builder.build();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mBaseToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating against root without attaching lets the layout's parameters resolve, but
        // addView replaces them with height 0 and weight 1, so the content fills the height below
        // the toolbar.
        root.addView(getLayoutInflater().inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The wrapper becomes the content view, so findViewById still reaches every view of
        // layoutResID.
        super.setContentView(root);
    }

    public BaseToolbar getToolbar() {
        // Null when the subclass chose no title bar.
        return mBaseToolbar;
    }
}
