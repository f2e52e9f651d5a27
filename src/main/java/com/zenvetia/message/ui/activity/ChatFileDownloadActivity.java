/*
 * Runs the screen for downloading one chat file attachment. At creation it turns the incoming chat
 * message into a download record, shows zero progress and asks DownloadManager to insert and start
 * that record. Progress snapshots then arrive through updateStatus, which rewrites the label,
 * progress bar and status icon, and stores the snapshot for click handling. Status codes are
 * shared by updateStatus, getStatusIcon and onClick: 4 is finished, 2 is paused text, 5 is error,
 * and every other code shows downloading text. Taps on the status icon toggle, retry or open the
 * file according to the last stored status, and taps on the name or type icon open it once
 * finished.
 */
package com.zenvetia.message.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.ui.ClickFilter;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;

import java.math.BigDecimal;

@Route(path = "/message/ChatFileDownloadActivity")
public class ChatFileDownloadActivity extends BaseActivity implements View.OnClickListener{

    // bound in ChatFileDownloadActivity_ViewBinding
    ImageView fileTypeImg;
    TextView fileNameTv;
    TextView fileDownload;
    ProgressBar fileDownProgress;
    ImageView fileDownStatusImg;

    /**
     * Stays null when no extra was supplied; initData then returns before touching any view or the
     * manager.
     */
    @Autowired(name = "chatMsgEntity")
    ChatMessageToUserEntity chatMessage;

    /**
     * Created after initData and null-checked in onClick, so taps before it exists are not
     * filtered.
     */
    private ClickFilter clickGuard;

    /**
     * Null until updateStatus gets a snapshot with a non-null status; onClick ignores every tap
     * until then. The record built in initData is not stored here.
     */
    private DownloadIndexEntity downloadEntity;

    /**
     * Must exist before initData, which inserts and starts through it, and is released in
     * onDestroy.
     */
    private DownloadManager downloadManager;

    private void initData() {
        if (chatMessage == null) {
            return;
        }
        String fileUrl = chatMessage.getFileUrl();
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        // This is the text between the last '/' and the last '.' of the URL, so "…/f/ab12.pdf"
        // gives "ab12". Without an extension after its last '/', it is all text after that '/'.
        int nameStart = fileUrl.lastIndexOf("/") + 1;
        // When the only '.' comes before the last '/', as in "a.com/x/file", nameEnd is smaller
        // than nameStart, so the fallback takes the text to the end: "file".
        int nameEnd = fileUrl.lastIndexOf(".");
        String fileNameCapital = fileUrl.substring(nameStart, nameEnd >= nameStart ? nameEnd : fileUrl.length());
        DownloadIndexEntity entity = new DownloadIndexEntity();
        entity.setCreateTime(TimeUtils.formatDateTime(System.currentTimeMillis()));
        entity.setBundleId(chatMessage.getMessageId());
        entity.setBundleName(chatMessage.getFileName());
        // The stored name joins a prefix, the URL stem and the display name, so stem "ab12" and
        // name "report.pdf" give "vendor_ab12#report.pdf".
        entity.setFileName("vendor_" + fileNameCapital + "#" + chatMessage.getFileName());
        entity.setFilePath(chatMessage.getFileUrl());
        entity.setSize(Long.valueOf(chatMessage.getFileSize()));
        // An end offset of 0 marks a download that has not yet received any bytes.
        entity.setEndPos(0L);
        // The record is inserted before startDownload is called on the same object at the end of
        // this method.
        downloadManager.insertEntity(entity);
        fileDownload.setText("正在下载...(" + DensityUtils.formatFileSize(0L) + "/" + DensityUtils.formatFileSize(Long.valueOf(chatMessage.getFileSize())) + ")");
        fileNameTv.setText(chatMessage.getFileName());
        fileDownProgress.setProgress(0);
        fileTypeImg.setBackgroundResource(ChatFileDownloadActivity.getFileIcon(chatMessage.getFileName()));
        downloadManager.startDownload(entity);
    }

    private void setListeners() {
        fileDownStatusImg.setOnClickListener(this);
        fileDownload.setOnClickListener(this);
        fileTypeImg.setOnClickListener(this);
        fileNameTv.setOnClickListener(this);
    }

