// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, the photo picker; not served by any registry),
// written for this project's callers: no picker screen; opening it hands back the current selection and the photos picked (pick).
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean isOriginalPhoto);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    private static final List<PhotoInfo> picked = new ArrayList<>();

    /** The photos the user picks the next time the picker opens (the device's part, for tests). */
    public static void pick(List<PhotoInfo> photos) {
        picked.addAll(photos);
    }

    /** Multi-select: the picker keeps the photos already selected and adds those the user picks. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (coreConfig == null) {
            callback.onHanlderFailure(requestCode, "相册未初始化");
            return;
        }
        List<PhotoInfo> selected = new ArrayList<>(config == null ? new ArrayList<PhotoInfo>() : config.getSelected());
        selected.addAll(picked);
        picked.clear();
        callback.onHanlderSuccess(requestCode, selected, config != null && config.isSelectOriginPic());
    }
}
