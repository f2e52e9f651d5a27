package com.zenvetia.message.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.message.service.DownloadService;

import java.io.File;

/**
 * The download screen's side of DownloadService: stores the record, starts, pauses and resumes the
 * transfer, and hands the screen each status or progress change the service broadcasts.
 */
class DownloadManager {
    private static final String ACTION_PROGRESS = "com.melsanor.sdjg.lite.service.downloadservice.intent_progress_change";
    private static final String ACTION_STATUS = "com.melsanor.sdjg.lite.service.downloadservice.intent_status_change";

    private final ChatFileDownloadActivity activity;
    private final DownloadIndexDaoUtil dao;
    private final DownloadService service = new DownloadService();
    private String filePath;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (filePath != null) {
                activity.updateStatus(dao.getEntity(filePath));
            }
        }
    };

    DownloadManager(ChatFileDownloadActivity activity) {
        this.activity = activity;
        this.dao = new DownloadIndexDaoUtil(activity);
        IntentFilter filter = new IntentFilter(ACTION_PROGRESS);
        filter.addAction(ACTION_STATUS);
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Stops the screen's broadcasts; the screen calls it when it is destroyed.
     */
    void release() {
        activity.unregisterReceiver(receiver);
    }

    /**
     * Keeps the record the service loads by its file path; a record already kept keeps its state.
     */
    void insertEntity(DownloadIndexEntity entity) {
        filePath = entity.getFilePath();
        DownloadIndexEntity kept = dao.getEntity(filePath);
        if (kept == null) {
            dao.updateEntity(entity);
        } else {
            activity.updateStatus(kept);
        }
    }

    void startDownload(DownloadIndexEntity entity) {
        service.startDownload(activity, entity);
    }

    /**
     * Pauses a running (3) transfer; resumes any other.
     */
    void toggleDownload(DownloadIndexEntity entity) {
        service.controlDownload(activity, entity, entity.getStatus() != null && entity.getStatus() == 3);
    }

    void openFile(DownloadIndexEntity entity) {
        File file = new File(entity.getDir());
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(activity, "没有可以打开此文件的应用");
        }
    }
}
