/*
 * Starts the contact page, the URL page and the analogue screen from a bare host activity, then
 * checks the content each one shows.
 */
package com.telbetix.hs.ui.mine.chao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.telbetix.hs.R;
import com.telbetix.hs.ui.mine.MineScreenTest;
import com.telbetix.hs.ui.mine.footprint.AnalogueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens nothing in the app opens: each through its own start(...). */
public class ContactUsActivityTest extends MineScreenTest {

    @Test
    public void contactUsWebPageAndAnalogueShowTheirContent() {
        // The plain host records the started intents, and openNext launches each of them in turn.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactUsActivity.start(host);
        Activity contact = openNext(host);
        assertTrue(texts(contact).contains("联系我们"));
        assertTrue(texts(contact).contains("service@example.com"));
        assertTrue(texts(contact).contains("400-000-0000"));

        // The page URL points at a goods content path on the server. The WebView shadow records it
        // as the last loaded URL.
        String url = server.url() + "content/goods/2";
        WebViewWithUrlActivity.start(host, url);
        Activity web = openNext(host);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        AnalogueActivity.start(host);
        Activity analogue = openNext(host);
        assertTrue(texts(analogue).contains("综合排序 | 热销优选"));
        assertTrue(texts(analogue).contains("相似商品"));
    }
}
