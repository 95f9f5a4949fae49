// Stand-in for the store SDK's exit callback, which the game implements.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
