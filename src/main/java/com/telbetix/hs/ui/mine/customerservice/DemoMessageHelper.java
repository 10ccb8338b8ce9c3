package com.telbetix.hs.ui.mine.customerservice;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.telbetix.hs.SP;

/**
 * What a customer-service chat is opened with: who the visitor is and which agent queue serves it.
 */
public class DemoMessageHelper {

    /**
     * The signed-in user, by nickname.
     */
    public static VisitorInfo createVisitorInfo() {
        // The nickname is read from SP on each call, so it follows the latest value that
        // PersonInfoActivity saved there.
        return ContentFactory.createVisitorInfo(SP.getUserNickname());
    }

    /**
     * The named queue; null for the default one.
     */
    public static QueueIdentityInfo createQueueIdentity(String queueName) {
        return ContentFactory.createQueueIdentityInfo(queueName);
    }
}
