package com.vivo.unionsdk.realname;

import android.content.Context;

/**
 * One real-name check: the helper that asked and the context it asked for.
 */
class RealNameHolder {
    final RealNameHelper helper;
    final Context context;

    RealNameHolder(RealNameHelper realNameHelper, Context context) {
        this.helper = realNameHelper;
        this.context = context;
    }
}
