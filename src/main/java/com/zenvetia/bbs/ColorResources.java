/*
 * Copies R.color ids under the resource names. The fields are ids, not ARGB values, so they go
 * through a call such as ContextCompat.getColor before use as a colour.
 */
package com.zenvetia.bbs;

/** The R.color resources this module's code names, under the names it uses. */
public final class ColorResources {
    /**
     * The underscore prefix is part of the resource name and lets a name that would otherwise
     * start with a digit be a Java identifier.
     */
    public static final int _0863F2 = R.color._0863F2;
    public static final int _888888 = R.color._888888;
    public static final int _A8A8A8 = R.color._A8A8A8;
    public static final int _C9CACC = R.color._C9CACC;
    public static final int _CE0000 = R.color._CE0000;
    public static final int _F6948F = R.color._F6948F;
    public static final int _F79D2B = R.color._F79D2B;
    public static final int _FFFFFF = R.color._FFFFFF;
    public static final int color_value_005df1 = R.color.color_value_005df1;
    public static final int color_value_0468ff = R.color.color_value_0468ff;
    public static final int color_value_9b9b9b = R.color.color_value_9b9b9b;
    public static final int color_value_ff2020 = R.color.color_value_ff2020;

    /**
     * Never instantiated; the class only holds constants.
     */
    private ColorResources() {
    }
}

