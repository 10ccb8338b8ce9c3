// Stand-in for the Umeng share SDK (no Umeng service, QQ or WeChat app here): the share board
// lists the platforms; choosing one whose client is missing says so, otherwise the page counts
// as shared.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    /**
     * No client gets the page in this stub, unlike Umeng; choosing only shows a toast.
     */
    public void open() {
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].toString();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> {
                    SHARE_MEDIA platform = platforms[which];
                    boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
                    Toast.makeText(activity, installed ? "已分享到" + platform + ": " + web.getTitle()
                            : "未安装" + platform + "客户端", Toast.LENGTH_SHORT).show();
                })
                .show();
    }
}
