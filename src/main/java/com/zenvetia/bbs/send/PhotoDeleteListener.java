package com.zenvetia.bbs.send;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * A chosen photo's delete mark was tapped.
 */
public interface PhotoDeleteListener {
    void onDelete(PhotoInfo photoInfo);
}
