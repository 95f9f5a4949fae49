/*
 * Handles the confirm button of an exit dialog: it closes the dialog, notifies the exit callback
 * and then the union manager, and reports through DataReporter how long the dialog was open,
 * measured from the ExitDialog's startTime, before handing the click to analytics tracking.
 */
package com.vivo.unionsdk.exit;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.vivo.unionsdk.manager.UnionManager;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.report.DataReporter;

import java.util.HashMap;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitDialog dialog;
    final VivoExitCallback callback;

    ExitConfirmListener(ExitDialog exitDialog, VivoExitCallback vivoExitCallback) {
        this.dialog = exitDialog;
        this.callback = vivoExitCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.onExitConfirm();
        UnionManager.getInstance().onExit();
        // report the time elapsed since startTime
        long elapsed = System.currentTimeMillis() - this.dialog.startTime;
        // The report carries the event key and the elapsed milliseconds; for example, a dialog
        // whose startTime was 1500 ms earlier sends value "1500".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("key", "109");
        params.put("value", String.valueOf(elapsed));
        DataReporter.report(params, this.dialog.context, 1, this.dialog.context.getPackageName(), null);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
