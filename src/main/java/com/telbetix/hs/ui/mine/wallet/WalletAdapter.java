/*
 * Renders the wallet's card list with two row layouts. CARD rows show a bank's icon, name and card
 * number; ADD rows use a fixed add-card layout. The row type is read from each BankCardBean's
 * getItemType, so callers set it on the bean, as WalletActivity does for its add entry.
 */
package com.telbetix.hs.ui.mine.wallet;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.BankCardBean;
import com.telbetix.hs.utils.ImageUtil;

import java.util.List;

public class WalletAdapter extends BaseMultiItemQuickAdapter<BankCardBean, BaseViewHolder> {
    public static final int ADD = 1;
    public static final int CARD = 2;

    public WalletAdapter(List<BankCardBean> data) {
        super(data);
        // Each type constant is paired here with the layout its rows inflate.
        addItemType(ADD, R.layout.item_bank_add_card);
        addItemType(CARD, R.layout.item_bank_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        switch (item.getItemType()) {
            case CARD:
                ImageUtil.load(helper.getView(R.id.civ_bankcard_icon), item.getBank_icon());
                helper.setText(R.id.tv_bankcard_name, item.getBank_name());
                helper.setText(R.id.tv_bankcard_number, item.getBank_card());
                break;
            case ADD:
                // The add layout has no data to bind.
                break;
        }
    }
}
