package com.telbetix.hs.utils.jpush;

/**
 * The "extra" JSON of a push notification; type picks the screen it opens.
 */
public class JpushMsgTypeBean {

    /**
     * Stays 0 when the extra carries no type.
     */
    private int type;

    public int getType() {
        return type;
    }
}
