/*
 * Collects the return shipment for one refunded order item and sends it through
 * OrderRefundExpressPresenter. initialize copies the caller's order ids into the shared params
 * bean, the courier arrives later from the company picker through onActivityResult, and the typed
 * texts are read only when submit is tapped. Submit checks the inputs, fills params and calls the
 * presenter. The presenter's answer, or a success with no data, shows a toast, sets RESULT_OK and
 * finishes. When uploadImageMulti is called, it adds the joined picture urls to the same params
 * and sends them again.
 */
package com.telbetix.hs.ui.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.ExpressCompanyBean;
import com.telbetix.hs.bean.RefundExpressParamsBean;
import com.telbetix.hs.bean.UploadMultiResultBean;
import com.telbetix.hs.ui.mine.order.contract.OrderRefundExpressInputContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderRefundExpressPresenter;
import com.telbetix.hs.utils.CheckUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 填写退货物流: the courier (picked in SelectExpressCompanyActivity), the tracking number, a contact
 * phone and a note for the return shipment of a refund; a submit answers RESULT_OK to the caller.
 */
public class OrderRefundExpressInputActivity extends ToolbarActivity<OrderRefundExpressPresenter> implements OrderRefundExpressInputContract.Display {
    /**
     * Request code of the courier picker; onActivityResult ignores results under any other code.
     */
    private static final int REQUEST_COMPANY = 1;

    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.et_express_sn)
    AppCompatEditText etExpressSn;
    @BindView(R.id.et_return_tel)
    AppCompatEditText etReturnTel;
    @BindView(R.id.et_return_policy)
    AppCompatEditText etReturnPolicy;

    /**
     * One bean carries the whole request: ids from initialize, courier from the picker, texts from
     * submit and urls from uploadImageMulti. Each later send repeats whatever earlier steps set.
     */
    private final RefundExpressParamsBean params = new RefundExpressParamsBean();

    public static void start(Context context, String order_id, String order_goods_id) {
        context.startActivity(intent(context, order_id, order_goods_id));
    }

    /**
     * Use this form when the caller wants the RESULT_OK that a successful submit sets; the plain
     * form above gets no result back.
     */
    public static void start(Activity activity, String order_id, String order_goods_id, int requestCode) {
        activity.startActivityForResult(intent(activity, order_id, order_goods_id), requestCode);
    }

    /**
     * Both start forms build the intent here, so the extra keys always match the ones initialize
     * reads.
     */
    private static Intent intent(Context context, String order_id, String order_goods_id) {
        return new Intent(context, OrderRefundExpressInputActivity.class)
                .putExtra("order_id", order_id)
                .putExtra("order_goods_id", order_goods_id);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("填写退货物流");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_express_input;
    }

    @Override
    protected void initialize() {
        params.order_id = getIntent().getStringExtra("order_id");
        params.order_goods_id = getIntent().getStringExtra("order_goods_id");
    }

    @OnClick({R.id.tv_express_company, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_express_company:
                SelectExpressCompanyActivity.start(this, REQUEST_COMPANY);
                break;
            case R.id.tv_submit:
                String sn = etExpressSn.getText().toString().trim();
                String tel = etReturnTel.getText().toString().trim();
                // The checks stop at the first one that reports empty, each with the message for
                // its own field. The courier is read from params because only the picker fills it.
                if (CheckUtil.isEmpty(params.express_company, "请选择物流公司")
                        || CheckUtil.isEmpty(sn, "请输入物流单号")
                        || CheckUtil.isEmpty(tel, "请输入联系电话")) {
                    return;
                }
                params.express_sn = sn;
                params.return_tel = tel;
                // The note is optional and is sent as typed, so it may be an empty string.
                params.return_policy = etReturnPolicy.getText().toString().trim();
                mPresenter.orderRefundExpress(params);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without extras, leaves the previous courier and label as
        // they were.
        if (requestCode == REQUEST_COMPANY && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            ExpressCompanyBean company = (ExpressCompanyBean) data.getExtras().get("companyBean");
            // The name is shown and sent; the code is sent with it.
            params.express_company = company.getName();
            params.express_code = company.getCode();
            tvExpressCompany.setText(company.getName());
        }
    }

    /**
     * Proof pictures, when uploaded, go with the shipment as their urls joined by commas.
     */
    @Override
    public void uploadImageMulti(List<UploadMultiResultBean> data) {
        StringBuilder urls = new StringBuilder();
        for (UploadMultiResultBean bean : data) {
            // A separator goes before each url but the first, so urls a and b give "a,b" and an
            // empty list gives "".
            urls.append(urls.length() > 0 ? "," : "").append(bean.url);
        }
        params.return_imges = urls.toString();
        mPresenter.orderRefundExpress(params);
    }

    @Override
    public void orderRefundExpress(String data) {
        ToastUtil.s("提交成功");
        // A caller that started this screen with a request code can refresh on this result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccessByDataNull() {
        super.showSuccessByDataNull();
        // A success whose body has no data counts as a normal submit, so the screen still closes.
        orderRefundExpress(null);
    }
}
