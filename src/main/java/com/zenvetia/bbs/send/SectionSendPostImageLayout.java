package com.zenvetia.bbs.send;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.http.FormRequestBuilder;
import com.zenvetia.core.net.http.HttpManager;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.ui.PhotoImageLoader;
import com.zenvetia.core.utils.ConfigProvider;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.image.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 帖子编辑界面，图片区域layout实现类
 */
public class SectionSendPostImageLayout extends ViewGroup {

    /**
     * Kept for toasts, statistics events, the gallery configuration and building child views.
     */
    private Context context;
    /**
     * 每张图片中间的间隔
     */
    private int imageSpacing;
    /**
     * 每行之间的间隔
     */
    private int verticalSpacing;
    /**
     * Left inset of the first column. It is also passed to each photo item's setDimensions.
     */
    private int padding;
    /**
     * Width of one grid cell, with four cells per row; see initDimensions for the arithmetic.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * 添加图片按钮
     */
    private ImageView addImageView;
    /**
     * 数据发生改变的回调
     */
    private OnChangeListener changeListener;
    /**
     * 发送帖子页面的activity
     */
    private SectionSendPostActivity activity;
    /**
     * 已选择的图片集合
     */
    private List<PhotoInfo> chosePhotoList = new ArrayList<>();
    private List<PhotoInfo> lastResultList = new ArrayList<>();

    /**
     * Handles the gallery result. Local entries are replaced by the gallery's result list, while
     * remote (http) entries are kept and the new picks are appended after them.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.showShort(context, errorMsg);
        }

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean isOriginalPhoto) {
            // A null result leaves the selection untouched, but the activity's gallery flag below
            // is still cleared.
            if (resultList != null) {
                // Iterates backwards so that removing an entry does not shift the indices still to
                // be visited.
                for (int i = chosePhotoList.size() - 1; i >= 0; i--) {
                    PhotoInfo photoInfo = chosePhotoList.get(i);
                    if (photoInfo != null) {
                        String url = photoInfo.getPhotoPath();
                        if (url == null || !url.startsWith("http")) {
                            chosePhotoList.remove(photoInfo);
                        }
                    }
                }
                // Remembered so the next openGallery shows the same choice, and so loadImageLinks
                // decides whether to compress.
                selectOriginPic = isOriginalPhoto;
                chosePhotoList.addAll(resultList);
                lastResultList = resultList;
                refreshPhotoViews();
            }

            if (null != activity) {
                activity.setGalleryOpening(false);
            }

        }
    };

    /**
     * Display URLs in the same order as chosePhotoList, so a tile's index is also its preview
     * index. Rebuilt on every refresh.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    public interface OnChangeListener {
        void onChange();
    }

    public SectionSendPostImageLayout(Context context) {
        this(context, null);
    }

    public SectionSendPostImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionSendPostImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDimensions();
        initAddButton();
        addView(addImageView);
    }

    /**
     * When true, uploads send the file unchanged; otherwise each image is compressed first.
     */
    private boolean selectOriginPic;

    /**
     * 初始化尺寸
     */
    private void initDimensions() {
        int[] screenWH = DensityUtils.getScreenSize(context);
        imageSpacing = (int) DensityUtils.dip2px(context, 4);
        verticalSpacing = (int) DensityUtils.dip2px(context, 10);
        padding = (int) DensityUtils.dip2px(context, 15);
        // Four cells share the width left after both paddings and three gaps. Example: 1080 px at
        // density 3 gives (1080 - 90 - 36) / 4 = 238 (integer division).
        itemWidth = (screenWH[0] - 2 * padding - 3 * imageSpacing) / 4;
        itemHeight = itemWidth;

    }

    private void updatePhotoUrls() {
        photoUrls = new ArrayList<>();
        if (chosePhotoList == null) {
            return;
        }
        for (int i = 0; i < chosePhotoList.size(); i++) {
            if (chosePhotoList.get(i).getPhotoPath().startsWith("http")) {
                photoUrls.add(chosePhotoList.get(i).getPhotoPath());
            } else {
                photoUrls.add("file://" + chosePhotoList.get(i).getPhotoPath());
            }
        }
    }

