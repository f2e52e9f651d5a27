// Stand-in for JVerification (cn.jiguang.verifysdk): see JVerificationInterface.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
