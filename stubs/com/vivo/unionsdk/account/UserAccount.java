// Stand-in for the store SDK's user account (sign-in service, not rebuilt here).
package com.vivo.unionsdk.account;

public class UserAccount extends BaseAccount {
    public final String openId;
    public final String userName;
    public final String authToken;
    private final boolean exempt;

    public UserAccount(String openId, String userName, String authToken, boolean realNameSwitch, int age, boolean exempt) {
        super(realNameSwitch, age);
        this.openId = openId;
        this.userName = userName;
        this.authToken = authToken;
        this.exempt = exempt;
    }

    public boolean isExempt() {
        return exempt;
    }
}
