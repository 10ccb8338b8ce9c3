package com.telbetix.hs.ui.mine.customerservice.network;

/**
 * The chat service's access token and how long it lasts (seconds).
 */
public class TokenBean {
    private String access_token;
    /**
     * Only a duration; no receipt time is kept, so expiry needs one from the caller.
     */
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
