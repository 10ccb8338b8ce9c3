// Stand-in for the EaseMob customer-service EaseUI (no EaseMob service here): the Intent that
// opens a chat screen, carrying the chat's settings as extras under the keys below.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    public static final String EXTRA_VISITOR_INFO = "visitor_info";
    public static final String EXTRA_SERVICE_IM_NUMBER = "service_im_number";
    public static final String EXTRA_SCHEDULE_QUEUE = "schedule_queue";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_SHOW_USER_NICK = "show_user_nick";
    public static final String EXTRA_BUNDLE = "bundle";

    private final Context context;
    private final Intent intent = new Intent();

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        intent.setClass(context, targetClass);
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo);
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queue) {
        intent.putExtra(EXTRA_SCHEDULE_QUEUE, queue);
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        intent.putExtra(EXTRA_TITLE_NAME, titleName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
