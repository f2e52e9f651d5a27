// Stand-in for JVerification (cn.jiguang.verifysdk): see JVerificationInterface.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
