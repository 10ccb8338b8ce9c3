package com.telbetix.hs.ui.mine.customerservice;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the customer-service chat: sign-in state, sign-out, the contacts the chat
 * screens name (the signed-in user is saved as one after each chat sign-in) and the current
 * user's profile.
 */
public class DemoHelper {
    /**
     * Created eagerly, so the whole process shares one contact map and one profile manager.
     */
    private static final DemoHelper INSTANCE = new DemoHelper();
    private final Map<String, EaseUser> contacts = new HashMap<>();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The chat stand-in needs no set-up; App calls this once at start-up.
     */
    public void init(Context context) {
    }

    public boolean isLoggedIn() {
        return ChatClient.getInstance().isLoggedInBefore();
    }

    /**
     * Saved contacts belong to the signed-in user. They are cleared before the chat sign-out
     * starts, so the map is empty even if that sign-out fails.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contacts.clear();
        ChatClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public void saveContact(EaseUser user) {
        // Keyed by user name, so saving the same name again replaces the earlier contact.
        contacts.put(user.getUsername(), user);
    }

    /**
     * The saved contact with this chat user name, or null.
     */
    public EaseUser getContact(String username) {
        return contacts.get(username);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * The signed-in chat user's avatar, applied to the saved contact by asyncGetCurrentUserInfo.
     */
    public class UserProfileManager {
        private String avatar;

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Does nothing until the signed-in user is saved as a contact and an avatar has been set.
         */
        public void asyncGetCurrentUserInfo() {
            EaseUser me = contacts.get(ChatClient.getInstance().currentUserName());
            if (me != null && avatar != null) me.setAvatar(avatar);
        }
    }
}
