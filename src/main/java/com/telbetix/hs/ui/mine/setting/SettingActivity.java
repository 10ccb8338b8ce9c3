/*
 * Settings screen that sends taps on its rows to other screens, shows and clears the cache size,
 * stores the mobile-network switch, checks for updates and logs the user out. The caller passes an
 * AppConfigBean through start, and initialize reads it back for the rows that open web pages.
 * Logout goes through a confirm dialog, which sets the inherited requestType to 1 and asks
 * SettingPresenter to call the server. The reply comes back through loginOut or
 * showSuccessByDataNull, and both tear down the chat and push sessions and the stored login.
 */
package com.telbetix.hs.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.AppConfigBean;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.ui.login.LoginActivity;
import com.telbetix.hs.ui.login.ModifyPasswordActivity;
import com.telbetix.hs.ui.mine.chao.FeedBackActivity;
import com.telbetix.hs.ui.mine.chao.WebViewActivity;
import com.telbetix.hs.ui.mine.customerservice.CustomEMCallBack;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;
import com.telbetix.hs.ui.mine.setting.contract.SettingContract;
import com.telbetix.hs.ui.mine.setting.presenter.SettingPresenter;
import com.telbetix.hs.utils.DataCleanManager;
import com.telbetix.hs.utils.jpush.TagAliasOperatorHelper;
import com.dorrivex.baselibrary.dialog.PromptDialog;
import com.dorrivex.baselibrary.utils.ToastUtil;

public class SettingActivity extends ToolbarActivity<SettingPresenter> implements SettingContract.Display {

    @BindView(R.id.password_modify_rl)
    RelativeLayout     passwordModifyRl;
    @BindView(R.id.spay_and_refund_rl)
    RelativeLayout     spayAndRefundRl;
    @BindView(R.id.shopping_process_rl)
    RelativeLayout     shoppingProcessRl;
    @BindView(R.id.common_question_rl)
    RelativeLayout     commonQuestionRl;
    @BindView(R.id.guide_rl)
    RelativeLayout     guideRl;
    @BindView(R.id.net_enable_arrow)
    AppCompatImageView netEnableArrow;

    @BindView(R.id.switch_allow_mobilenet)
    Switch mSwitchAllowMobilenet;
    @BindView(R.id.tv_cache)
    AppCompatTextView                tvCache;
    @BindView(R.id.update_arrow)
    AppCompatImageView               updateArrow;
    @BindView(R.id.tv_version_new)
    AppCompatTextView                tvVersionNew;
    @BindView(R.id.feedback_rl)
    RelativeLayout                   feedbackRl;
    @BindView(R.id.about_us_rl)
    RelativeLayout                   aboutUsRl;
    @BindView(R.id.logout)
    AppCompatTextView                logout;
    /**
     * Config passed in by start. It is null when the activity is launched without that extra, and
     * then every web-page row ignores taps.
     */
    private AppConfigBean configBean;
    @BindView(R.id.contact_us_rl)
    RelativeLayout        contactUsRl;
    @BindView(R.id.version_new_rl)
    RelativeLayout        versionNewRl;
    @BindView(R.id.clear_cache_rl)
    RelativeLayout        clearCacheRl;
    @BindView(R.id.net_enable_rl)
    RelativeLayout        netEnableRl;

    /**
     * Puts the config under the extra key configBean as a Parcelable, the same key initialize
     * reads, so the two keys must stay in step.
     */
    public static void start(Context context, AppConfigBean configBean) {
        Intent starter = new Intent(context, SettingActivity.class);
        starter.putExtra("configBean", configBean);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initialize() {
        configBean = getIntent().getParcelableExtra("configBean");

        // The switch starts from the stored preference. The listener saves each change and then
        // sets the switch from the stored value again, so the screen shows what was actually
        // saved.
        mSwitchAllowMobilenet.setChecked(SP.getAllowMobilenet());
        mSwitchAllowMobilenet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SP.setAllowMobilenet(isChecked);
            mSwitchAllowMobilenet.setChecked(SP.getAllowMobilenet());
        });

