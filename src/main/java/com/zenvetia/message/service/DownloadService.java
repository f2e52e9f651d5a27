/*
 * Queues course-file downloads. startDownload and controlDownload send intents that onHandleIntent
 * handles one at a time, either raising a per-file stop flag or preparing the stored entity and
 * submitting a DownloadTask to a pool of three threads. DownloadTask and DownloadCallback share
 * the pool, the stop flags and the DAO with this service; they write the file, save progress and
 * call back into the rename, broadcast and report methods here. Stop flags are keyed by file name,
 * so entities with the same file name share one flag.
 */
package com.zenvetia.message.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ErrorReportUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends IntentService
        implements com.zenvetia.core.service.courseService.CourseDownloadService {
    /**
     * Shared by every task on the pool, so this count mixes all files being downloaded.
     */
    int downloadedBytes = 0;

    /**
     * Static, so at most three downloads transfer at once, and tasks keep running after
     * onHandleIntent returns.
     */
    private static ExecutorService executor=Executors.newFixedThreadPool(3);
    DownloadIndexDaoUtil downloadIndexDao=new DownloadIndexDaoUtil(this);
    /**
     * Static and keyed by file name; both accessors lock this map as well as the service instance.
     */
    private static HashMap<String,Boolean> taskStopFlags=new HashMap<>();


    public DownloadService(String name) {
        super(name);
    }
    public DownloadService(){
        super("DownloadService");
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent carries a serialized copy; for a start request, the stored entity is reloaded
        // by file path below.
        DownloadIndexEntity entity= (DownloadIndexEntity) intent.getSerializableExtra("DownloadIndexEntity");
        //判断是否需要下载
        if(null == entity
                || (entity.getStatus() != null && 4 ==(entity.getStatus()))){
            return;
        }

        //检查是否是暂停命令
        boolean stop=intent.getBooleanExtra("stop",false);
        // A stop only raises the flag, which the read loop checks after each chunk; the loop then
        // saves status 2 and tells the page.
        if(stop){
            setTaskStopped(entity.getFileName(),stop);
            entity.setStatus(2);
            return;
        }

        // The passed entity only identifies the download; when no stored row matches its file
        // path, nothing starts.
        DownloadIndexEntity tmpEntity = downloadIndexDao.getEntity(entity.getFilePath());
        if (null == tmpEntity) return;

        // Status 1 marks the download as submitted; the callback sets 3 once a response body
        // arrives.
        tmpEntity.setStatus(1);
        tmpEntity.setHasOpen(false);
        // The add time is set on the first start only.
        if (null == tmpEntity.getAddTime()) {
            tmpEntity.setAddTime(System.currentTimeMillis());
        }
        // The .zenvetia path is assigned only once, so a resumed download keeps writing the same
        // file.
        if (null == tmpEntity.getDir() || tmpEntity.getDir().length() < 1) {
            tmpEntity.setDir(buildSavePath(tmpEntity));
        }

        downloadIndexDao.updateEntity(tmpEntity);

        //启动下载线程
        setTaskStopped(tmpEntity.getFileName(),false);
        submitDownloadTask(tmpEntity);
    }

    private void submitDownloadTask(DownloadIndexEntity entity){
        executor.submit(new DownloadTask(this,entity));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 文件命名规则，下载完成后将原sunland文件名命名成正常文件名
     * 在下载过程中文件名强制使用.sunland扩展名
     * 如果文件不是.sunland后缀，表示已完成下载
     */
    final void renameFinishedFile(DownloadIndexEntity curEntity)
    {
        // Drops the 9-character ".zenvetia" suffix, e.g. a.pdf.zenvetia becomes a.pdf.
        if (!curEntity.getDir().endsWith(".zenvetia")) return;
        // If the file is missing or renameTo returns false, the stored path stays unchanged.
        File file = new File(curEntity.getDir());
        if (file.exists()) {
            String newDir = curEntity.getDir().substring(0, curEntity.getDir().length() - ".zenvetia".length());
            if (file.renameTo(new File(newDir))) {
                curEntity.setDir(newDir);
                downloadIndexDao.updateEntity(curEntity);
            }
        }
    }

    /**
     * 发送进度改变广播
     */
    final void sendProgressBroadcast()
    {
        Intent intent = new Intent();
        // Carries no extras, so it only signals that some download has advanced.
        intent.setAction("com.melsanor.sdjg.lite.service.downloadservice.intent_progress_change");
        sendBroadcast(intent);
    }


    /**
     * 上报文件下载失败
     */
    public void showDownloadFailure(final int bundleId, final String fileName, final String playUrl){

        // Reports with the user's account, the bundle id, the file name and the URL; the numeric
        // arguments are passed as they stand.
        ErrorReportUtils.report(this, UserUtils.getUserAccount(this),3,bundleId,
                "Android下载文件失败","文件下载失败",
                fileName,playUrl,1);
    }

    /**
     * 发送状态改变广播
     */
    void sendStatusBroadcast(int bundleId){
        Intent intent = new Intent();
        intent.setAction("com.melsanor.sdjg.lite.service.downloadservice.intent_status_change");
        // Receivers tell downloads apart by the bundleId extra.
        intent.putExtra("bundleId", bundleId);
        sendBroadcast(intent);
    }

    /**
     * 构造保存目录
     */
    private String buildSavePath(DownloadIndexEntity entity)
    {
        File dir = new File(DensityUtils.getStorageDir() + "zenvetia/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // E.g. file name a.pdf gives <storage>zenvetia/a.pdf.zenvetia; mkdir creates only the last
        // directory.
        return DensityUtils.getStorageDir() + "zenvetia/" + entity.getFileName() + ".zenvetia";
    }

    private synchronized void setTaskStopped(String fileName, boolean stopped){
        synchronized (taskStopFlags) {
            taskStopFlags.put(fileName,Boolean.valueOf(stopped));
        }
    }

    synchronized boolean isTaskStopped(String fileName){
        synchronized (taskStopFlags) {
            return taskStopFlags.get(fileName).booleanValue();
        }
    }

    final void showCourseError(){
        // Posts to the main looper because the callback calls this from a pool thread, where a
        // toast cannot be shown directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(DownloadService.this,
                        "此课件有问题，技术人员正在火速排查中！");
            }
        });
    }

    /**
     * 开始下载任务
     * @param context context
     * @param entity DownloadIndexEntity
     */
    @Override
    public void startDownload(Context context, DownloadIndexEntity entity) {
        // No stop extra is set, so onHandleIntent treats this intent as a start.
        Intent intent=new Intent();
        intent.setClass(context,DownloadService.class);
        intent.putExtra("DownloadIndexEntity",entity);
        context.startService(intent);

    }

    /**
     * 开始或暂停下载
     * @param isSuspend true-暂停下载
     */
    @Override
    public void controlDownload(Context context, DownloadIndexEntity entity, boolean isSuspend) {
        Intent intent=new Intent();
        intent.setClass(context,DownloadService.class);
        intent.putExtra("DownloadIndexEntity",entity);
        // When isSuspend is true this becomes a stop request; when it is false the download starts
        // or resumes the same way startDownload does.
        intent.putExtra("stop",isSuspend);
        context.startService(intent);
    }
}
