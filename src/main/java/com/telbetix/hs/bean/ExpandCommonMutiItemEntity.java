/*
 * One row of an expandable multi-type list. getItemType returns mutiType to choose the layout, and
 * getLevel returns level as the nesting depth. The two setters return this, so a row can be built
 * in one chained expression. q and a hold the question and answer texts.
 */
package com.telbetix.hs.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Expandable row of the help list: a question (level 0) that folds out its answer (level 1).
 */
public class ExpandCommonMutiItemEntity extends AbstractExpandableItem<ExpandCommonMutiItemEntity>
        implements MultiItemEntity {
    private int mutiType;
    private int level;
    private String q;
    private String a;

    public ExpandCommonMutiItemEntity setMutiType(int mutiType) {
        this.mutiType = mutiType;
        return this;
    }

    public ExpandCommonMutiItemEntity setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public int getItemType() {
        return mutiType;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }
}
