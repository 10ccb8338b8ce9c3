package com.telbetix.hs.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province, city or district and the regions under it; the picker shows its name.
 */
public class RegionBean implements IPickerViewData {
    private int id;
    private String name;
    private List<RegionBean> data;

    /**
     * A placeholder region with only a name (a city without districts gets one empty entry).
     */
    public RegionBean(String name) {
        // Leaves id at 0 and data null. Code walking the tree must check data before descending.
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RegionBean> getData() {
        return data;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
