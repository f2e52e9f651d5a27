package com.zenvetia.core.ui.gallery;

import java.util.ArrayList;

/**
 * Told when an image of a post or floor is tapped: the screen shows the images from that one.
 */
public interface ImageClickListener {

    void onImageClick(ArrayList<String> imageUrls, int index);
}
