// Stand-in for the store SDK's manager: it only records that the SDK was told the game exits.
package com.vivo.unionsdk.manager;

public class UnionManager {
    private static final UnionManager INSTANCE = new UnionManager();
    public int exitCount;

    public static UnionManager getInstance() {
        return INSTANCE;
    }

    public void onExit() {
        exitCount++;
    }
}
