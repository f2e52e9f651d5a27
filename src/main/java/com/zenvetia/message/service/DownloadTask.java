/*
 * Runs one download on the service's pool. It asks DownloadClient for the entity's file path from
 * the saved end position, or from byte 0 when that position is null or zero, and passes a
 * DownloadCallback that writes the body and updates the entity.
 */
package com.zenvetia.message.service;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.net.DownloadClient;

class DownloadTask implements Runnable {

    final DownloadService service;
    final DownloadIndexEntity entity;

    DownloadTask(final DownloadService service, final DownloadIndexEntity entity) {
        this.service=service;
        this.entity=entity;
    }

    @Override
    public void run() {

            DownloadClient.getInstance().download(entity.getFilePath(),
                    (entity.getEndPos() == null || 0 == entity.getEndPos()) ? 0 : entity.getEndPos(), new DownloadCallback(this));

    }
}
