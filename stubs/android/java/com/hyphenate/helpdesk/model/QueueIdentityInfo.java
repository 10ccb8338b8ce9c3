// Stand-in for the EaseMob customer-service SDK (no EaseMob service here): the agent queue a chat
// goes to (null name: the default queue).
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {

    private final String queueName;

    public QueueIdentityInfo(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }
}
