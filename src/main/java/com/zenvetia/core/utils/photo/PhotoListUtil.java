package com.zenvetia.core.utils.photo;

import java.io.File;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * The photos chosen for a post.
 */
public class PhotoListUtil {
    /** The largest picture a post may carry. */
    public static final long MAX_SIZE = 10L * 1024 * 1024;

    /**
     * Adds the picked photos not chosen yet (by their path).
     */
    public static void mergeResults(List<PhotoInfo> chosen, List<PhotoInfo> results) {
        if (chosen == null || results == null) {
            return;
        }
        for (PhotoInfo result : results) {
            boolean present = false;
            for (PhotoInfo photo : chosen) {
                if (photo.getPhotoPath() != null && photo.getPhotoPath().equals(result.getPhotoPath())) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                chosen.add(result);
            }
        }
    }

    /**
     * The first photo larger than {@link #MAX_SIZE}, or -1 when none is.
     */
    public static int findOversizedIndex(List<PhotoInfo> photos) {
        for (int i = 0; photos != null && i < photos.size(); i++) {
            String path = photos.get(i).getPhotoPath();
            if (path != null && new File(path).length() > MAX_SIZE) {
                return i;
            }
        }
        return -1;
    }
}
