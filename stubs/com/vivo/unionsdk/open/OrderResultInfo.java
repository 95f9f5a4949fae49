// Stand-in for the store SDK's order result (billing service, not rebuilt here).
package com.vivo.unionsdk.open;

public class OrderResultInfo {
}
