/*
 * A filter group and its tags, built and changed by the client through setters. Each tag carries
 * its own checked flag, so the selection state lives in these objects rather than in a separate
 * set.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * A filter group (brand or area) built by the client, with its tags.
 */
public class ScreenBean {
    private String name;
    /**
     * Null until setScreenTagBeans is called.
     */
    private List<ScreenTagBean> screenTagBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ScreenTagBean> getScreenTagBeans() {
        return screenTagBeans;
    }

    public void setScreenTagBeans(List<ScreenTagBean> screenTagBeans) {
        this.screenTagBeans = screenTagBeans;
    }

    /**
     * One filter tag.
     */
    public static class ScreenTagBean {
        private int tagId;
        private String tagName;
        /**
         * Defaults to false; nothing here stops several tags in one group from being checked at
         * once.
         */
        private boolean checked;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
