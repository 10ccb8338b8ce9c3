/*
 * Binds each saved address to an item_address row: the name with a string-resource prefix, the
 * phone, a province, city and district line above the street address, a badge for the default
 * address, and an optional select marker, with the edit icon registered for child clicks.
 */
package com.telbetix.hs.adapter;

import android.content.Context;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.AddressListBean;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.base.SelectedAdapter;

public class AddressAdapter extends SelectedAdapter<AddressListBean> {
    Context mContext;
    boolean mIsSelect;

    public AddressAdapter(Context context, boolean isSelect) {
        super(R.layout.item_address);
        mContext = context;
        mIsSelect = isSelect;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, AddressListBean data, int position) {
        holder.setText(R.id.tvName, mContext.getString(R.string.address_name) + data.getUname());
        holder.setText(R.id.tvPhone, data.getMobile());
        holder.setText(R.id.tvAddress, data.getProvince_name() + " " + data.getCity_name() + " " + data.getDistrict_name() + "\n" + data.getAddress());
        holder.addOnClickListener(R.id.ivEdit);
        // Only is_default equal to 1 shows the badge; both branches set visibility, so a recycled
        // row never keeps a stale badge.
        if (data.getIs_default() == 1) {
            holder.setVisible(R.id.tvDefault, true);
        } else {
            holder.setVisible(R.id.tvDefault, false);
        }
        holder.setVisible(R.id.iv_select, mIsSelect);
    }
}
