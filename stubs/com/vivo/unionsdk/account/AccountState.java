// Stand-in for the store SDK's holder of the signed-in account (sign-in service, not rebuilt here).
package com.vivo.unionsdk.account;

public class AccountState {
    private static final AccountState INSTANCE = new AccountState();
    private BaseAccount current;

    public static AccountState getInstance() {
        return INSTANCE;
    }

    public BaseAccount getCurrent() {
        return current;
    }

    public void setCurrent(BaseAccount account) {
        current = account;
    }
}
