// Stand-in for the store SDK's entry point. Sign-in and billing are services that are not rebuilt
// here: a user account set with setSignInAccount signs in, userSignOut signs it out, and payV2
// answers unpaid unless a test's own call sets another code with setPayResult.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.account.AccountState;
import com.vivo.unionsdk.account.BaseAccount;
import com.vivo.unionsdk.account.UserAccount;

public class VivoUnionSDK {
    public static final int PAY_UNPAID = -100;
    public static String appId;
    public static VivoPayInfo lastPayInfo;
    private static int sPayResult = PAY_UNPAID;
    private static UserAccount sSignInAccount;
    private static VivoAccountCallback sAccountCallback;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void setSignInAccount(UserAccount account) {
        sSignInAccount = account;
    }

    public static void login(Activity activity) {
        if (sSignInAccount == null) {
            sAccountCallback.onVivoAccountLoginCancel();
            return;
        }
        AccountState.getInstance().setCurrent(sSignInAccount);
        sAccountCallback.onVivoAccountLogin(sSignInAccount.openId, sSignInAccount.userName, sSignInAccount.authToken);
    }

    public static void userSignOut() {
        AccountState.getInstance().setCurrent(null);
        sAccountCallback.onVivoAccountLogout(0);
    }

    public static void setPayResult(int code) {
        sPayResult = code;
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        lastPayInfo = info;
        callback.onVivoPayResult(sPayResult, new OrderResultInfo());
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        BaseAccount current = AccountState.getInstance().getCurrent();
        if (current == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(current.realNameSwitch, current.age);
        }
    }
}
