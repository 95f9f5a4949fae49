// Stand-in for the store SDK's signed-in account (sign-in service, not rebuilt here).
package com.vivo.unionsdk.account;

public class BaseAccount {
    public final boolean realNameSwitch;
    public final int age;

    public BaseAccount(boolean realNameSwitch, int age) {
        this.realNameSwitch = realNameSwitch;
        this.age = age;
    }
}
