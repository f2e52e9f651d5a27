// Stand-in for Fresco 1.x's SoLoaderShim (fbcore), which the served Fresco 2.6.0 no longer has:
// loads a native library through System.loadLibrary, as the shim's default handler does.
package com.facebook.common.soloader;

public class SoLoaderShim {
    public static void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }
}
