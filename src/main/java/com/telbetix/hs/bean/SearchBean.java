/*
 * The search page model built by the client through setters: hot keyword groups, each holding its
 * own keyword list, plus one flat history list. Both levels reuse SearchTagBean for single
 * keywords.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * The search page built by the client: hot keyword groups and the history.
 */
public class SearchBean {
    private List<HotSearchTagBean> hotSearchList;
    /**
     * Null until setHistorySearchList is called.
     */
    private List<SearchTagBean> historySearchList;

    public List<HotSearchTagBean> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<HotSearchTagBean> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    public List<SearchTagBean> getHistorySearchList() {
        return historySearchList;
    }

    public void setHistorySearchList(List<SearchTagBean> historySearchList) {
        this.historySearchList = historySearchList;
    }

    /**
     * A named group of hot keywords.
     */
    public static class HotSearchTagBean {
        private String name;
        /**
         * In a hot group this list holds that group's hot keywords, despite the historySearchList
         * name, which it shares with the outer history field.
         */
        private List<SearchTagBean> historySearchList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SearchTagBean> getHistorySearchList() {
            return historySearchList;
        }

        public void setHistorySearchList(List<SearchTagBean> historySearchList) {
            this.historySearchList = historySearchList;
        }
    }

    /**
     * One keyword and its id.
     */
    public static class SearchTagBean {
        /**
         * searchId defaults to 0 when never set, so 0 cannot tell an unset id apart from a real
         * one.
         */
        private int searchId;
        private String searchName;

        public int getSearchId() {
            return searchId;
        }

        public void setSearchId(int searchId) {
            this.searchId = searchId;
        }

        public String getSearchName() {
            return searchName;
        }

        public void setSearchName(String searchName) {
            this.searchName = searchName;
        }
    }
}
