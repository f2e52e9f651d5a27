// Stand-in for MagicWindow (cn.magicwindow, a deep-link SDK), which no registry serves: the app
// only asks it to log that the SDK is no longer supported.
package cn.magicwindow;

import android.util.Log;

public class WarningLogPrinter {
    public static void printNotSupportWarningLog() {
        Log.w("MagicWindow", "MagicWindow SDK is not supported any more");
    }
}
