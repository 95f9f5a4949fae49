// Stand-in for the store SDK's command service: it keeps each command instead of sending it.
package com.vivo.unionsdk.cmd;

import java.util.ArrayList;
import java.util.List;

public class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();
    public final List<String> packageNames = new ArrayList<String>();
    public final List<JumpCommand> commands = new ArrayList<JumpCommand>();

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void sendCommandToServer(String packageName, JumpCommand command) {
        packageNames.add(packageName);
        commands.add(command);
    }
}
