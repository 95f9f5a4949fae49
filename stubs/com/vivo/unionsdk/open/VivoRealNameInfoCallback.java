// Stand-in for the store SDK's real-name answer callback (sign-in service, not rebuilt here).
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean realNameSwitch, int age);

    void onGetRealNameInfoFailed();
}
