package com.belsalix.xsdk;

/**
 * Answer of a plug-in's account call: the code says what happened, the message is for the log.
 */
public interface ILoginCallback {
    void onSuccessed(int result, String msg);

    void onFailed(int result, String msg);
}
