// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, the photo picker; not served by any registry),
// written for this project's callers: no picker screen; opening it hands back the current selection.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private final List<PhotoInfo> selected;
    private final boolean selectOriginPic;

    private FunctionConfig(Builder builder) {
        selected = builder.selected;
        selectOriginPic = builder.selectOriginPic;
    }

    public List<PhotoInfo> getSelected() {
        return selected;
    }

    public boolean isSelectOriginPic() {
        return selectOriginPic;
    }

    public static class Builder {
        private final List<PhotoInfo> selected = new ArrayList<>();
        private boolean selectOriginPic;

        /**
         * This stub ignores the max size, rotate and camera settings, so nothing caps how many
         * photos come back; the library's picker applies them.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setSelected(List<PhotoInfo> photos) {
            selected.clear();
            if (photos != null) {
                selected.addAll(photos);
            }
            return this;
        }

        public Builder setSelectOriginPic(boolean selectOriginPic) {
            this.selectOriginPic = selectOriginPic;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
