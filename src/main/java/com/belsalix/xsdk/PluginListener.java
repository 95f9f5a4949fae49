package com.belsalix.xsdk;

import android.content.Intent;

/**
 * Lifecycle events of the game's Activity that a plug-in wants to hear.
 */
public interface PluginListener {
    void onDestroy();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
