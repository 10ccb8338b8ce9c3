/*
 * Fragment that only inflates fragment_live_two; initialize sets up nothing.
 */
package com.telbetix.hs.ui.mine.chao;

import android.os.Bundle;

import com.telbetix.hs.R;
import com.dorrivex.baselibrary.base.BaseFragment;

public class LiveTwoFragment extends BaseFragment {

    public LiveTwoFragment() {
    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns a Bundle rather than null.
     */
    public static LiveTwoFragment newInstance() {
        Bundle args = new Bundle();
        LiveTwoFragment fragment = new LiveTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_two;
    }

    @Override
    protected void initialize() {

    }
}
