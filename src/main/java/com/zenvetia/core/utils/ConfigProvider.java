/*
 * Returns the picker library's built-in default theme, with no colours set here.
 */
package com.zenvetia.core.utils;

import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * The photo picker's look.
 */
public class ConfigProvider {

    public static ThemeConfig getConfig() {
        return ThemeConfig.DEFAULT;
    }
}
