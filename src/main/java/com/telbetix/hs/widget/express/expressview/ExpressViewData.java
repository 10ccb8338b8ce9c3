/*
 * Plain holder that bindData fills and ExpressView.refresh reads through package access; a null
 * field shows as empty text, and null or empty button texts are dropped.
 */
package com.telbetix.hs.widget.express.expressview;

/**
 * What one row of an ExpressView shows.
 */
public class ExpressViewData {
    String content;
    String time;
    String leftBtnText;
    String rightBtnText;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }
}