    /**
     * 初始化添加图片按钮
     */
    private void initAddButton() {
        addImageView = new ImageView(context);
        // The button is one imageSpacing smaller than a cell in both directions; layoutAddButton
        // shifts it down by the same amount.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth - imageSpacing, itemHeight - imageSpacing);
        addImageView.setLayoutParams(params);
        addImageView.setImageResource(DrawableIds.viewstub_section_post_editlayout_drawable_addimage);
        addImageView.setOnClickListener(v -> {
            SectionSendPostImageLayout.this.openGallery();
            StatisticsUtils.onEvent(SectionSendPostImageLayout.this.context, "addpicture", "postpage");
            // The second event is sent only when hosted directly in SectionSendPostActivity.
            if (SectionSendPostImageLayout.this.context instanceof SectionSendPostActivity) {
                StatisticsUtils.onEvent(SectionSendPostImageLayout.this.context, "Click_picture", "Postpage");
            }
        });
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        PhotoImageLoader photoImageLoader = new PhotoImageLoader(context);
        // Nine matches the cap used in refreshPhotoViews and onLayout.
        builder.setMutiSelectMaxSize(9);
        builder.setEnableRotate(true);
        builder.setRotateReplaceSource(true);
        builder.setEnableCamera(true);
        builder.setSelected(chosePhotoList);
        builder.setSelectOriginPic(selectOriginPic);
        FunctionConfig functionConfig = builder.build();
        // Re-initialised on every open because the function config carries the current selection
        // and the original-picture choice.
        GalleryFinal.init(new CoreConfig.Builder(context, photoImageLoader, ConfigProvider.getConfig()).setFunctionConfig(functionConfig).setPauseOnScrollListener(null)
                .setNoAnimcation(true).build());
        GalleryFinal.openGalleryMuti(1001, functionConfig, resultCallback);
    }

    /**
     * 设置已经选择的图片列表
     */
    public void setPhotoList(List<PhotoInfo> photoInfoList) {
        // A null or empty list returns without refreshing or notifying the listener.
        if (ListUtils.isEmpty(photoInfoList)) {
            return;
        }
        for (PhotoInfo photoInfo : photoInfoList) {
            if (photoInfo != null) {
                // Only entries whose file exists on disk are added. They are appended to the
                // current selection.
                if (new File(photoInfo.getPhotoPath()).exists()) {
                    chosePhotoList.add(photoInfo);
                }
            }
        }
        refreshPhotoViews();
    }

    /**
     * A null array still reaches refreshPhotoViews, which notifies the listener; an empty array
     * returns early. Empty strings are skipped, and paths are stored as given.
     */
    public void setPhotoList(String... photoUrls) {
        int length = 0;
        if (null != photoUrls) {
            length = photoUrls.length;
            if (length < 1) return;
        }

        for (int i = 0; i < length; i++) {
            if (TextUtils.isEmpty(photoUrls[i]))
                continue;
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(photoUrls[i]);
            chosePhotoList.add(photoInfo);
        }
        refreshPhotoViews();
    }

    /**
     * 设置发送帖子页面
     */
    public void setActivity(SectionSendPostActivity activity) {
        this.activity = activity;
    }

