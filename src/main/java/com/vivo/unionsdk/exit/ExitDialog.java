package com.vivo.unionsdk.exit;

import android.app.Activity;
import android.app.AlertDialog;

import com.vivo.unionsdk.open.VivoExitCallback;

/**
 * Asks the player whether to leave the game. The listeners read startTime and context when the
 * player answers.
 */
public class ExitDialog {
    final Activity context;
    private final VivoExitCallback callback;
    long startTime;

    public ExitDialog(Activity activity, VivoExitCallback vivoExitCallback) {
        this.context = activity;
        this.callback = vivoExitCallback;
    }

    public void show() {
        startTime = System.currentTimeMillis();
        new AlertDialog.Builder(context)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new ExitConfirmListener(this, callback))
                .setNegativeButton("Cancel", new ExitCancelListener(this, callback))
                .show();
    }
}
