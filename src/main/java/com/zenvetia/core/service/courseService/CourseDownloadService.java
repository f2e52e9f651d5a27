package com.zenvetia.core.service.courseService;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

/**
 * Downloads a file (a chat file or course material) in the background. The implementation is the
 * message module's DownloadService; init(Context) comes from IProvider.
 */
public interface CourseDownloadService extends IProvider {

    /**
     * Starts (or resumes) the download of the stored record with this entity's file path.
     */
    void startDownload(Context context, DownloadIndexEntity entity);

    /**
     * Pauses the download when isSuspend is true, otherwise starts or resumes it.
     */
    void controlDownload(Context context, DownloadIndexEntity entity, boolean isSuspend);
}
