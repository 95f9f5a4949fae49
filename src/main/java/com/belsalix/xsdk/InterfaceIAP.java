/*
 * Lists what the game can ask of a payment plug-in: whether it supports a function, set-up from
 * developer info, a payment from product key-value pairs, and its versions and name.
 */
package com.belsalix.xsdk;

import java.util.Hashtable;

/**
 * A payment plug-in. Results go to IAPWrapper.onPayResult.
 */
public interface InterfaceIAP {
    boolean isSupportFunction(String name);

    void configDeveloperInfo(Hashtable<String, String> curDevInfo);

    void payForProduct(Hashtable<String, String> productInfo);

    void setDebugMode(boolean debug);

    String getSDKVersion();

    String getPluginVersion();

    String getPluginName();
}
