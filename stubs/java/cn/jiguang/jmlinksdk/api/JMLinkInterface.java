// Stand-in for JMLink (cn.jiguang.jmlinksdk, JiGuang's deep-link attribution SDK), which no
// registry serves: see JMLinkAPI.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;

public interface JMLinkInterface {
    void setDebugMode(boolean debug);

    void init(Context context);

    void deferredRouter();
}