    private void initTitleBar() {
        TextView titleName = customActionBar.findViewById(ViewIds.actionbarTitle);
        titleName.setText("文件下载");
    }

    /**
     * Status 2, status 5 and any unknown code share the resume icon. Switching on a null Integer
     * would throw, which updateStatus prevents by returning early on a null status.
     */
    private int getStatusIcon(Integer status) {

        switch (status) {
            case 1:
                return DrawableIds.chat_file_down_wait;
            case 2:
                return DrawableIds.chat_file_down_resume;
            case 3:
                return DrawableIds.chat_file_down_pause;
            case 4:
                return DrawableIds.down_loading_done;
            case 5:
                return DrawableIds.chat_file_down_resume;
            default:
                return DrawableIds.chat_file_down_resume;
        }


    }
    /**
     * Matching is a case-sensitive endsWith with no dot required, so "REPORT.PDF" gets the generic
     * icon and so does any name ending in a suffix not listed, such as "pptx".
     */
    public static int getFileIcon(String fileName) {
        if (TextUtils.isEmpty(fileName)){
            return DrawableIds.iv_group_file_file;
        }
        if (fileName.endsWith("pdf")) {
            return DrawableIds.iv_group_file_pdf;
        } else if (fileName.endsWith("ppt")) {
            return DrawableIds.iv_group_file_ppt;
        } else if (fileName.endsWith("doc") ||
                fileName.endsWith("docx")) {
            return DrawableIds.iv_group_file_word;
        } else if (fileName.endsWith("xls") ||
                fileName.endsWith("xlsx")) {
            return DrawableIds.iv_group_file_excel;
        } else if (fileName.endsWith("zip")) {
            return DrawableIds.iv_group_file_zip;
        } else if (fileName.endsWith("rar")) {
            return DrawableIds.iv_group_file_rar;
        } else if (fileName.endsWith("txt")) {
            return DrawableIds.iv_group_file_txt;
        } else if (fileName.endsWith("mp3")) {
            return DrawableIds.iv_group_file_mp3;
        } else if (fileName.endsWith("mp4")) {
            return DrawableIds.iv_group_file_mp4;
        } else if (fileName.endsWith("png") ||
                fileName.endsWith("jpg") ||
                fileName.endsWith("jpeg")||
                fileName.endsWith("gif")||
                fileName.endsWith("bmp")) {
            return DrawableIds.iv_group_file_pic;
        } else {
            return DrawableIds.iv_group_file_file;
        }
    }
    /**
     * Uses the same case-sensitive suffix test as getFileIcon; empty or null names are rejected.
     */
    public static boolean isSupportedFile(String fileName) {
        if (TextUtils.isEmpty(fileName)){
            return false;
        }
        return fileName.endsWith("doc") ||
                fileName.endsWith("docx") ||
                fileName.endsWith("xls") ||
                fileName.endsWith("xlsx") ||
                fileName.endsWith("ppt") ||
                fileName.endsWith("pptx") ||
                fileName.endsWith("pdf") ||
                fileName.endsWith("txt") ||
                fileName.endsWith("mp3") ||
                fileName.endsWith("mp4") ||
                fileName.endsWith("zip") ||
                fileName.endsWith("rar") ||
                fileName.endsWith("png") ||
                fileName.endsWith("jpg") ||
                fileName.endsWith("jpeg")||
                fileName.endsWith("gif")||
                fileName.endsWith("bmp")||
                fileName.endsWith("wmv");
    }

