// Stand-in for the ad SDK's manager (ad service, not rebuilt here): it keeps the app id.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public String appId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String id) {
        appId = id;
    }
}
