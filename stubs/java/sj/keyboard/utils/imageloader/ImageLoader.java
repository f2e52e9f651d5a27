// Stand-in for the emoticon keyboard library's image loader (sj.keyboard, XhsEmoticonsKeyboard),
// which no registry serves: the app hands it the application context at start.
package sj.keyboard.utils.imageloader;

import android.content.Context;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private Context appContext;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
