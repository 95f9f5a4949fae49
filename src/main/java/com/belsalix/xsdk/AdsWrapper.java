/*
 * Passes each ads result from a plug-in to the one listener the game set, logging it first. With
 * no listener set, the result is only logged.
 */
package com.belsalix.xsdk;

/**
 * Hands ads results to the game.
 */
public class AdsWrapper {
    private static final String LOG_TAG = "AdsWrapper";
    /**
     * Static, so one listener serves every ads plug-in, and a later setResultListener replaces it.
     */
    private static AdsResultListener sListener = null;

    public interface AdsResultListener {
        void onAdsResult(InterfaceAds plugin, int code, String msg);
    }

    public static void setResultListener(AdsResultListener listener) {
        sListener = listener;
    }

    public static void onAdsResult(InterfaceAds plugin, int code, String msg) {
        PluginHelper.logD(LOG_TAG, "onAdsResult " + code + " " + msg);
        if (sListener != null) {
            sListener.onAdsResult(plugin, code, msg);
        }
    }
}
