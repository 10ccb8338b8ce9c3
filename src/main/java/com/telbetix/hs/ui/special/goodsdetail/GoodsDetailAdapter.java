/*
 * Renders product attributes as two kinds of row, picked by each item's type. TYPE1 rows show a
 * name and a plain text value. TYPE2 rows show the name plus up to three radio buttons holding the
 * possible values, with the current value checked. Both branches cast the item to
 * GoodsDetailBean.AttrBean, so the list must contain only that type. The activity sets each
 * attribute's type from its input type and gives TYPE2 rows a full grid line.
 */
package com.telbetix.hs.ui.special.goodsdetail;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.CommonMutiItemEntity;
import com.telbetix.hs.bean.GoodsDetailBean;

import java.util.List;

public class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<CommonMutiItemEntity, BaseViewHolder> {
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;
    /**
     * Radio button slots filled by index; its length of 3 caps how many values a TYPE2 row can
     * show.
     */
    public static int[] sort = {R.id.rb_sort_1, R.id.rb_sort_2, R.id.rb_sort_3};

    public GoodsDetailAdapter(List<CommonMutiItemEntity> data) {
        super(data);

        addItemType(TYPE1, R.layout.item_goodsdetail_type1);
        addItemType(TYPE2, R.layout.item_goodsdetail_type2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMutiItemEntity item) {

        switch (item.getItemType()) {
            case TYPE1:
                helper.setText(R.id.tv_type_name, ((GoodsDetailBean.AttrBean) item).getAttr_name());
                helper.setText(R.id.tv_type_value, ((GoodsDetailBean.AttrBean) item).getValue());
                break;
            case TYPE2:
                GoodsDetailBean.AttrBean attrBean = (GoodsDetailBean.AttrBean) item;
                helper.setText(R.id.tv_sort_name, attrBean.getAttr_name());
                // Every slot is hidden first because holders are reused; otherwise a row with
                // fewer values would keep the extra buttons of an earlier row visible.
                for (int id : sort) {
                    helper.getView(id).setVisibility(View.INVISIBLE);
                }
                // Values are shown only when there are three or fewer; with more, every slot stays
                // hidden. A slot is checked when its text is the current value; the check left from
                // an earlier row is cleared first.
                ((RadioGroup) helper.getView(R.id.rg_sort)).clearCheck();
                // Example: values "S", "M", "L" with current value "M" fill slots 1–3 and check
                // slot 2; four values show no buttons at all.
                if (attrBean.getAttr_values().size() <= sort.length) {
                    for (int i = 0; i < attrBean.getAttr_values().size(); i++) {
                        ((RadioButton) helper.getView(sort[i])).setText(attrBean.getAttr_values().get(i));
                        helper.getView(sort[i]).setVisibility(View.VISIBLE);
                        if (attrBean.getAttr_values().get(i).equals(attrBean.getValue())) {
                            ((RadioGroup) helper.getView(R.id.rg_sort)).check(sort[i]);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

}
