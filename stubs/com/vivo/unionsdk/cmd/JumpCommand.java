// Stand-in for the store SDK's jump command: it holds what it is given.
package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.Map;

public class JumpCommand {
    public final Context context;
    public final int id;
    public final Map<String, String> params;

    public JumpCommand(Context context, int id, Map<String, String> params) {
        this.context = context;
        this.id = id;
        this.params = params;
    }
}
