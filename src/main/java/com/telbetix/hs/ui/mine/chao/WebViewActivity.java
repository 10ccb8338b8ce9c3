/*
 * Shows either a remote page or inline HTML. The first start() puts a title and link in the
 * Intent. The second maps a help type to its title and puts HTML content in the Intent. initialize
 * loads the link when one is present and falls back to the content otherwise. The toolbar title is
 * read from the same Intent.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;

/**
 * Web page screen: either a link (an ad's target) under its title, or one of the app's help texts
 * (HTML from AppConfigBean) titled by its type.
 */
public class WebViewActivity extends ToolbarActivity {

    /**
     * Titles of the help texts, by type 1..6.
     */
    private static final String[] TYPE_TITLES = {"", "购物流程", "支付与售后", "常见问题", "联系我们", "关于我们", "入门指南"};

    @BindView(R.id.webView)
    WebView webView;

    public static void start(Context context, String title, String link) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("link", link);
        context.startActivity(starter);
    }

    public static void start(Context context, int type, String content) {
        Intent starter = new Intent(context, WebViewActivity.class);
        // Only types 1 to 6 map to a title. Type 0, 7 or a negative value gets an empty title
        // instead of an index error.
        starter.putExtra("title", type > 0 && type < TYPE_TITLES.length ? TYPE_TITLES[type] : "");
        starter.putExtra("content", content);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        String title = getIntent().getStringExtra("title");
        // A missing extra gives an empty title rather than null.
        return builder.setTitle(title == null ? "" : title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initialize() {
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load in this WebView instead of
        // being handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // A link takes precedence; the content extra is read only when no link was passed.
        if (link != null) {
            webView.loadUrl(link);
        } else {
            String content = getIntent().getStringExtra("content");
            // A null base URL and missing content give an empty page rather than an error.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }
}
