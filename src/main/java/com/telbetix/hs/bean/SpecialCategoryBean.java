/*
 * Holds one category's integer id and display name, each with a getter and setter. The id defaults
 * to 0 and the name to null until set, and neither setter checks its value.
 */
package com.telbetix.hs.bean;

public class SpecialCategoryBean {
    
    private int special_category_id;
    private String special_category_name;
    
    public int getSpecial_category_id () {
        return special_category_id;
    }
    
    public void setSpecial_category_id (int special_category_id) {
        this.special_category_id = special_category_id;
    }
    
    public String getSpecial_category_name () {
        return special_category_name;
    }
    
    public void setSpecial_category_name (String special_category_name) {
        this.special_category_name = special_category_name;
    }
}
