// Stand-in for the EaseMob customer-service SDK (no EaseMob service here): keeps who is signed in
// (any non-empty user name signs in) and that user's conversations.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    /** The error code for an empty user name. */
    public static final int INVALID_USER_NAME = 101;

    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user's name, null when signed out. */
    public String currentUserName() {
        return currentUser;
    }

    /**
     * This stub never checks the password, unlike the SDK, which sends it to its server to sign
     * in.
     */
    public void login(String userName, String password, Callback callback) {
        callback.onProgress(0, "login");
        if (TextUtils.isEmpty(userName)) {
            callback.onError(INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (!userName.equals(currentUser)) {
            chatManager.clear();
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
