/*
 * Shows the web page at a given URL in a full-screen WebView with JavaScript on and the page
 * fitted to one column. start puts the URL in the intent, and initialize reads it back through
 * initToolbar before configuring the view. Links clicked inside the page load in the same WebView.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.L;

public class WebViewWithUrlActivity  extends ToolbarActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Settings of the bound WebView, configured once in initialize.
     */
    WebSettings settings;
    /**
     * URL passed under the urlStr extra; it is read in initialize before loadUrl uses it.
     */
    String mUrlStr;

    public static void start(Context context, String urlStr) {
        Intent starter = new Intent(context, WebViewWithUrlActivity.class);
        starter.putExtra("urlStr", urlStr);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Reads only the URL extra; the toolbar divider is set in setToolbar.
     */
    protected void initToolbar() {
        mUrlStr = getIntent().getStringExtra("urlStr");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initialize() {
        // Must come first, so mUrlStr is filled before the final loadUrl.
        initToolbar();
        settings = webView.getSettings();//获取webSettings
        settings.setJavaScriptEnabled(true);//使用Js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //先设置WebView自适应屏幕大小：
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);//不显示webview缩放按钮
        settings.setSupportZoom(true);//支持缩放
        // A transparent background lets the layout behind show through until the page draws.
        webView.setBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.transparent));
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("webView", "url = " + url);
                view.loadUrl(url);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of letting the system pick another app.
                return true;
            }
        });
        webView.loadUrl(mUrlStr);
    }
}
