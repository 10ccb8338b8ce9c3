// Stand-in for the EaseMob customer-service SDK (no EaseMob service here): makes the message
// attachments a chat is opened with.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    public static VisitorInfo createVisitorInfo(String nickName) {
        return new VisitorInfo().nickName(nickName);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        return new QueueIdentityInfo(queueName);
    }
}
