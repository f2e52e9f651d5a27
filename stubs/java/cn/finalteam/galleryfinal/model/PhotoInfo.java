// Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal, not served by any registry): a
// picture the user picked from the album.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
