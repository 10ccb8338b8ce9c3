package com.telbetix.hs.bean;

/**
 * One market area; checked is the screen's own choice state.
 */
public class AreaListBean {
    private int area_id;
    private String area_name;
    /**
     * Not sent as area data. The screen sets it to mark a picked area, and it starts false.
     */
    private boolean checked;

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
