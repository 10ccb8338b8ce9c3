package com.telbetix.hs.ui.mine.customerservice;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.EMLog;

/**
 * Callback for chat calls whose outcome the caller does not wait for (sign-in / sign-out around
 * the app's own); it only logs.
 */
public class CustomEMCallBack implements EMCallBack {

    @Override
    public void onSuccess() {
        EMLog.d("CustomEMCallBack", "success");
    }

    @Override
    public void onError(int code, String error) {
        // Errors are logged with their code and text only, and the caller is not told.
        EMLog.d("CustomEMCallBack", "error " + code + ": " + error);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
