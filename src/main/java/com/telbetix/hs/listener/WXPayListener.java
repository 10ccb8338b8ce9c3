package com.telbetix.hs.listener;

/**
 * The result of a WeChat payment, handed from the pay-result screen to the screen that paid.
 */
public interface WXPayListener {

    void onPaySuccess();

    void onPayCancel();

    void onPayError(String message);

    /**
     * Holds the listener of the payment in progress.
     */
    class WXPayListenerManage {

        /**
         * Only one listener is held at a time, and each set replaces the last. It is null until
         * set and outlives the screens.
         */
        private static WXPayListener mWXPayListener;

        public static void setmWXPayListener(WXPayListener listener) {
            mWXPayListener = listener;
        }

        public static WXPayListener getmWXPayListener() {
            return mWXPayListener;
        }
    }
}
