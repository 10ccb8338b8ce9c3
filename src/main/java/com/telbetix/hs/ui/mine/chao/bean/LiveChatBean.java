/*
 * Holds one chat line for display: styled message text, an image string and a nickname, all set
 * together by the constructor and each replaceable through its own setter.
 */
package com.telbetix.hs.ui.mine.chao.bean;

import android.text.Spannable;

public class LiveChatBean {
    /**
     * Kept as a Spannable so styling spans stay attached to the message text.
     */
    private Spannable content;
    private String image;
    private String nickname;

    public LiveChatBean(Spannable content, String image, String nickname) {
        this.content = content;
        this.image = image;
        this.nickname = nickname;
    }

    public Spannable getContent() {
        return content;
    }

    public void setContent(Spannable content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
