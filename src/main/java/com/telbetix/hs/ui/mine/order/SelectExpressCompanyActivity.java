/*
 * Shows shipping companies grouped under header rows and returns the one the user picks. start
 * opens the screen for a result, and initialize sets up the list and asks the presenter for the
 * data. The expressCompanyList callback flattens each group into a header row followed by its
 * companies. Tapping a company row puts it in the result Intent under "companyBean", sets
 * RESULT_OK and closes the screen.
 */
package com.telbetix.hs.ui.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.ExpressCompanyBean;
import com.telbetix.hs.ui.mine.order.contract.SelectExpressCompanyContract;
import com.telbetix.hs.ui.mine.order.presenter.SelectExpressCompanyInputPresenter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.base.BaseSectionAdapter;
import com.dorrivex.baselibrary.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectExpressCompanyActivity extends RefreshActivity<SelectExpressCompanyInputPresenter> implements SelectExpressCompanyContract.Display {

    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, SelectExpressCompanyActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    private BaseSectionAdapter<ExpressCompanyBean, BaseRVHolder> rvSectionAdapter;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("选择物流公司");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_refresh;
    }

    @Override
    protected void initialize() {
        initRecyclerView();
        initView();
        loadData();
    }

    private void initView() {
        // Header rows show getStr and company rows show getName, each in its own layout.
        rvSectionAdapter = new BaseSectionAdapter<ExpressCompanyBean, BaseRVHolder>(R.layout.item_express_header, R.layout.item_express_company) {
            @Override
            protected void onBindHeader(BaseRVHolder holder, ExpressCompanyBean data, int position) {
                holder.setText(R.id.str_tv, data.getStr());
            }

            @Override
            protected void convert(BaseRVHolder helper, ExpressCompanyBean item) {
                helper.setText(R.id.name_tv, item.getName());
            }
        };
        // Header rows are ExpressCompanyBean items too, so a tap on a header is ignored.
        rvSectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExpressCompanyBean item = rvSectionAdapter.getItem(position);
            if (item.isHeader()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("companyBean", item);
            // The caller reads the choice in onActivityResult with the request code given to
            // start.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mRecyclerView.setAdapter(rvSectionAdapter);
    }

    private void loadData() {
        getData(true);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Page and size are unused; the whole list is fetched in one call.
        mPresenter.expressCompanyList();
    }

    @Override
    public void expressCompanyList(List<ExpressCompanyBean> expressCompanyBeanList) {
        // Stops the refresh indicator before the list is rebuilt.
        finishRefresh();
        List<ExpressCompanyBean> data = new ArrayList<>();
        // Each group bean is itself marked as a header and followed by its companies. For example,
        // a group with two companies gives [group, c1, c2], and a group with no companies gives
        // only its header.
        for (ExpressCompanyBean bean : expressCompanyBeanList) {
            bean.setHeader(true);
            data.add(bean);
            if (EmptyUtil.isNotEmpty(bean.getData())) {
                data.addAll(bean.getData());
            }
        }
        rvSectionAdapter.setNewData(data);
    }
}
