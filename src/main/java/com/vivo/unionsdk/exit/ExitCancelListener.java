/*
 * Handles the cancel button of an exit dialog: it closes the clicked dialog, tells the caller's
 * exit callback the exit was cancelled, then hands the click to analytics tracking.
 */
package com.vivo.unionsdk.exit;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.vivo.unionsdk.open.VivoExitCallback;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final ExitDialog dialog;
    final VivoExitCallback callback;

    ExitCancelListener(ExitDialog exitDialog, VivoExitCallback vivoExitCallback) {
        this.dialog = exitDialog;
        this.callback = vivoExitCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parameter shadows the dialog field, so this cancels the clicked DialogInterface, not
        // the stored ExitDialog.
        dialog.cancel();
        this.callback.onExitCancel();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
