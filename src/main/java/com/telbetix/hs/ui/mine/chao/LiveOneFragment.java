/*
 * Fragment that only inflates fragment_live_one; initialize sets up nothing.
 */
package com.telbetix.hs.ui.mine.chao;

import android.os.Bundle;

import com.telbetix.hs.R;
import com.dorrivex.baselibrary.base.BaseFragment;

public class LiveOneFragment extends BaseFragment {

    public LiveOneFragment() {
    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns a Bundle rather than null.
     */
    public static LiveOneFragment newInstance() {
        Bundle args = new Bundle();
        LiveOneFragment fragment = new LiveOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_one;
    }

    @Override
    protected void initialize() {

    }
}
