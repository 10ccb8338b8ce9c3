/*
 * A banner page holder for one image URL. initView looks up the ImageView, and updateUI loads the
 * page's URL into it through ImageUtil.
 */
package com.telbetix.hs.holder;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telbetix.hs.R;
import com.telbetix.hs.utils.ImageUtil;

public class NetWorkImageHolder extends Holder<String> {
    private ImageView ivPost;

    public NetWorkImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        ivPost = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(String data) {
        ImageUtil.load(ivPost, data);
    }
}
