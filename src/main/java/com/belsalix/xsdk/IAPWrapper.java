/*
 * Passes each payment result from a plug-in to the single listener the game set, after logging it.
 * While no listener is set, results are logged and dropped.
 */
package com.belsalix.xsdk;

/**
 * Hands payment results to the game.
 */
public class IAPWrapper {
    private static final String LOG_TAG = "IAPWrapper";
    /**
     * Shared by all payment plug-ins; a later setResultListener replaces the earlier listener.
     */
    private static PayResultListener sListener = null;

    public interface PayResultListener {
        void onPayResult(InterfaceIAP plugin, int code, String msg);
    }

    public static void setResultListener(PayResultListener listener) {
        sListener = listener;
    }

    public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
        PluginHelper.logD(LOG_TAG, "onPayResult " + code + " " + msg);
        if (sListener != null) {
            sListener.onPayResult(plugin, code, msg);
        }
    }
}
