/*
 * Runs the screen where a buyer asks for a refund on an order item, or edits an earlier refund
 * request, and reports the outcome to the caller. Launch extras pick the mode, loadData asks the
 * presenter for the matching index data, and the index callbacks fill the goods list, reason and
 * amount. They also store the bean that gates submission. A submit tap goes through uploadImages,
 * which sends the picked photos to the presenter; its uploadImageMulti callback writes the
 * returned URLs into the shared orderRefundParam and only then calls submitOrderRefund, whose
 * result callback sets RESULT_OK and closes the activity. Photos live in selectList, which the
 * grid adapter, the picker limits and the upload all read.
 */
package com.telbetix.hs.ui.mine.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.adapter.GridImageAdapter;
import com.telbetix.hs.app.App;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.ImageBean;
import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderRefundDetailBean;
import com.telbetix.hs.bean.OrderRefundEditIndexBean;
import com.telbetix.hs.bean.OrderRefundIndexBean;
import com.telbetix.hs.bean.OrderRefundParamBean;
import com.telbetix.hs.bean.UploadMultiResultBean;
import com.telbetix.hs.ui.mine.order.contract.OrderApplyRefundContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderApplyRefundPresenter;
import com.telbetix.hs.utils.BitmapUtil;
import com.telbetix.hs.utils.FullyGridLayoutManager;
import com.telbetix.hs.utils.HStringUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.base.SelectedAdapter;
import com.dorrivex.baselibrary.dialog.BottomListDialog;
import com.dorrivex.baselibrary.utils.EmptyUtil;
import com.dorrivex.baselibrary.utils.RxPermissionsUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's display, so the data methods below receive the results of the presenter
 * requests made in this class; the two BaseQuickAdapter listener methods are implemented empty.
 */
