// Stand-in for MSA (com.bun.miitmdid, the device-identifier (OAID) SDK), which no registry serves:
// its entry point loads the SDK's native library on a device; here there is none to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
