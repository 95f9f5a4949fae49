/*
 * Bridges the framework's ad interface to the vivo rewarded-video SDK. Construction stores the
 * Activity, publishes itself as the static instance and runs configuration, which on the main
 * thread reads the ad app id and position id through this class's own initSDK. showAds then builds
 * a fresh video ad for the stored position id and loads it; the load callback shows the ad, and
 * each SDK callback is turned into a numeric code sent to AdsWrapper through adsResult. The static
 * mInstance is the source named in every report, so the most recently constructed adapter is the
 * one reported.
 */
package com.belsalix.xsdk.vivoNet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.InterfaceAds;
import com.belsalix.xsdk.PluginHelper;
import com.belsalix.xsdk.PluginListener;
import com.belsalix.xsdk.PluginWrapper;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class AdsAdapter implements InterfaceAds {
    private static final String LOG_TAG = "vivoNet.AdsAdapter";
    private Activity mActivity = null;
    private static AdsAdapter mInstance = null;
    /**
     * Guards initSDK so the developer info is read once; later calls return true without reading
     * it again.
     */
    private boolean mInited;
    /**
     * Read from the VivoPosID entry; showAds builds every ad request from it, so initSDK must have
     * run first.
     */
    private String mAdPosId;
    private String mAppId;
    /**
     * Replaced on each showAds call; showRewardVideoAd shows whichever ad object was built last.
     */
    private VivoVideoAd mVivoVideoAd;
    private boolean mDebugMode = false;

    public AdsAdapter(Context context) {
        this.mActivity = (Activity) context;
        mInstance = this;
        this.configDeveloperInfo(PluginWrapper.getDeveloperInfo());
    }

    @Override
    public boolean isSupportFunction(String name) {
        boolean ret = true;
        // getMethods lists public methods including inherited ones, so any public method of this
        // class or a supertype with that name gives true; the flag ends false when no name
        // matches.
        Method[] methods = AdsAdapter.class.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                ret = true;
                break;
            }
            ret = false;
        }
        return ret;
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> curDevInfo) {
        logD("configDeveloperInfo invoked " + curDevInfo.toString());
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // This is the adapter's own initSDK, which reads only the ad keys; the callback
                // codes 0 for success and 1 for failure go through adsResult.
                if (!initSDK(mActivity, curDevInfo, mInstance, new ILoginCallback() {

                    @Override
                    public void onSuccessed(int result, String msg) {
                        adsResult(0, msg);
                    }

                    @Override
                    public void onFailed(int result, String msg) {
                        adsResult(1, "initSDK failed! " + msg);
                    }

                })) {
                    AdsAdapter.this.adsResult(1, "initSDK return false");
                }
            }
        });

    }

    @Override
    public void showAds(int adsType) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // adsType is not read: every call requests a rewarded video for mAdPosId.
                VideoAdParams.Builder builder = new VideoAdParams.Builder(mAdPosId);
                mVivoVideoAd = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                    @Override
                    public void onAdLoad() {
                        // Loading and showing are chained, so one showAds call both loads and
                        // displays the ad; load and start both report 2.
                        showRewardVideoAd();
                        adsResult(2, "");
                    }

                    @Override
                    public void onVideoStart() {
                        adsResult(2, "");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // Codes below: 3 for a failed or refused request (failure, request limit,
                        // frequency limit), 6 for a network error, 7 for a playback error.
                        adsResult(3, s);
                    }

                    @Override
                    public void onRequestLimit() {
                        //广告请求次数过多
                        adsResult(3, "request limit");
                    }

                    @Override
                    public void onNetError(String s) {
                        adsResult(6, s);
                    }

                    @Override
                    public void onVideoCompletion() {
                    }

                    // Closing early reports 5, while closing after the video finished reports 4
                    // through onVideoCloseAfterComplete; onVideoCompletion reports nothing.
                    @Override
                    public void onVideoClose(int i) {
                        adsResult(5, "");
                    }

                    @Override
                    public void onVideoCloseAfterComplete() {
                        adsResult(4, "");
                    }

                    @Override
                    public void onVideoError(String s) {
                        //播放错误或者播放中断
                        adsResult(7, s);
                    }

                    @Override
                    public void onFrequency() {
                        //频控
                        adsResult(3, "frequency limit");
                    }
                });
                mVivoVideoAd.loadAd();
            }
        });
    }

    public void showRewardVideoAd() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Null until showAds has run once; then only a debug line is logged and no result
                // code is sent.
                if (mVivoVideoAd != null) {
                    mVivoVideoAd.showAd(mActivity);
                } else {
                    logD("本地没有广告");
                }

            }
        });
    }

    /**
     * Description: 初始化sdk
     */
    public boolean initSDK(Activity activity, Hashtable<String, String> devInfo, Object adapter, ILoginCallback callback) {
        logD("start init SDK ");
        if (mInited) {
            return true;
        }
        this.mActivity = activity;
        // Keys differ from SDKWrapper's: ads use VivoAdsAppID and VivoPosID, while the union SDK
        // uses VivoAppId; a missing key leaves its field null.
        mAppId = devInfo.get("VivoAdsAppID");
        mAdPosId = devInfo.get("VivoPosID");
        setPluginListener();
        mInited = true;
        logD("init SDK finish");
        // Always true once reached, and the callback is not called here, so configuration sends no
        // result code on success.
        return mInited;
    }

    /**
     * Description : set plugin listener
     */
    private void setPluginListener() {
        logD("setPluginListener");
        PluginListener listener = new PluginListener() {

            @Override
            public void onDestroy() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }
        };

        // Every handler is empty; registering only adds this adapter to PluginWrapper's lifecycle
        // listeners.
        PluginWrapper.addListener(listener);
    }

    @Override
    public void hideAds() {
    }

    @Override
    public void destroyAds() {
    }

    @Override
    public void setDebugMode(boolean debug) {
        this.mDebugMode = debug;
    }

    @Override
    public String getSDKVersion() {
        return SDKWrapper.getInstance().getSDKVersion();
    }

    @Override
    public String getPluginVersion() {
        return SDKWrapper.getInstance().getPluginVersion();
    }

    @Override
    public String getPluginName() {
        return SDKWrapper.getInstance().getPluginName();
    }

    protected static void logE(String msg, Exception e) {
        PluginHelper.logE(LOG_TAG, msg, e);
    }

    protected static void logD(String msg) {
        PluginHelper.logD(LOG_TAG, msg);
    }

    private void adsResult(int code, String msg) {

        logD("adsResult: " + code + " msg : " + msg);

        // Only the code reaches AdsWrapper; msg is logged here and an empty string is passed on.
        AdsWrapper.onAdsResult(mInstance, code, "");

    }

}
