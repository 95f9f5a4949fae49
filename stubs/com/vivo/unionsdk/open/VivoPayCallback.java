// Stand-in for the store SDK's payment callback (billing service, not rebuilt here).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
