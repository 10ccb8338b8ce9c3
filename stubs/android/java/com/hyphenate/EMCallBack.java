// Stand-in for the EaseMob IM SDK (no EaseMob service here): the outcome of a call (the same
// three methods as the customer-service Callback, so either SDK's calls take it).
package com.hyphenate;

import com.hyphenate.helpdesk.callback.Callback;

public interface EMCallBack extends Callback {
}