        // Measuring the cache can throw. On failure the label keeps its layout text and the error
        // is only printed.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getContext());
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shown version is fixed text in the code, not read from the installed package.
        tvVersionNew.setText("V " + "1.0.2");
    }

    /**
     * One handler serves all twelve bound rows, and the switch on the view id picks the action.
     * Each web-page row needs configBean and passes its own page number with the matching config
     * field to WebViewActivity.
     */
    @OnClick({R.id.about_us_rl, R.id.clear_cache_rl, R.id.common_question_rl, R.id.contact_us_rl, R.id.feedback_rl,
            R.id.guide_rl, R.id.logout, R.id.password_modify_rl, R.id.shopping_process_rl, R.id.spay_and_refund_rl,
            R.id.version_new_rl, R.id.net_enable_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_rl:
                if (configBean != null) {
                    WebViewActivity.start(getContext(), 5, configBean.getAbout_us());
                }
                break;
            case R.id.clear_cache_rl:

                new PromptDialog(this).setTitle("清除缓存").setContent("您确定要清除缓存吗？").setPositiveButton
                        ("确定", R.color.main_color).setNegativeButton("取消", R.color.gray_999999).setNegativeButton
                        (R.string.cancel).setPositiveButton(R.string.ok).setOnButtonClickListener((dialog,
                                                                                                 isPositiveClick) -> {
                    // The cache is cleared only on the positive button. The size is then measured
                    // again so the label shows what remains.
                    if (isPositiveClick) {
                        DataCleanManager.clearAllCache(getContext());
                        try {
                            tvCache.setText(DataCleanManager.getTotalCacheSize(getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
                break;
            case R.id.common_question_rl:
                if (configBean != null) {
                    WebViewActivity.start(getContext(), 3, configBean.getCommon_problem());
                }
                break;
            case R.id.contact_us_rl:
                if (configBean != null) {
                    WebViewActivity.start(getContext(), 4, configBean.getContact_us());
                }
                break;
            case R.id.feedback_rl:
                FeedBackActivity.start(getContext());
                break;
            case R.id.guide_rl:
                if (configBean != null) {
                    WebViewActivity.start(getContext(), 6, configBean
                            .getIntroductory_guide());
                }
                break;
            case R.id.logout:
                new PromptDialog(this).setTitle("温馨提示").setContent("确定退出登录？").setNegativeButton("取消", R.color
                        .gray_999999).setPositiveButton("确定", R.color.main_color).setOnButtonClickListener((dialog,
                                                                                                           isPositiveClick) -> {
                    if (isPositiveClick) {
                        // requestType is set before the request so that showSuccessByDataNull
                        // knows an empty reply belongs to logout.
                        requestType = 1;
                        mPresenter.loginOut();
                    }
                }).show();

                break;
            case R.id.password_modify_rl:
                ModifyPasswordActivity.start(this);
                break;
            case R.id.shopping_process_rl:
                if (configBean != null) {
                    WebViewActivity.start(getContext(), 1, configBean
                            .getShopping_process());
                }
                break;
            case R.id.spay_and_refund_rl:
                if (configBean != null) {
                    WebViewActivity.start(getContext(), 2, configBean
                            .getPayment_and_refund());
                }
                break;
            case R.id.version_new_rl:
                updateApp(this);
                break;
        }
    }

    /**
     * Asks first, then registers with the Pgyer update manager. A reported update arrives in
     * onUpdateAvailable as a string, which is turned into an AppBean.
     */
    private void updateApp(Activity context) {
        new PromptDialog(context).setTitle("是否更新到最新版本").setPositiveButton("确定", R.color.main_color)
                .setNegativeButton("取消", R.color.gray_999999).setOnButtonClickListener((dialog,
                                                                                                        isPositiveClick) -> {
            if (isPositiveClick) {
                PgyUpdateManager.register(context, new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String result) {

                        // 将新版本信息封装到AppBean中
                        final AppBean appBean = getAppBeanFromString(result);
                        // The version code is parsed as an int and compared with 2. A code of 3
                        // shows the release note with a button that starts the download from the
                        // bean's URL. A code of 2 or lower shows a toast saying the app is
                        // current. A non-numeric code throws NumberFormatException here.
                        if (Integer.parseInt(appBean.getVersionCode()) > 2) {
                                new AlertDialog.Builder(context).setTitle("更新")
                                        .setMessage(appBean.getReleaseNote())
                                        .setNegativeButton("确定", (dialogInterface, which) -> startDownloadTask(context, appBean
                                                .getDownloadURL()))
                                        .show();
                        } else {
                            ToastUtil.s("已是最新版本");
                        }
                    }

                    @Override
                    public void onNoUpdateAvailable() {

                    }
                });

            }

        }).show();
    }

    /**
     * Receives each result the presenter's request emits. It logs out of both chat clients,
     * removes the push alias and clears the stored login. Unlike the empty-reply path, it neither
     * opens LoginActivity nor finishes this screen.
     */
    @Override
    public void loginOut(Object result) {
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        ChatClient.getInstance().logout(true, new CustomEMCallBack());
        JPushInterface.deleteAlias(this, TagAliasOperatorHelper.sequence);
        UserBean.cleanLogin();
    }

    /**
     * Handles a successful reply that carries no data. With requestType 1 it runs the same
     * teardown as loginOut, then opens LoginActivity and finishes this screen. requestType is
     * reset to 0 afterwards, so a later empty reply to another request does not repeat the logout.
     */
    @Override
    public void showSuccessByDataNull() {
        super.showSuccessByDataNull();
        switch (requestType) {
            case 1:
                DemoHelper.getInstance().logout(false, new CustomEMCallBack());
                ChatClient.getInstance().logout(true, new CustomEMCallBack());
                JPushInterface.deleteAlias(this, TagAliasOperatorHelper.sequence);
                UserBean.cleanLogin();
                LoginActivity.start(this);
                finish();
                break;
        }
        requestType = 0;
    }
}
