// Stand-in for the EaseMob customer-service SDK (no EaseMob service here): the outcome of a call.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
