// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, the photo picker; not served by any registry),
// written for this project's callers: no picker screen; opening it hands back the current selection.
package cn.finalteam.galleryfinal;

/** The picker's colours. */
public class ThemeConfig implements java.io.Serializable {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
