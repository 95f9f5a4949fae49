/*
 * Lists what the game can ask of an ads plug-in: whether it supports a function, set-up from
 * developer info, showing, hiding and destroying ads, and its versions and name.
 */
package com.belsalix.xsdk;

import java.util.Hashtable;

/**
 * An ads plug-in. Results go to AdsWrapper.onAdsResult.
 */
public interface InterfaceAds {
    boolean isSupportFunction(String name);

    void configDeveloperInfo(Hashtable<String, String> curDevInfo);

    void showAds(int adsType);

    void hideAds();

    void destroyAds();

    void setDebugMode(boolean debug);

    String getSDKVersion();

    String getPluginVersion();

    String getPluginName();
}
