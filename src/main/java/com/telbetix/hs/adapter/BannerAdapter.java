/*
 * Pages a banner of image and .mp4 URLs, and loops without end once there are two or more. update
 * copies the URLs and builds a preview list that holds only the images. instantiateItem maps each
 * page to a URL by position modulo the list size, and makes a cropped ImageView for an image or a
 * fullscreen video player for a video. Tapping an image records its on-screen bounds and opens the
 * zoomable preview at an index derived from the page position.
 */
package com.telbetix.hs.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZUserActionStandard;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.previewlibrary.GPreviewBuilder;
import com.telbetix.hs.SP;
import com.telbetix.hs.bean.UserViewInfo;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.zoompreviewpicture.CustomActivity;
import com.telbetix.hs.widget.zoompreviewpicture.UserFragment;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Preview entries for images only; every image page's click handler shares this list, and each
     * update rebuilds it.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList =new  ArrayList<>();

    public BannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The incoming list is copied, so a caller may refill its own list and pass it again. Only
     * non-.mp4 URLs go into the preview list, so its indices can trail imgUrls by the number of
     * videos before them.
     */
    public void update(List<String> urls) {
        if (imgUrls != null) {

            imgUrls.clear();
            mThumbViewInfoList.clear();
        }
        if (urls != null) {
            imgUrls = new ArrayList<>(urls);
            for (int i=0 ;i<imgUrls.size();i++){
               if(!imgUrls.get(i).contains(".mp4")){
                   mThumbViewInfoList.add(new UserViewInfo(imgUrls.get(i)));
               }
            }
        }


        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int res = 0;
        if (imgUrls == null || imgUrls.size() == 0) {
            res = 0;
        } else if (imgUrls.size() == 1) {
            res = 1;
        } else {
            // Integer.MAX_VALUE pages let the pager scroll practically without end, and
            // instantiateItem wraps each position back into the list.
            res = Integer.MAX_VALUE;
        }
        return res;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 URLs, page 7 shows URL 7 % 3 = 1.
        String url = imgUrls.get(position % imgUrls.size());
        View view;
        if (!url.contains(".mp4")) {
            ImageView imageView = new ImageView(mContext);
            view = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.load(imageView, url);
            container.addView(view);
            imageView.setOnClickListener(v -> {
                setRect(v);
                // mContext is cast to Activity to start the preview. The index subtracts one when
                // the URL list is longer than the image list: with 3 URLs of which one is a video,
                // page 4 gives 4 % 3 - 1 = 0; with no videos it is the position modulo the image
                // count.
                GPreviewBuilder.from((Activity) mContext)
                        .to(CustomActivity.class)
                        .setFullscreen(true)
                        .setData(mThumbViewInfoList)
                        .setUserFragment(UserFragment.class)
                        .setSingleShowType(false)
                        .setCurrentIndex((imgUrls.size()>mThumbViewInfoList.size())?position%imgUrls.size()-1:position%mThumbViewInfoList.size())
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            });
        } else {
            JZVideoPlayerStandard player = new JZVideoPlayerStandard(mContext) {
                @Override
                public void showWifiDialog() {
                    // With mobile data allowed, the Wi-Fi prompt is skipped: the event is reported
                    // as if the prompt's start button had been clicked, and the video starts at
                    // once.
                    if (SP.getAllowMobilenet()) {
                        onEvent(JZUserActionStandard.ON_CLICK_START_WIFIDIALOG);
                        startVideo();
                    } else {
                        super.showWifiDialog();
                    }
                }
            };
            JZVideoPlayerStandard.setVideoImageDisplayType(JZVideoPlayerStandard.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            player.setUp(ImageUtil.checkUrl(url), JZVideoPlayerStandard.SCREEN_WINDOW_FULLSCREEN);
            player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imgUrls.size() > 0) {
                // With several URLs the thumbnail is the second URL, else the only one; for
                // example, [video, image] takes the image.
                ImageUtil.load(player.thumbImageView, imgUrls.size() > 1 ? imgUrls.get(1): imgUrls.get(0)); //视频的缩略图
            }
            container.addView(player);
            view = player;
        }
        return view;
    }
    /**
     * Gives every preview entry the bounds of the tapped view, so each entry starts from that
     * view's on-screen rectangle.
     */
    private void setRect(View view) {
        for (UserViewInfo info : mThumbViewInfoList) {
            Rect bounds = new Rect();
            view.getGlobalVisibleRect(bounds);
            info.setBounds(bounds);
        }
    }
}
