/*
 * Shows the user's shipping addresses in a refreshable list, in one of two modes chosen by the
 * "mIsSelect" extra: plain browsing, or picking an address for the caller. The presenter loads
 * pages and calls back addresslist, which fills AddressAdapter. Tapping an item goes to the
 * adapter's own click handling, and a single selection in pick mode returns the chosen
 * AddressListBean under "address" with RESULT_OK. Adding and editing happen in
 * AddressInfoActivity, which is started without a result, so the list is reloaded in onResume to
 * pick up changes.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.adapter.AddressAdapter;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.AddressListBean;
import com.telbetix.hs.bean.RegionBean;
import com.telbetix.hs.ui.mine.order.contract.AddressContract;
import com.telbetix.hs.ui.mine.order.presenter.AddressPresenter;
import com.dorrivex.baselibrary.base.SelectedAdapter;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

/**
 * 收货地址
 * <p>
 * 调用startForResult
 * 返回码：RESULT_OK = -1;
 * 返回参数：String address = "address"; 实体类AddressListBean
 *
 */
public class AddressActivity extends RefreshActivity<AddressPresenter> implements AddressContract.Display, BaseQuickAdapter.OnItemClickListener, SelectedAdapter.OnItemSelectListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    AddressAdapter mAdapter;
    /**
     * True only when the screen was started through the result-returning start overload with
     * isSelect true; it gates returning a result in onSingleSelect.
     */
    boolean mIsSelect;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddressActivity.class);
        context.startActivity(starter);
    }

    /**
     * 复用start方法
     *
     * @param isSelect    是否是去选择地址
     * @param requestCode 请求码
     */
    public static void start(AppCompatActivity context, boolean isSelect, int requestCode) {
        Intent starter = new Intent(context, AddressActivity.class);
        starter.putExtra("mIsSelect", isSelect);
        context.startActivityForResult(starter, requestCode);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.address))
                .setBackButton(R.mipmap.back_black)
                .addRightText(getString(R.string.add), (v) -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), DisplayUtil.dip2px(getContext(), 1));
    }

    private void rightClick() {
        AddressInfoActivity.start(getContext(), false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        // A missing intent or extra leaves the flag false, so the screen only browses.
        if (intent != null) mIsSelect = intent.getBooleanExtra("mIsSelect", false);
        mAdapter = new AddressAdapter(getContext(), mIsSelect);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#E5E5E5")));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressListBean addressListBean = mAdapter.getItem(position);
            switch (view.getId()) {
                // Edit opens the form with the tapped address; if the adapter returns no item for
                // that position, nothing opens.
                case R.id.ivEdit://编辑
                    if (addressListBean != null) {
                        AddressInfoActivity.start(this, true, addressListBean);
                    }

                    break;
            }
        });
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnSelectClickListener(this);

        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads without the progress bar each time the screen returns to the foreground, which
        // is how edits saved in AddressInfoActivity show up here.
        getData(false);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        mPresenter.addresslist(mPage, mPageSize, showProgressBar);
    }

    @Override
    public void addresslist(List<AddressListBean> list) {
        setAdapterData(mAdapter, list);
        // Clearing the selection after new data arrives stops a stale selected position from
        // pointing at a different address in the refreshed list.
        mAdapter.clearSelected();
    }

    @Override
    public void getLocationSuccess(List<RegionBean> list) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.setOnItemClick(view, position);
    }

    @Override
    public void convertSelect(BaseViewHolder helper, Object item, boolean isSelected) {

    }

    @Override
    public void onmultiSelected(View v, int position) {

    }

    @Override
    public void onmultiSelectedCancel(View v, int position) {

    }

    @Override
    public void onSingleSelect(View v, int position) {
        // In browse mode a selection changes nothing here; in pick mode the screen closes at once
        // with the chosen address as its result.
        AddressListBean addressListBean = mAdapter.getSelectedItem();
        if (addressListBean != null && mIsSelect) {
            Intent intent = new Intent();
            intent.putExtra("address", addressListBean);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


}
