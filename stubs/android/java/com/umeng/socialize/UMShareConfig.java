// Stand-in for the Umeng share SDK (no Umeng service here): sign-in options (every sign-in here
// asks the client anew).
package com.umeng.socialize;

public class UMShareConfig {

    /**
     * Ignored in this stub; Umeng keeps the flag.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