    /**
     * Progress comes from calcPercent(endPos, size, 4): 512 of 2048 bytes gives 0.25, shown as 25.
     * Finished records skip the calculation and are pinned at 100.
     */
    public void updateStatus(DownloadIndexEntity nowEntity) {
        if(nowEntity == null || nowEntity.getStatus() == null) {
            return;
        }
        // Stored before the UI changes so onClick decides on the latest snapshot.
        downloadEntity = nowEntity;
        if(nowEntity.getStatus().intValue() == 4) {
            fileDownload.setText("下载完成 " + DensityUtils.formatFileSize(nowEntity.getSize()));
            fileDownProgress.setProgress(100);
        }else if(nowEntity.getStatus().intValue() == 2) {
            fileDownload.setText("已暂停下载(" + DensityUtils.formatFileSize(nowEntity.getEndPos()) + "/" + DensityUtils.formatFileSize(nowEntity.getSize()) + ")");
            fileDownProgress.setProgress(calcPercent(nowEntity.getEndPos(), nowEntity.getSize(), 4));
        }else if(nowEntity.getStatus().intValue() == 5) {
            fileDownload.setText("下载出错了..."+ "(" + DensityUtils.formatFileSize(nowEntity.getEndPos()) + "/" + DensityUtils.formatFileSize(nowEntity.getSize()) + ")");
            fileDownProgress.setProgress(calcPercent(nowEntity.getEndPos(), nowEntity.getSize(), 4));
        }else{
            fileDownload.setText("正在下载...(" + DensityUtils.formatFileSize(nowEntity.getEndPos()) + "/" + DensityUtils.formatFileSize(nowEntity.getSize()) + ")");
            fileDownProgress.setProgress(calcPercent(nowEntity.getEndPos(), nowEntity.getSize(), 4));
        }
        fileDownStatusImg.setBackgroundResource(getStatusIcon(nowEntity.getStatus()));
    }

    /**
     * On the status icon, status 3 and status 2 both call toggleDownload and swap the icon at
     * once. The stored status is not changed here, so it stays the same until the next
     * updateStatus. Status 5 retries only when the network is available, and status 1 does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if(downloadEntity == null || downloadEntity.getStatus() == null) {
            return;
        }
        // A tap that the filter reports as too soon after the previous one is dropped.
        if(clickGuard != null && clickGuard.isFastClick()){
            return;
        }
        if (v.getId() == ViewIds.file_down_status_img) {
            if (downloadEntity.getStatus().intValue() == 3) {
                downloadManager.toggleDownload(downloadEntity);
                fileDownStatusImg.setBackgroundResource(DrawableIds.chat_file_down_resume);
            } else if (downloadEntity.getStatus().intValue() == 2) {
                downloadManager.toggleDownload(downloadEntity);
                fileDownStatusImg.setBackgroundResource(DrawableIds.chat_file_down_pause);
            } else if (downloadEntity.getStatus().intValue() == 4) {
                downloadManager.openFile(downloadEntity);
            } else if (downloadEntity.getStatus().intValue() == 5) {
                // 判断网络是否可用
                if (DensityUtils.isNetworkAvailable(this)) {
                    downloadManager.toggleDownload(downloadEntity);
                }else{
                    ToastUtils.showToast(this,"下载出错了，请检查网络连接！");
                }
            }
        } else if(v.getId() == ViewIds.file_type_img) {
            if(downloadEntity.getStatus().intValue() == 4) {
                downloadManager.openFile(downloadEntity);
            }
        } else if(v.getId() == ViewIds.file_name) {
            if(downloadEntity.getStatus().intValue() == 4) {
                downloadManager.openFile(downloadEntity);
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, which looks up the bound view fields in it.
        setContentView(LayoutIds.activity_chat_file_download);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reads customActionBar, which comes from BaseActivity, so it follows super.onCreate.
        initTitleBar();
        downloadManager = new DownloadManager(this);
        initData();
        clickGuard = new ClickFilter(2000);
        // Listeners are attached last, after the views are bound and the manager and filter exist.
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The manager is released before the base class finishes tearing down.
        downloadManager.release();
        super.onDestroy();
    }

    /**
     * Returns dividend/divisor as a whole percent, truncated: 2/3 gives 0.6667 at scale 4, which becomes 66.
     * It returns 0 for a negative scale or a zero divisor. Double.toString keeps the decimal form
     * of each value.
     */
    public int calcPercent(double dividend, double divisor, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }
            if (divisor == 0) {
                throw new IllegalArgumentException("The divisor cant be zero");
            }
            BigDecimal b1 = new BigDecimal(Double.toString(dividend));
            BigDecimal b2 = new BigDecimal(Double.toString(divisor));
            // The quotient is rounded half up to four places, then multiplied by 100 as a double
            // and truncated. Because of that multiplication, 0.29 becomes 28.999… and then 28. The
            // result is not clamped, so 3 over 2 gives 150.
            BigDecimal percent = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
            double res = percent.doubleValue();
            return (int)(res*100);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }


}
