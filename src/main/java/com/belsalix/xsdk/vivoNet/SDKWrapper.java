/*
 * Holds the vivo union SDK state shared by the plugin adapters: setup from developer info, account
 * login with the resulting user id and token, store launch checks and the plugin's name and
 * version strings. One lazily created instance is reached through getInstance. initSDK is the only
 * place that sets mActivity, so it must succeed before store or login calls; IAPAdapter later
 * reads the app id and the user id stored by userLogin when building a payment. Login outcomes go
 * to the callback given to userLogin, and mLoggedIn blocks a second success report for the same
 * attempt.
 */
package com.belsalix.xsdk.vivoNet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.InterfaceIAP;
import com.belsalix.xsdk.PluginHelper;
import com.belsalix.xsdk.PluginListener;
import com.belsalix.xsdk.PluginWrapper;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Hashtable;

public class SDKWrapper {
    private static SDKWrapper mInstance;
    private Activity mActivity = null;
    private IAPAdapter mIAPAdapter = null;
    private static final String PLUGIN_VERSION = "1.0.1";
    private static final String SDK_VERSION = "4.6.0";
    private static final String PLUGIN_NAME = "vivoNet";
    private static final String LOG_TAG = "vivoNet.SDKWrapper";
    private boolean mLoggedIn = false;
    private boolean mInited;
    private String mUid;
    private String mAccessToken;
    public String mVivoAppId;
    private ILoginCallback mILoginCallback;

    /**
     * Created on the first call and then kept in a static field, so every adapter sees the same
     * fields.
     */
    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    /**
     * Description: init sdk
     * 初始化三方SDK
     */
    public boolean initSDK(Activity activity, Hashtable<String, String> devInfo, Object adapter, ILoginCallback callback) {
        // Runs before the mInited check, so an IAP adapter passed in is recorded even after setup
        // is done, and a later one replaces the earlier.
        if (adapter instanceof InterfaceIAP) {
            mIAPAdapter = (IAPAdapter) adapter;
        }

        if (mInited) {
            return true;
        }

        mActivity = activity;

        mVivoAppId = devInfo.get("VivoAppId");

        // A missing VivoAppId returns false without setting mInited, so a later call tries again
        // with the developer info it is given.
        if (mVivoAppId == null) {
            logD("getDeveloperInfo error!");
            return false;
        }
        mInited = true;
        // Because this follows the mInited guard, the lifecycle listener is added once per
        // instance.
        setPluginListener();
        return mInited;
    }

    private void setPluginListener() {
        Log.e(LOG_TAG, "setPluginListener");
        PluginListener listener = new PluginListener() {

            @Override
            public void onDestroy() {
                Log.e(LOG_TAG, "onDestroy");
            }

            @Override
            public void onResume() {
                Log.e(LOG_TAG, "onResume");
            }

            @Override
            public void onPause() {
                Log.e(LOG_TAG, "onPause");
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

        PluginWrapper.addListener(listener);
    }

    /**
     * 应用是否由商店唤起
     * @return 商店是否应拉起
     */
    public boolean isLaunchWithStore() {
        // Reads the fromPackage extra of the launching intent; only an exact match with the store
        // package gives true, and a null intent or an empty extra gives false.
        Intent intent = mActivity.getIntent();
        String fromPackage = intent != null ? intent.getStringExtra("fromPackage") : null;
        // 商店拉起的包名为 : com.vivo.game
        if (!TextUtils.isEmpty(fromPackage) && fromPackage.equals("com.vivo.game")) {
            return true;
        }
        return false;
    }
    /**
     *跳转到对应的商店详情页
     */
    public void gotoStorePage() {
        String packageName = mActivity.getPackageName();
        // The deep-link URI carries this app's package name twice, as pkgName and inside t_from;
        // NEW_TASK is added before starting it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + packageName + "&t_from=Privilege_" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    public boolean isInited() {
        return mInited;
    }

    /**
     * Description: user login
     *
     * @param callback
     */
    public void userLogin(Activity context, ILoginCallback callback) {
        // The callback is kept in a field because the account listener answers later; the context
        // argument is not used, mActivity from initSDK is.
        mILoginCallback = callback;
        mLoggedIn = false;
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Registration comes before login so the listener is in place when the SDK
                // answers.
                VivoUnionSDK.registerAccountCallback(mActivity, new VivoAccountCallback() {
                    @Override
                    public void onVivoAccountLogin(String openId, String UserName, String authToken) {
                        // Repeat login callbacks are ignored until cancel, logout or a new
                        // userLogin clears the flag; UserName, not openId, becomes the user id,
                        // and success reports 2.
                        if (mLoggedIn) return;
                        mLoggedIn = true;
                        mUid = UserName;
                        mAccessToken = authToken;
                        mILoginCallback.onSuccessed(2, "login success");
                    }

                    @Override
                    public void onVivoAccountLoginCancel() {
                        // 登录取消
                        mLoggedIn = false;
                        // Cancel reports 6 and logout reports 5; both clear mLoggedIn so the next
                        // login callback is accepted.
                        mILoginCallback.onFailed(6, "login cancel");
                    }

                    @Override
                    public void onVivoAccountLogout(int code) {
                        mLoggedIn = false;
                        mILoginCallback.onFailed(5, "login fail");
                    }
                });
                VivoUnionSDK.login(mActivity);
            }
        });
    }

    /**
     * Description: user logout
     *
     * @param callback
     */
    public void userLogout(Activity context, ILoginCallback callback) {
        // 注销回调
        callback.onSuccessed(7, "success");
    }

    /**
     * Description: user login flag
     *
     * @param isLogin
     */
    public void setLoggedIn(boolean isLogin) {
        // Setting this to true makes onVivoAccountLogin ignore the next login callback until the
        // flag is cleared.
        mLoggedIn = isLogin;
    }

    /**
     * Description: user login flag
     */
    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    /**
     * Description: get user id
     */
    public String getUserId() {
        // Null until a login succeeds; IAPAdapter sends an empty string in that case.
        return mUid;
    }

    /**
     * Description: get user token
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Description: get app id
     */
    public String getAppId() {
        return mVivoAppId;
    }

    protected void logE(String msg, Exception e) {
        if (e == null) {
            PluginHelper.logE(LOG_TAG, msg);
        } else {
            PluginHelper.logE(LOG_TAG, msg, e);
        }

    }

    protected void logD(String msg) {
        PluginHelper.logD(LOG_TAG, msg);
    }

    protected void logI(String msg) {
        PluginHelper.logI(LOG_TAG, msg);
    }

    public String getPluginName() {
        return PLUGIN_NAME;
    }

    public String getPluginVersion() {
        return PLUGIN_VERSION;
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

}
