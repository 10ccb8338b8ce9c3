/*
 * Shows and edits the signed-in user's profile through PersoninfoPresenter. initialize asks for
 * the profile. Each edit goes to the presenter, and its answer comes back through userInfo or
 * userInfoEdit, which redraw the screen and update the copy in SP. Nickname and signature return
 * from ModifyInformationActivity as the "info" extra, and sex returns as a list position. The
 * avatar takes three steps: the picked file is uploaded as a Base64 JPEG, imageUpload receives the
 * url, and userHeadSet shows it. mHeadUrl carries the url between the last two steps.
 */
package com.telbetix.hs.ui.mine.persioninfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.UploadBean;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.ui.mine.persioninfo.contract.PersoninfoContract;
import com.telbetix.hs.ui.mine.persioninfo.presenter.PersoninfoPresenter;
import com.telbetix.hs.utils.BitmapUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.dialog.BottomListDialog;

import java.util.Arrays;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息: avatar (picked, uploaded, then set), nickname and signature (edited in
 * ModifyInformationActivity), sex (chosen from a list) and the bound phone.
 */
public class PersonInfoActivity extends ToolbarActivity<PersoninfoPresenter> implements PersoninfoContract.Display {
    /**
     * onActivityResult tells the three results apart by these codes, so they must differ.
     */
    private static final int REQUEST_NICKNAME = 1, REQUEST_SIGN = 2, REQUEST_AVATAR = 188;
    /**
     * Sex labels by the server's sex code.
     */
    private static final String[] SEX = {"保密", "男", "女"};

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * The url of the avatar just uploaded, kept from imageUpload until userHeadSet confirms it;
     * null before any upload.
     */
    private String mHeadUrl;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("个人信息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personinfo;
    }

    @Override
    protected void initialize() {
        mPresenter.userInfo();
    }

    @OnClick({R.id.ll_head, R.id.ll_nickname, R.id.ll_sex, R.id.ll_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // Single choice from the gallery, images only; the pick returns through
                // onActivityResult under REQUEST_AVATAR.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .forResult(REQUEST_AVATAR);
                break;
            case R.id.ll_nickname:
                // The label titles the editing screen; the request code alone decides which field
                // its answer updates.
                ModifyInformationActivity.start(this, "昵称", REQUEST_NICKNAME);
                break;
            case R.id.ll_sign:
                ModifyInformationActivity.start(this, "个性签名", REQUEST_SIGN);
                break;
            case R.id.ll_sex:
                new BottomListDialog()
                        .setData(Arrays.asList(SEX))
                        .setOnItemClickListener((dialog, data, position) -> mPresenter.userInfoEditSex(position))
                        .show(getActivity());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is dropped before the request code is read.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_NICKNAME:
                mPresenter.userInfoEditNickname(data.getStringExtra("info"));
                break;
            case REQUEST_SIGN:
                mPresenter.userInfoEditSign(data.getStringExtra("info"));
                break;
            case REQUEST_AVATAR:
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                // Decoding keeps each side at 1280 pixels or less. An empty pick list or an
                // unreadable file gives null, and then nothing is uploaded.
                Bitmap bitmap = picked.isEmpty() ? null : BitmapUtil.getBitmapByPath(picked.get(0).getPath());
                // Quality 50 keeps the Base64 text of the upload smaller.
                if (bitmap != null) mPresenter.imageUpload(BitmapUtil.bitmaptoBase64(bitmap, 50));
                break;
        }
    }

    /**
     * Shows the profile and keeps the copy in SP (read by the mine tab and the chat) in step.
     */
    @Override
    public void userInfo(UserBean bean) {
        if (bean == null) return;
        // The label is chosen by comparison, not by indexing, so any code but "1" or "2", null
        // included, shows 保密. For example "2" gives 女 and "7" gives 保密.
        String sex = "1".equals(bean.sex) ? SEX[1] : "2".equals(bean.sex) ? SEX[2] : SEX[0];
        ImageUtil.load(civHead, bean.head_image);
        tvNickname.setText(bean.nickname);
        tvSign.setText(bean.sign);
        tvSex.setText(sex);
        tvPhone.setText(bean.phone);
        SP.setHeadImg(bean.head_image);
        SP.setUserNickname(bean.nickname);
        SP.setSignature(bean.sign);
        // SP stores the label, not the code.
        SP.setSex(sex);
    }

    @Override
    public void userInfoEdit(UserBean bean) {
        // An edit answers with the whole updated profile, so the same redraw and SP update apply.
        userInfo(bean);
    }

    @Override
    public void imageUpload(UploadBean bean) {
        mHeadUrl = bean.url;
        mPresenter.userHeadSet(mHeadUrl);
    }

    @Override
    public void userHeadSet(Object bean) {
        // The image is drawn from mHeadUrl; the contents of the answer are not read.
        ImageUtil.load(civHead, mHeadUrl);
        SP.setHeadImg(mHeadUrl);
    }
}
