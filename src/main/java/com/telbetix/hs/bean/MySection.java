/*
 * A cart entry for a sectioned list. The header constructor also stores a whole GoodsCartListBean,
 * while the item constructor wraps one DataBean and leaves bean null until setBean is called.
 */
package com.telbetix.hs.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<GoodsCartListBean.DataBean> {
    private GoodsCartListBean bean;

    public MySection(boolean isHeader, String header, GoodsCartListBean bean) {
        super(isHeader, header);
        this.bean = bean;
    }

    public MySection(GoodsCartListBean.DataBean t) {
        super(t);
    }

    public GoodsCartListBean getBean() {
        return bean;
    }

    public void setBean(GoodsCartListBean bean) {
        this.bean = bean;
    }
}