    /**
     * 刷新已选择的图片展示区域
     * <p>
     * 子控件的位置和当前选择图片的位置是一致的
     * 第一个图片为index=0, 第二个图片为index=1
     */
    private void refreshPhotoViews() {
        // Runs first so preview indices match the tiles built below.
        updatePhotoUrls();
        int size = chosePhotoList != null ? chosePhotoList.size() : 0;
        // Rebuilds every child. Photo tiles are inserted at positions 0..n-1 ahead of the add
        // button, which onLayout requires to be the last child.
        removeAllViews();
        addView(addImageView);
        if (size == 0) {
            if (changeListener != null) {
                changeListener.onChange();
            }
            return;
        }
        int position = 0;
        for (int i = 0; i < size; i++) {
            SectionAddImageView photoItem = createPhotoItem(chosePhotoList.get(i), i);
            addView(photoItem, position++);
        }
        // At nine pictures the add button is hidden.
        if (chosePhotoList.size() >= 9) {
            addImageView.setVisibility(GONE);
        } else {
            addImageView.setVisibility(VISIBLE);
        }
        //回调数据发生了改变
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    /**
     * 创建图片显示item
     */
    private SectionAddImageView createPhotoItem(PhotoInfo photoInfo, int index) {
        if (photoInfo == null) {
            return null;
        }
        // Deleting a tile removes its entry and rebuilds the whole grid, which refreshes the
        // index-based previews.
        SectionAddImageView item = createPhotoView(photoInfo, photoInfo1 -> {
            if (chosePhotoList != null) {
                chosePhotoList.remove(photoInfo1);
            }
            if (changeListener != null) {
                changeListener.onChange();
            }
            refreshPhotoViews();
            if (context instanceof SectionSendPostActivity) {
                StatisticsUtils.onEvent(context, "Delete_picture", "Postpage");
            }
        });
        // The captured index stays valid because any change to the selection recreates all tiles.
        item.setOnClickListener(v -> ChatLauncher.openPhotoPreview(context, photoUrls, index));
        return item;
    }

    private SectionAddImageView createPhotoView(PhotoInfo photoInfo, PhotoDeleteListener listener) {
        SectionAddImageView image = new SectionAddImageView(context);
        if (listener != null) {
            image.setOnPhotoDeleteListner(listener);
        }
        image.setDimensions(itemWidth, itemHeight, padding);
        image.setImageInfo(photoInfo);
        return image;
    }

    /**
     * 上传图片
     *
     * @param photoPath 图片路径
     * @param callback  回调接口
     */
    private void uploadImage(final String photoPath, JsonArrayCallback callback, boolean isOriginPic) {
        String finalImgPath;
        // Compression runs synchronously here, which is why loadImageLinks calls this off the
        // calling thread.
        if (isOriginPic) {
            finalImgPath = photoPath;
        } else {
            ImageCompressor.Builder builder = new ImageCompressor.Builder(photoPath);
            finalImgPath = builder.build().compress().getPath();
        }

        FormRequestBuilder builder = HttpManager.postForm();
        builder.init();
        builder.url(NetConstant.UPLOAD_PICTURE_URL);
        builder.addFile("data", "picture", new File(finalImgPath));
        // All three timeouts are 300000 ms, which is five minutes.
        builder.build().readTimeOut(300000).connTimeOut(300000).writeTimeOut(300000).execute(callback);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();

        // Height is computed when no exact size is given. The child count includes the add button.
        // Example: 4 photos plus the button make 5 children, so (5 - 1) / 4 + 1 = 2 rows, giving 2
        // * itemHeight + verticalSpacing.
        if (measureHeight == 0 || heightMode == MeasureSpec.AT_MOST) {
            //行数
            int line = (childCount - 1) / 4 + 1;
            int height = line * itemHeight + (line > 1 ? ((line - 1) * verticalSpacing) : 0);
            measureHeight = height;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        } else if (count == 1) {
            //说明目前还没有选择图片
            layoutAddButton(padding, 0);
            return;
        }
        int left = padding;
        int top = 0;
        int index = 0;
        // The last child is the add button; it is placed after the photo tiles.
        int picCount = count - 1;
        while (index < picCount) {
            View view = getChildAt(index);
            int childMeasuredWidth = view.getMeasuredWidth();
            int childMeasuredHeight = view.getMeasuredHeight();
            int right = left + childMeasuredWidth;
            int bottom = top + childMeasuredHeight;
            view.layout(left, top, right, bottom);
            // After every fourth tile, wrap to a new row at the left padding.
            if (index % 4 == 3) {
                left = padding;
                top = top + childMeasuredHeight + verticalSpacing;
            } else {
                left = left + childMeasuredWidth + imageSpacing;
            }
            index++;
        }
        // left/top now point at the cell after the last photo, which is where the button goes.
        if (picCount < 9) { //最多只能选择9张图片，如果最多的话，图片布局就不要再添加最后一个添加图标了
            layoutAddButton(left, top);
        } else {
            addImageView.setVisibility(GONE);
        }
    }

    private void layoutAddButton(int left, int top) {
        if (addImageView == null) {
            return;
        }
        addImageView.setVisibility(View.VISIBLE);
        int width = addImageView.getMeasuredWidth();
        int height = addImageView.getMeasuredHeight();
        // Shifted down by imageSpacing to centre the smaller button in its cell.
        addImageView.layout(left, top + imageSpacing, left + width, top + height + imageSpacing);
    }

    /**
     * 获取已选择图片的列表
     */
    /** The photos the gallery handed back last time. */
    public List<PhotoInfo> getResultList() {
        return lastResultList;
    }

    public List<PhotoInfo> getChosePhotoList() {
        // Returns the live list; changes made through it are not shown until the next refresh.
        return chosePhotoList;
    }

    /**
     * 获取当前图片选择个数
     */
    public int getImgCount() {
        return chosePhotoList == null ? 0 : chosePhotoList.size();
    }

    /**
     * 回调接口
     */
    public interface ImageLinksCallback {
        void onSuccess(ImageLinkEntity[] links);

        void onFailure();
    }

    /**
     * 加载图片链接
     * <p>
     * 这里由于需要上传图片到服务器，所以在加载图片链接时，需要等待上传图片网络请求完成后才能加载完成。
     */
    public void loadImageLinks(final ImageLinksCallback callback) {
        // Without a callback nothing is uploaded.
        if (callback == null) return;
        final int total = getImgCount();
        // With no images this reports null. The zero-length loop below then calls nothing further.
        if (total < 1) {
            callback.onSuccess(null);
        }

        // Results are stored by index, so link order follows the selection whatever order uploads
        // finish in.
        final ImageLinkEntity[] links = new ImageLinkEntity[total];
        // A one-element array so the anonymous callback can increment the shared counter.
        final int[] count = {0};  //已获取到链接的个数

        for (int i = 0; i < total; i++) {
            final int position = i;
            String filePath = chosePhotoList.get(i).getPhotoPath();

            // Null or local paths are uploaded; http paths are reused as they are.
            if (filePath == null || !filePath.startsWith("http")) {
                JsonArrayCallback uploadCallback = new JsonArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onFailure();
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        List<ImageLinkEntity> linksList = ImageLinkEntity.parseJsonArray(response);
                        // Only the first parsed link of each response is used.
                        links[position] = linksList.get(0);
                        count[0]++;
                        if (count[0] == total) {//图片全部请求成功后，让异步回调结束掉
                            callback.onSuccess(links);
                        }
                    }
                };
                // Snapshot of the flag at call time, so a later gallery change does not affect
                // uploads in progress.
                final boolean isOriginPic = selectOriginPic;
                //新开启线程上传图片
                new Thread(() -> uploadImage(filePath, uploadCallback, isOriginPic)).start();

            } else {
                // A remote image uses its own URL as both the real and the link URL.
                ImageLinkEntity entity = new ImageLinkEntity();
                entity.setRealUrl(filePath);
                entity.setLinkUrl(filePath);
                links[i] = entity;
                count[0]++;
                if (count[0] == total) {//图片全部请求成功后，让异步回调结束掉
                    callback.onSuccess(links);
                }
            }
        }
    }

    public void setOnPicsChangeListner(OnChangeListener listener) {
        this.changeListener = listener;
    }

    public boolean isSelectOriginPic() {
        return selectOriginPic;
    }
}
