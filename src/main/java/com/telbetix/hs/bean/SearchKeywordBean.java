package com.telbetix.hs.bean;

import java.util.List;

/**
 * Hot goods and shop keywords and the user's search history.
 */
public class SearchKeywordBean {
    /**
     * Goods and shop keywords share KeywordBean. Only the list an entry sits in tells them apart.
     */
    private List<KeywordBean> goods;
    private List<KeywordBean> merchant;
    /**
     * History entries carry history_user_id rather than id, unlike KeywordBean.
     */
    private List<HistoryBean> history;

    public List<KeywordBean> getGoods() {
        return goods;
    }

    public List<KeywordBean> getMerchant() {
        return merchant;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * One hot keyword.
     */
    public static class KeywordBean {
        private int id;
        private String keyword;

        public int getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    /**
     * One history entry; its id is what searchHistoryDelete takes.
     */
    public static class HistoryBean {
        private int history_user_id;
        private String keyword;

        public int getHistory_user_id() {
            return history_user_id;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
