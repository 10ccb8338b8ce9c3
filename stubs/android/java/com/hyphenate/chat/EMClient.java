// Stand-in for the EaseMob IM SDK (no EaseMob service here): signs in the same user as ChatClient.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        ChatClient.getInstance().login(userName, password, callback);
    }
}
