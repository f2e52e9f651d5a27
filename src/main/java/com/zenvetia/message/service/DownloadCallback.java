/*
 * Consumes the download response for one DownloadTask. It marks the entity as status 3, then
 * appends the body to the entity's file from its saved end position in 10240-byte chunks, saving
 * the position and broadcasting progress after each chunk. The loop ends at end of stream or when
 * the service's stop flag for the file name is set. The entity is then renamed and set to finished
 * (4), or set to paused (2). Any I/O error or HTTP failure sets it to failed (5).
 */
package com.zenvetia.message.service;

import com.zenvetia.core.net.DownloadHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

class DownloadCallback implements DownloadHelper.Callback<ResponseBody> {
    final DownloadTask task;

    DownloadCallback(DownloadTask task){
        this.task=task;
    }
    @Override
    public void onSuccess(ResponseBody responseBody) {
        task.entity.setStatus(3);
        // A size of 0 means no size was known, so the response's content length fills it; a size
        // that is already set is kept across resumes.
        if (task.entity.getSize() == 0) {
            task.entity.setSize(responseBody.contentLength());
        }
        //保存
        task.service.downloadIndexDao.updateEntity(task.entity);

        //发送下载状态变更广播
        task.service.sendStatusBroadcast(task.entity.getBundleId());

        RandomAccessFile out = null;
        try {
            byte[] buff = new byte[10240];
            out = new RandomAccessFile(task.entity.getDir(), "rw");
            // Seeks to the saved end position so a resumed download appends where the last one
            // stopped; for example, an end position of 20480 makes the next write start at byte
            // 20480.
            out.seek((task.entity.getEndPos() == null || 0 == task.entity.getEndPos()) ? 0 : task.entity.getEndPos());
            int readSize;
            // The stop flag is checked after each read, so a chunk read after a stop is dropped
            // rather than written or counted in the end position.
            while ((readSize = responseBody.byteStream().read(buff,0,buff.length)) > 0
                    && (!task.service.isTaskStopped(task.entity.getFileName())))
            {
                task.service.downloadedBytes += readSize;
                System.out.println(task.service.downloadedBytes);
                out.write(buff, 0, readSize);
                //保存
                long endPos = (task.entity.getEndPos() == null) ? 0 : task.entity.getEndPos();
                task.entity.setEndPos(endPos + readSize);
                task.service.downloadIndexDao.updateEntity(task.entity);
                task.service.sendProgressBroadcast();
            }

            //文件下载完成
            if (task.entity.getStatus() == 3 &&
                    !task.service.isTaskStopped(task.entity.getFileName()))
            {
                task.service.renameFinishedFile(task.entity);
                task.entity.setStatus(4);
                task.service.downloadIndexDao.updateEntity(task.entity);
                task.service.sendStatusBroadcast(task.entity.getBundleId());
            } else if (task.service.isTaskStopped(task.entity.getFileName())) {
                // stopped: saved paused (2) where it ended, and the page told
                task.entity.setStatus(2);
                task.service.downloadIndexDao.updateEntity(task.entity);
                task.service.sendStatusBroadcast(task.entity.getBundleId());
            }
        } catch (FileNotFoundException e) {
            // A file that cannot be opened and any read or write error both mark the entity failed
            // (5) and send a status broadcast.
            task.entity.setStatus(5);
            task.service.downloadIndexDao.updateEntity(task.entity);
            task.service.sendStatusBroadcast(task.entity.getBundleId());
            e.printStackTrace();
        } catch (IOException e) {
            task.entity.setStatus(5);
            task.service.downloadIndexDao.updateEntity(task.entity);
            task.service.sendStatusBroadcast(task.entity.getBundleId());
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The response body is closed in every case, after the file.
            responseBody.close();
        }
    }

    @Override
    public void onFailure(int code) {
        // Only a 404 shows the course error toast and reports the failure; every failure code
        // marks the entity as status 5.
        if (404 == code) {
            task.service.showCourseError();
            //上传服务端
            task.service.showDownloadFailure(task.entity.getBundleId(),task.entity.getFileName(),task.entity.getFilePath());
        }
        task.entity.setStatus(5);
        task.service.downloadIndexDao.updateEntity(task.entity);


    }
}
