/*
 * Shows the goods of a past live in a dialog anchored at the screen bottom, full width and 60% of
 * the screen height. Callers chain setData, an optional setTitle, hideCancelBtn and
 * setOnItemClickListener, then show. initialize reads those fields once the view exists. Tapping a
 * row passes its goods id as a string to the listener and dismisses the dialog.
 */
package com.telbetix.hs.ui.live.past;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.LivePastGoodsListBean;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseDialogFragment;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.ScreenUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

/**
 * Bottom sheet that lists a past live's goods. Call setData before show; without it (as when the
 * system restores the dialog) the dialog closes.
 */
public class LivePastGoodsDialog extends BaseDialogFragment<IBasePresenter> {
    /**
     * Read in initialize and set only through hideCancelBtn, so that call must come before show.
     */
    boolean hideCancelBtn = false;
    private RecyclerView mRecyclerView;
    private TextView tvTitle;
    private String title;
    private OnItemClickListener onItemClickListener;
    private LivePastGoodsListBean bean;
    /**
     * The goods rows taken from bean in setData.
     */
    List<LivePastGoodsListBean.GoodsListBean> data;
    BaseRVAdapter<LivePastGoodsListBean.GoodsListBean> bottomListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_living_goodslist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();  //获取window的属性
        // With a context, the window is screen-wide and 0.6 of the screen height, so a 1920 px
        // tall screen gives 1152 px. Without one, both fall back to WRAP_CONTENT.
        lp.width = getContext()!=null? ScreenUtil.getScreenWidth(getContext())  : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = getContext()!=null? (int) (ScreenUtil.getScreenHeight(getContext()) * 0.6): ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        final int height = getContext()!=null? (int) (ScreenUtil.getScreenHeight(getContext()) * 0.6):ViewGroup.LayoutParams.WRAP_CONTENT;
        // Once the content view is in place, the width is widened to MATCH_PARENT and the same 60%
        // height is set again.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Lets the back key dismiss the dialog.
        setCancelable(true);
    }

    @Override
    public void initialize() {
        // Restored by the system (rotation, process restore) the dialog has lost its data and its
        // listener; it closes, and the replay's goods button opens it again.
        if (bean == null) {
            dismissAllowingStateLoss();
            return;
        }
        tvTitle = $(R.id.tvTitle);
        View titleLine = $(R.id.v_titleline);
        tvTitle.setText(title);
        // The title and its divider line are hidden together when no title was set, which is the
        // default.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleLine.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        $(R.id.btnCancel).setOnClickListener(v -> dismiss());
        $(R.id.btnCancel).setVisibility(hideCancelBtn ? View.GONE : View.VISIBLE);

        mRecyclerView = $(R.id.mRecyclerView);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#CCCCCC")));

        bottomListAdapter = new BaseRVAdapter<LivePastGoodsListBean.GoodsListBean>(R.layout.item_livepast_goods) {
            @Override
            public void onBindVH(BaseRVHolder holder, LivePastGoodsListBean.GoodsListBean data, int position) {
                // The serial-number column shows the goods id itself, not the row position.
                holder.setText(R.id.tv_serial_number, String.valueOf(data.getGoods_id()));
                ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_goods), data.getThumb_image());
                holder.setText(R.id.tv_goods_name, data.getGoods_name());
                holder.setText(R.id.tv_goods_price, NumberUtil.getMoneyType(data.getGoods_price()));
            }
        };
        ((TextView) $(R.id.tv_count)).setText(String.valueOf(bean.getGoods_count()));
        // The header count above is the bean's goods_count field, not the list size. The list
        // itself is handed to the adapter here.
        bottomListAdapter.setNewData(data);
        // Without a listener no item click handler is set, so tapping a row does nothing.
        if (onItemClickListener != null) {
            bottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The id is sent as a string, so goods id 42 becomes "42". The dialog closes right
                // after the callback.
                onItemClickListener.onItemClick(LivePastGoodsDialog.this, String.valueOf(bottomListAdapter.getItem(position).getGoods_id()), position);
                dismiss();
            });
        }

        mRecyclerView.setAdapter(bottomListAdapter);
    }

    public LivePastGoodsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LivePastGoodsDialog setTitle(@StringRes int id) {
        // The string resource is resolved at call time through ContextUtil.
        return setTitle(ContextUtil.getString(id));
    }

    public LivePastGoodsDialog setData(LivePastGoodsListBean data) {
        bean = data;
        // data must not be null. The list reference is stored directly for the adapter.
        this.data = data.getGoods_list();
        return this;
    }

    public LivePastGoodsDialog hideCancelBtn() {
        hideCancelBtn = true;
        return this;
    }

    public LivePastGoodsDialog setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show(AppCompatActivity activity) {
        // Shows the dialog through the activity's support fragment manager with an empty tag.
        show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Generic in the id type, though this dialog only ever calls it with a String.
     */
    public interface OnItemClickListener<T> {
        /**
         * @param goodsId  商品id
         * @param position 索引
         */
        void onItemClick(LivePastGoodsDialog dialog, T goodsId, int position);
    }

}
