// Stand-in for JMLink (cn.jiguang.jmlinksdk, JiGuang's deep-link attribution SDK), which no
// registry serves: it initialises, and finds no deferred link to route (none can be attributed
// without the JiGuang service), so deferredRouter routes nothing.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;

public class JMLinkAPI implements JMLinkInterface {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();
    private Context context;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void deferredRouter() {
    }
}
