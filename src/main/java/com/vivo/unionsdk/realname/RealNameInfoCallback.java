/*
 * Turns the result of a real-name info lookup into a status on the holder's RealNameHelper, or,
 * for a non-exempt user account when the switch flag is false, sends a jump command to the server
 * instead.
 */
package com.vivo.unionsdk.realname;

import com.vivo.unionsdk.account.BaseAccount;
import com.vivo.unionsdk.account.UserAccount;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import java.util.HashMap;

class RealNameInfoCallback implements VivoRealNameInfoCallback {
    final RealNameHolder holder;

    RealNameInfoCallback(RealNameHolder realNameHolder) {
        this.holder = realNameHolder;
    }

    @Override
    public void onGetRealNameInfoSucc(boolean realNameSwitch, int age) {
        if (realNameSwitch) {
            RealNameHelper.notifyStatus(this.holder.helper, 0);
            return;
        }
        // Only a UserAccount goes further; any other account type, including null, returns without
        // notifying any status.
        BaseAccount current = this.holder.helper.state.getCurrent();
        if (current instanceof UserAccount) {
            if (((UserAccount) current).isExempt()) {
                RealNameHelper.notifyStatus(this.holder.helper, 4);
                return;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("from", "7");
            // No status is notified on this path; the command is built with the holder's context
            // and sent under that context's package name.
            CommandClient.getInstance().sendCommandToServer(this.holder.context.getPackageName(), new JumpCommand(this.holder.context, 53, params));
        }
    }

    @Override
    public void onGetRealNameInfoFailed() {
        RealNameHelper.notifyStatus(this.holder.helper, 3);
    }
}
