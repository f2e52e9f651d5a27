// Stand-in for JVerification (cn.jiguang.verifysdk): see JVerificationInterface.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
