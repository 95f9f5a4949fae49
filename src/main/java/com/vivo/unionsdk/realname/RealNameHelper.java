package com.vivo.unionsdk.realname;

import android.app.Activity;

import com.vivo.unionsdk.account.AccountState;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Asks the SDK for the signed-in account's real-name info and hands the outcome on as a status:
 * 0 verified, 3 failed, 4 exempt user account.
 */
public class RealNameHelper {
    final AccountState state = AccountState.getInstance();
    private RealNameListener listener;

    public interface RealNameListener {
        void onRealNameStatus(int status);
    }

    public void checkRealName(Activity activity, RealNameListener realNameListener) {
        this.listener = realNameListener;
        VivoUnionSDK.getRealNameInfo(activity, new RealNameInfoCallback(new RealNameHolder(this, activity)));
    }

    static void notifyStatus(RealNameHelper helper, int status) {
        helper.listener.onRealNameStatus(status);
    }
}