public class OrderApplyRefundActivity extends ToolbarActivity<OrderApplyRefundPresenter> implements OrderApplyRefundContract.Display, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_refund_reason_title)
    AppCompatTextView orderRefundReasonTitle;
    @BindView(R.id.order_refund_reason_tv)
    AppCompatTextView orderRefundReasonTv;
    @BindView(R.id.max_money_tv)
    AppCompatTextView maxMoneyTv;
    @BindView(R.id.tv_back_remark)
    AppCompatTextView tvBackRemark;
    @BindView(R.id.problem_description_et)
    AppCompatEditText problemDescriptionEt;
    @BindView(R.id.tv_back_money)
    AppCompatTextView tvBackMoney;
    @BindView(R.id.tv_copy)
    AppCompatTextView tvCopy;

    @BindView(R.id.mImageRecyclerView)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;

    /**
     * Read from the "isModifyApply" extra, defaulting to false; it decides which index request
     * loadData sends and whether submitOrderRefund edits or creates a refund.
     */
    boolean isModifyApply;
    /**
     * Both ids come straight from the launch extras and are sent unchanged with the index request
     * and the final refund parameters; they stay null when the activity was started without them.
     */
    private String order_id;
    private String order_goods_id;
    /**
     * Holds the index response in both modes, since the edit bean is stored here too as a subtype;
     * while it is null the reason picker and the submit button do nothing.
     */
    private OrderRefundIndexBean mOrderRefundIndex;
    /**
     * Filled only in edit mode, by orderRefundEditIndex; submitOrderRefund reads its refund amount
     * instead of the maximum amount.
     */
    private OrderRefundDetailBean mOrderRefundDetailBean;

    private SelectedAdapter<OrderRefundIndexBean.GoodsListBean> rvGoodsAdapter;
    /**
     * Created once in initialize and filled in two stages: uploadImageMulti sets images, then
     * submitOrderRefund sets the remaining fields before sending it.
     */
    private OrderRefundParamBean orderRefundParam;

    private GridImageAdapter adapter;
    /**
     * The same list instance is handed to the grid adapter, extended by onActivityResult and read
     * by uploadImages, so it is mutated in place rather than replaced.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps both the grid and the picker; with 1 photo already chosen, the gallery or camera opens
     * with a limit of 3 - 1 = 2.
     */
    private int maxSelectNum = 3;


    /**
     * Request code passed with the camera/storage permission request; onActivityResult handles it
     * alongside the picker's 188.
     */
    private static final int REQUEST_PERMITION = 0;


    /**
     * Opens the screen with no ids, so getStringExtra yields null and the index request is sent
     * with null order_id and order_goods_id.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OrderApplyRefundActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, String order_id, String order_goods_id) {
        Intent starter = new Intent(context, OrderApplyRefundActivity.class);
        starter.putExtra("order_id", order_id);
        starter.putExtra("order_goods_id", order_goods_id);
        context.startActivity(starter);
    }

    /**
     * Only this overload starts the activity for a result, so only its caller receives the
     * RESULT_OK intents set in orderRefund and orderRefundEdit.
     */
    public static void start(Activity context, String order_id, String order_goods_id, int requestCode) {
        Intent starter = new Intent(context, OrderApplyRefundActivity.class);
        starter.putExtra("order_id", order_id);
        starter.putExtra("order_goods_id", order_goods_id);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Passing true makes the screen load the existing refund through orderRefundEditIndex and
     * submit an edit instead of a new refund.
     */
    public static void start(Context context, String order_id, String order_goods_id, boolean isModifyApply) {
        Intent starter = new Intent(context, OrderApplyRefundActivity.class);
        starter.putExtra("order_id", order_id);
        starter.putExtra("order_goods_id", order_goods_id);
        starter.putExtra("isModifyApply", isModifyApply);
        context.startActivity(starter);
    }

    public static void start(Context context, OrderDetailBean.GoodsListBean goodsListBean) {
        Intent starter = new Intent(context, OrderApplyRefundActivity.class);
        starter.putExtra("goodsListBean", goodsListBean);
        context.startActivity(starter);
    }

    public static void start(Context context, ArrayList<OrderDetailBean.GoodsListBean> goodlist) {
        Intent starter = new Intent(context, OrderApplyRefundActivity.class);
        starter.putExtra("goodlist", goodlist);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.order_apply_drawback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_apply_refund;
    }

    /**
     * The extras must be read before loadData, because the request and the title change depend on
     * isModifyApply and the ids; the adapters are attached first so the index callbacks have views
     * to fill.
     */
    @Override
    protected void initialize() {
        orderRefundParam = new OrderRefundParamBean();
        Intent intent = getIntent();
        if (intent != null) {
            isModifyApply = intent.getBooleanExtra("isModifyApply", false);
            order_id = intent.getStringExtra("order_id");
            order_goods_id = intent.getStringExtra("order_goods_id");
        }

        // Binds each goods row from the index response: thumbnail, name, spec text and the total
        // price prefixed with the currency sign.
        rvGoodsAdapter = new SelectedAdapter<OrderRefundIndexBean.GoodsListBean>(R.layout.item_order_good) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderRefundIndexBean.GoodsListBean data, int position) {
                AppCompatImageView iv_good = holder.getView(R.id.iv_good);
                ImageUtil.load(iv_good, data.getThumb_image());
                holder.setText(R.id.tv_name, data.getGoods_name())
                        .setText(R.id.tv_spec_key_name, data.getSpec_key_name())
                        .setText(R.id.tv_price, "￥" + data.getTotal_price());
            }
        };


        mRecyclerView.setAdapter(rvGoodsAdapter);

        rvGoodsAdapter.setSelectMode(true, true);
        rvGoodsAdapter.setOnItemClickListener(this);
        rvGoodsAdapter.setOnItemChildClickListener(this);
        initImageSelect();
        loadData();
    }


    /**
     * When camera or storage permission is missing, this branch only starts the request and does
     * not show the pick dialog; the dialog opens only when permission is already held.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        //先判断该应用程序是否有相机和存储权限，如果没有,则去申请授予权限
        if (!RxPermissionsUtil.checkPermitionCamaraStorage(App.getInstance())) {
            RxPermissionsUtil.requestCamaraStoragePermision(this, REQUEST_PERMITION, App.getInstance());
        } else {
            ShowPickDialog();
        }
    }


    private int themeId;
    /**
     * Invoked by the grid adapter's add tile, so every tap re-checks permissions before offering
     * the gallery/camera choice.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            requestCameraPermission();
        }
    };

    private void initImageSelect() {

        // 相册主题
        themeId = R.style.picture_default_style;

        // Three columns per row for the selected-photo grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mImageRecyclerView.setLayoutManager(manager);
        // The adapter gets the add-tile listener, which routes through requestCameraPermission.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);

        adapter.setSelectMax(maxSelectNum);
        mImageRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList directly, so it has to match the adapter's
                // order; the size check skips the preview when nothing is selected.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(OrderApplyRefundActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(OrderApplyRefundActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(OrderApplyRefundActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }

            }
        });


        /**
         * 获得存储权限后删除裁剪压缩缓存文件
         */
        RxPermissions permissions = new RxPermissions(this);
        // Runs once per initialize; when granted it clears the picker's crop/compress cache, when
        // refused it only shows a toast, and errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 删除图片裁剪中间产生的缓存文件
                            PictureFileUtils.deleteCacheDirFile(OrderApplyRefundActivity.this);
                        } else {
                            Toast.makeText(OrderApplyRefundActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT
                            ).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void loadData() {
        // Edit mode also renames the toolbar title before requesting the existing refund.
        if (isModifyApply) {
            getToolbar().setTitle("退款申请修改");
            mPresenter.orderRefundEditIndex(order_id, order_goods_id);
        } else {
            mPresenter.orderRefundIndex(order_id, order_goods_id);
        }
    }


    /**
     * tv_copy is bound here but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.order_refund_reason_tv, R.id.tv_copy, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_refund_reason_tv:
                // The reason list comes from the index response; picking an item only changes the
                // text view, which submitOrderRefund later reads as the refund reason.
                if (mOrderRefundIndex != null) {
                    new BottomListDialog().setData(mOrderRefundIndex.getOrder_refund_reason())
                            .setOnItemClickListener((dialog, data, position) -> orderRefundReasonTv.setText(data))
                            .hideCancelBtn()
                            .show(getActivity());
                }
                break;
            case R.id.tv_submit:
                // The refund money comes from the index response, so tapping before it loads (or
                // after it failed) does nothing.
                if (mOrderRefundIndex != null) {
                    uploadImages();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Converts each selected photo to a Base64 string, joins them with commas and sends them in
     * one presenter call; the refund itself is submitted later, from the uploadImageMulti
     * callback.
     */
    private void uploadImages() {
        StringBuilder images_sb = new StringBuilder();
        if (EmptyUtil.isNotEmpty(selectList)) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                // The cut or compressed copy is read in preference to the original; both options
                // are turned off in SelectImage and takeImage, so the original branch handles
                // their picks.
                if (localMedia.isCut()) {
                    //裁剪过
                    if (new File(localMedia.getPath()).exists()) {
                        Bitmap bitmapByPath = BitmapUtil.getBitmapByPath(localMedia.getCutPath());
                        // Files that cannot be decoded are skipped without notice, so the upload
                        // can carry fewer images than selectList holds.
                        if (bitmapByPath != null) {
                            images.add(BitmapUtil.bitmaptoBase64(bitmapByPath, 50));
                            images_sb.append(BitmapUtil.bitmaptoBase64(bitmapByPath, 50)).append(",");
                        }
                    }
                } else if (localMedia.isCompressed()) {
                    //压缩过
                    if (new File(localMedia.getPath()).exists()) {
                        Bitmap bitmapByPath = BitmapUtil.getBitmapByPath(localMedia.getCompressPath());
                        if (bitmapByPath != null) {
                            images.add(BitmapUtil.bitmaptoBase64(bitmapByPath, 50));
                            images_sb.append(BitmapUtil.bitmaptoBase64(bitmapByPath, 50)).append(",");
                        }
                    }
                } else {
                    //原图
                    if (new File(localMedia.getPath()).exists()) {
                        Bitmap bitmapByPath = BitmapUtil.getBitmapByPath(localMedia.getPath());
                        if (bitmapByPath != null) {
                            images.add(BitmapUtil.bitmaptoBase64(bitmapByPath, 50));
                            images_sb.append(BitmapUtil.bitmaptoBase64(bitmapByPath, 50)).append(",");
                        }
                    }
                }
            }

            ImageBean imageBean = new ImageBean();
            imageBean.upload = images;

            if (EmptyUtil.isNotEmpty(images)) {
                String carImageJson = new Gson().toJson(imageBean);
                try {
                    JSONObject jsonObject = new JSONObject(carImageJson);
                    String path = jsonObject.getString("upload");
                } catch (JSONException e) {
                }
            }
        }

        // Runs even when nothing was picked, sending the transformed empty string, because
        // submission continues only from the upload callback; commas left after comma_rect are
        // replaced with "|".
        mPresenter.uploadImageMulti(HStringUtil.comma_rect(images_sb.toString()).replaceAll(",", "|"));
    }


    /**
     * Builds the final request from the text views and the stored beans; it must run only after
     * uploadImageMulti has set images, since orderRefundParam is sent as it stands.
     */
    private void submitOrderRefund() {

        String orderRefundReason = orderRefundReasonTv.getText().toString().trim();
        String problemDescription = problemDescriptionEt.getText().toString().trim();
        orderRefundParam.order_id = order_id;
        orderRefundParam.order_goods_id = order_goods_id;
        // type and is_goods are set to 1 on every submission from this screen.
        orderRefundParam.type = 1;
        orderRefundParam.is_goods = 1;
        orderRefundParam.refund_reason = TextUtils.isEmpty(orderRefundReason) ? "" : orderRefundReason;
        orderRefundParam.problem_description = TextUtils.isEmpty(problemDescription) ? "" : problemDescription;

        if (isModifyApply) {
            // Both branches read a bean that is set by the matching index callback, which the
            // submit tap waits for.
            orderRefundParam.refund_money = mOrderRefundDetailBean.getRefund_money();
            mPresenter.orderRefundEdit(orderRefundParam);
        } else {
            // New refunds claim the full max_money from the index; the amount is not editable on
            // this screen.
            orderRefundParam.refund_money = mOrderRefundIndex.getMax_money();
            mPresenter.orderRefund(orderRefundParam);
        }
    }


    /**
     * Shows the order's goods and the maximum refundable amount; storing the bean first enables
     * the reason picker and the submit button.
     */
    @Override
    public void orderRefundIndex(OrderRefundIndexBean orderRefundIndex) {
        mOrderRefundIndex = orderRefundIndex;
        rvGoodsAdapter.setNewData(orderRefundIndex.getGoodsList());
        //默认不选中
        rvGoodsAdapter.setSelectedIndex(-1);
        maxMoneyTv.setText("￥" + orderRefundIndex.getMax_money());
    }

    @Override
    public void orderRefundEditIndex(OrderRefundEditIndexBean orderRefundEditIndex) {
        // The edit response goes into the same field, so the reason picker and the submit gate
        // work unchanged in edit mode.
        mOrderRefundIndex = orderRefundEditIndex;
        rvGoodsAdapter.setNewData(mOrderRefundIndex.getGoodsList());
        rvGoodsAdapter.setSelectedIndex(-1);
        // Prefills reason, amount and description from the existing refund; the amount shown is
        // the previous refund_money, which submitOrderRefund sends again.
        mOrderRefundDetailBean = orderRefundEditIndex.getRefundInfo();
        orderRefundReasonTv.setText(mOrderRefundDetailBean.getRefund_reason());
        maxMoneyTv.setText("￥" + mOrderRefundDetailBean.getRefund_money());
        problemDescriptionEt.setText(mOrderRefundDetailBean.getRemark());
    }

    @Override
    public void orderDetail(OrderDetailBean orderDetail) {

    }

    /**
     * Appends each returned url plus a comma, hands the result to comma_rect for
     * orderRefundParam.images, then submits; a null or empty result still submits, with images
     * built from an empty string.
     */
    @Override
    public void uploadImageMulti(List<UploadMultiResultBean> uploadResult) {
        StringBuilder image_sb = new StringBuilder();
        if (EmptyUtil.isNotEmpty(uploadResult)) {
            for (int i = 0; i < uploadResult.size(); i++) {
                UploadMultiResultBean uploadMultiResultBean = uploadResult.get(i);
                image_sb.append(uploadMultiResultBean.url).append(",");
            }
        }

        orderRefundParam.images = HStringUtil.comma_rect(image_sb.toString());
        submitOrderRefund();
    }

    /**
     * Reached after a new refund is accepted; the "order_refund" flag travels back with RESULT_OK
     * before the screen closes.
     */
    @Override
    public void orderRefund(String result) {
        Intent intent = new Intent();
        intent.putExtra("order_refund", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Mirrors orderRefund but flags "order_refund_edit", so a caller can tell an edit apart from a
     * new request.
     */
    @Override
    public void orderRefundEdit(String result) {
        Intent intent = new Intent();
        intent.putExtra("order_refund_edit", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Handles the permission request code and the picker's 188; any other code, or a result other
     * than RESULT_OK, leaves the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERMITION:
                    if (!RxPermissionsUtil.checkPermition(App.getInstance())) {
                        Toast.makeText(this, "请前往设置允许权限,否则部分功能将无法正常使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 188 is the request code passed to forResult in both SelectImage and takeImage.
                case 188:
                    break;
                default:
                    return;
            }

            // 权限结果和图片选择结果都会继续读取选择结果
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : mSelectList) {
                Log.i("图片-----》", media.getPath());
            }

            //添加到已有的数据
            selectList.addAll(mSelectList);

            // Re-binding the list and notifying redraws the grid with the appended photos.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Index 0 of the label list opens the gallery and index 1 the camera; the switch goes by
     * position, so reordering the labels means reordering the cases.
     */
    private void ShowPickDialog() {
        String[] list = new String[]{"相册", "拍照"};
        new BottomListDialog()
                .setData(Arrays.asList(list))
                .setOnItemClickListener((dialog, data, position) -> {
                    switch (position) {
                        case 0:
                            SelectImage();
                            break;
                        case 1:
                            takeImage();
                            break;
                    }
                }).show(getActivity());
    }

    /**
     * Asks for at most the remaining free slots and returns to onActivityResult with 188, where
     * the picks are appended to selectList; crop and compress are off, so uploadImages reads the
     * original file.
     */
    private void SelectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .theme(themeId)// 主题样式设置
                .maxSelectNum(maxSelectNum - selectList.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * Camera-only counterpart of SelectImage with the same limit and request code; circular crop
     * is off here unlike the gallery call, though cropping is disabled in both.
     */
    private void takeImage() {
        /**
         * 单独拍照
         */
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .theme(themeId)// 主题样式设置
                .maxSelectNum(maxSelectNum - selectList.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }
}
