/*
 * Feeds a list on a post detail page in one of two modes. In floor mode each floor entity expands
 * into three consecutive rows: the post text with avatar, praise and comment controls, then the
 * floor's images, then its inline replies. A row's floor is therefore position / 3 and its kind is
 * position % 3. In praise mode each row is one user who praised the post. Recycled row views are
 * matched by keyed view tags that record the row kind; taps are forwarded to a PostActionListener,
 * and praise toggles and reply paging go through HttpClient requests whose callbacks update the
 * floor entities and refresh the list.
 */
package com.zenvetia.bbs.post;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.floor.FeedBackItemView;
import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.greendao.entity.PostDetailPraiseEntity;
import com.zenvetia.core.greendao.entity.PostFloorEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ClickListenerWrapper;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 笔记帖子列表适配器
 */

public class SectionPostDetailAdapter extends BaseAdapter {

    /**
     * Row kinds build on one another: content is 0, images 1 and replies 2, so viewTypesPerFloor
     * comes out as 3, the number of rows each floor takes. The praise kind is fixed at 3, which
     * together with 0 to 2 makes up the four kinds reported by getViewTypeCount.
     */
    private static Integer contentViewType = 0; // 帖子主体
    private static Integer floorImageViewType = contentViewType + 1;
    private static Integer floorViewType = floorImageViewType + 1; // 楼层
    static final Integer viewTypesPerFloor = floorViewType + 1;
    private static Integer praiseViewType = 3;

    /**
     * Selects which list backs the adapter; getCount, getItem and getItemViewType all branch on
     * it.
     */
    private boolean praiseMode;
    private Activity activity;
    private List<PostFloorEntity> floors = new ArrayList<>();
    private List<PostDetailPraiseEntity> praises = new ArrayList<>();
    private LayoutInflater inflater;
    private PostActionListener listener;

    /**
     * Loaded once in the constructor and shared by every image row as its placeholder.
     */
    private Drawable placeholderDrawable;

    SectionPostDetailAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        placeholderDrawable = ResourcesCompat.getDrawable(activity.getResources(), DrawableIds.logo_drawable_placeholder_650_321, null);
    }

    boolean isPraiseMode() {
        return praiseMode;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, which is 0 to 3.
        return 4;
    }

    @Override
    public int getCount() {
        if (praiseMode) {
            return praises != null ? praises.size() : 0;
        } else {
            // Example: 4 floors give 12 rows, positions 0 to 11.
            return floors != null ? floors.size() * viewTypesPerFloor : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (praiseMode) {
            return praises != null ? praises.get(position) : null;
        } else {
            // Integer division maps each group of three rows onto one floor; position 7 gives
            // floor 2.
            return floors != null ? floors.get(position / viewTypesPerFloor) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // In floor mode, position 7 gives 7 % 3 = 1, the image row of floor 2. In praise mode
        // every row is kind 3.
        return (praiseMode ? praiseViewType : position % viewTypesPerFloor);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // The int kind is compared with boxed Integer constants, which unboxes them, so ==
        // compares values here.
        if (type == contentViewType) {
            return bindContentView(convertView, getItem(position), position);

        } else if (type == floorViewType) {
            return bindFloorView(convertView, getItem(position));
        } else if (type == floorImageViewType) {
            return bindFloorImageView(convertView, getItem(position));
        } else if (type == praiseViewType) {
            PraiseViewHolder holder;
            // Praise rows keep their holder in the plain view tag, while content rows use keyed
            // tags.
            if (convertView == null) {
                convertView = inflater.inflate(LayoutIds.item_section_post_detail_praise, parent, false);
                holder = new PraiseViewHolder();
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PraiseViewHolder) convertView.getTag();
            }
            holder.bind(praises.get(position));
        }

        return convertView;
    }

    /**
     * Builds the image row. A new image layout is created on every call, and a new FrameLayout
     * wrapping it is made only when there is no convertView or its keyed kind tag is not the image
     * kind. The layout gets the floor's link list and the shared placeholder, with margins of 50dp
     * left, -10dp top and 10dp right, and a tap on the row opens that floor's detail.
     */
    private View bindFloorImageView(View convertView, Object item) {
        SectionInfoPostFloorImageLayout imageLayout = new SectionInfoPostFloorImageLayout(activity);
        if (convertView == null || !floorImageViewType.equals(convertView.getTag(ViewIds.section_post_detail_adapter_item_type))) {
            FrameLayout frameLayout = new FrameLayout(activity);
            convertView = frameLayout;
            imageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            frameLayout.addView(imageLayout);
        }
        // A null floor hides the row instead of binding it.
        if (item == null) {
            convertView.setVisibility(View.GONE);
            return convertView;
        }
        final PostFloorEntity postFloorEntity = (PostFloorEntity) item;
        imageLayout.setPlaceHolder(placeholderDrawable);
        imageLayout.setList(postFloorEntity.getPostLinkList());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageLayout.getLayoutParams();
        layoutParams.setMargins((int) DensityUtils.dpToPx(activity, 50.0f), (int) DensityUtils.dpToPx(activity, -10.0f), (int) DensityUtils.dpToPx(activity, 10.0f), 0);
        imageLayout.setLayoutParams(layoutParams);
        imageLayout.setShowOnPostFloor(true);
        // The listener field is read at tap time, so a listener set after binding is still used.
        convertView.setOnClickListener(view -> {
            if (null != listener) {
                listener.toFloorDetail(postFloorEntity.getPostSlaveId());
            }
        });
        return convertView;
    }

    /**
     * Replaces the backing list reference without calling notifyDataSetChanged; setPraiseMode and
     * clear do not notify either.
     */
    public void setFloors(List<PostFloorEntity> floors) {
        this.floors = floors;
    }

    void setPraiseMode(boolean isPraiseMode) {
        this.praiseMode = isPraiseMode;
    }

    /**
     * A recycled view is reused only if its keyed kind tag marks a reply row; its plain tag then
     * holds the FloorViewHolder that was stored by that holder's constructor. Otherwise a new
     * holder with its own root is made and tagged. A null item hides the root.
     */
    private View bindFloorView(View convertView, Object item) {

        FloorViewHolder holder;

        if (convertView == null 
                || !floorViewType.equals(convertView.getTag(ViewIds.section_post_detail_adapter_item_type))) {
            holder = new FloorViewHolder(activity);
            holder.root.setTag(ViewIds.section_post_detail_adapter_item_type, floorViewType);
        } else {
            holder = (FloorViewHolder) convertView.getTag();
        }

        if (item == null) {
            if (holder.root != null) {
                holder.root.setVisibility(View.GONE);
            }
            return holder.root;
        }

        PostFloorEntity floor = (PostFloorEntity) item;
        holder.bind(floor, listener);
        return holder.root;
    }

    /**
     * Floor text comes from the rich text when that is non-empty, else from the plain content. The
     * holder's floor and listener are set before the bind calls because bindComment reads the
     * floor at once, and the tap handlers read both fields when tapped.
     */
    private View bindContentView(View convertView, Object item, int position) {
        if (item == null) return convertView;
        PostFloorEntity floor = (PostFloorEntity) item;
        ContentViewHolder holder = getContentHolder(convertView, inflater);
        holder.setFloor(floor);
        holder.setListener(listener);

        holder.bindNickname(listener, floor.getUserNickname(), floor.getUserId());
        String richText = floor.getRichText();
        String content = (TextUtils.isEmpty(richText) ? floor.getContent() : richText);
        holder.bindContent(listener, content, floor.getUserInfoList(), floor.getPostSlaveId());
        // This is the adapter position, so only position 0, the first floor's content row, hides
        // the divider.
        holder.bindDivider(position);
        holder.bindAvatar(activity, floor.getUserId());
        holder.bindPraise(activity, floor.getIsPraise() == 1, floor.getPraiseCount());
        holder.bindComment();

        return holder.itemView;
    }

    /**
     * Appends rather than replaces, so successive pages of praises accumulate until clear is
     * called.
     */
    void addPraises(List<PostDetailPraiseEntity> praises) {
        this.praises.addAll(praises);
        // 刷新点赞列表
        notifyDataSetChanged();
    }

    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    public void clear() {
        if (floors != null) {
            floors.clear();
        }
        if (praises != null) {
            praises.clear();
        }
    }

    /**
     * Takes an adapter position, not a floor index, so position 5 addresses floor 1. Besides
     * replacing the reply list, it raises that floor's reply count by one.
     */
    void setFloorReplies(int position, List<FloorReplyEntity> list) {
        floors.get(position / viewTypesPerFloor).setReplyDTOList(list);
        floors.get(position / viewTypesPerFloor)
                .setReplyCount(floors.get(position / viewTypesPerFloor).getReplyCount() + 1);
    }

    /**
     * Reuses convertView only when its keyed kind tag equals the content kind, then reads the
     * holder from the second keyed tag. Otherwise it inflates a new row with no parent, so the
     * layout root's own layout params are not applied, and stores both tags on it.
     */
    ContentViewHolder getContentHolder(View convertView, LayoutInflater inflater) {
        ContentViewHolder holder;
        if (convertView == null 
                || !contentViewType.equals(convertView.getTag(ViewIds.section_post_detail_adapter_item_type))) {
            convertView = inflater.inflate(LayoutIds.item_section_post_detail_content_bbs, null);
            holder = new ContentViewHolder(convertView);

            convertView.setTag(ViewIds.section_post_detail_adapter_item_type, contentViewType);
            convertView.setTag(ViewIds.section_post_detail_adapter_item_holder, holder);
        } else {
            holder = (ContentViewHolder) convertView.getTag(ViewIds.section_post_detail_adapter_item_holder);
        }
        return holder;
    }

    public void setGalleryListener(ImageClickListener listener) {
    }


    /**
     * Holds one praise row's avatar, nickname and identity icon views, found once by bindViews and
     * reused on every bind.
     */
    static class PraiseViewHolder {

        private SimpleDraweeView avatarView;
        private TextView nameView;
        private ImageView identityView;

        void bindViews(View convertView) {
            avatarView = (SimpleDraweeView) convertView.findViewById(ViewIds.siv_avater_item_section_praise);
            nameView = (TextView) convertView.findViewById(ViewIds.tv_name_item_section_praise);
            identityView = (ImageView) convertView.findViewById(ViewIds.iv_identity_item_section_praise);

        }

        public void bind(PostDetailPraiseEntity praiseEntity) {
            // A null entity returns before touching the views, so they keep whatever the previous
            // bind set.
            if (praiseEntity == null) {
                return;
            }

            avatarView.setImageURI(praiseEntity.getImageUrl());

            nameView.setText(praiseEntity.getNickname());

            // Only 1 and 2 set an icon; any other value leaves the icon cleared.
            identityView.setImageDrawable(null);
            if (praiseEntity.getIsVip() == 0) {  // 0-普通用户 1-vip用户 2-老师
                return;
            } else if (praiseEntity.getIsVip() == 1) {
                identityView.setImageResource(DrawableIds.zenvetia_vip);
            } else if (praiseEntity.getIsVip() == 2) {
                identityView.setImageResource(DrawableIds.teacher);
            }
        }
    }

    /**
     * Owns one reply row: a FrameLayout root holding a grey vertical container of reply views,
     * plus paging state for loading more replies. Paging starts at page 1 of 2 with 10 per page,
     * and each successful response in loadReplies replaces the page number and page count with the
     * server's values.
     */
    class FloorViewHolder implements View.OnClickListener {

        Context context;
        TextView moreRepliesView;
        LinearLayout replyContainer;
        FrameLayout root;
        private PostActionListener listener;
        private ProgressDialog loadingDialog;
        private PostFloorEntity floor;
        private int currentPage = 1;
        private int pageCount = 2;
        private int pageSize = 10;
        private List<FloorReplyEntity> replies;

        FloorViewHolder(Context context) {
            this.context = context;
            root = new FrameLayout(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(params);
            // The plain tag is how bindFloorView gets this holder back from a recycled root.
            root.setTag(this);
            replyContainer = new LinearLayout(context);
            FrameLayout.LayoutParams paramsLL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsLL.setMargins((int) DensityUtils.dpToPx(context, 16), (int) DensityUtils.dpToPx(context, 5), (int) DensityUtils.dpToPx(context, 16), (int) DensityUtils.dpToPx(context, 10));
            replyContainer.setLayoutParams(paramsLL);
            replyContainer.setBackgroundColor(Color.parseColor("#F8F8F8"));
            replyContainer.setOrientation(LinearLayout.VERTICAL);
        }

        /**
         * Rebuilds the reply container from the floor's loaded replies on each call: one reply
         * view per entry, then the more-replies link when the floor's total exceeds what is
         * loaded. A null or empty list hides the container and returns before any rebuild.
         */
        void bind(final PostFloorEntity floor, final PostActionListener listener) {
            this.floor = floor;
            this.listener = listener;

            Context appContext = context.getApplicationContext();

            replies = floor.getReplyDTOList();
            if (replies == null || replies.size() == 0) {
                replyContainer.setVisibility(View.GONE);
                return;
            }
            // Clearing first stops rebinding from stacking duplicate reply views, including the
            // reused moreRepliesView that is appended again below.
            replyContainer.removeAllViews();
            int replySize = replies.size();
            int replyCount = floor.getReplyCount();
            // 添加回复
            for (int i = 0; i < replySize; i++) {
                FeedBackItemView tv = new FeedBackItemView(appContext, replies.get(i), null);

                final int index = i;
                // 点击回复进行回复
                tv.setOnClickListener(new ClickListenerWrapper(view -> {
                    final FloorReplyEntity reply = replies.get(index);

                    ReplyCallback callback = reply1 -> {
                        floor.getReplyDTOList().add(0, reply1);
                        notifyDataSetChanged();
                    };

                    listener.replyTo(reply.getUserNickname(), reply.getPostSlaveId(),
                            reply.getUserId(), reply.getReplyId(), callback);
                }));

                replyContainer.addView(tv);
            }

            // Example: a total of 12 with 3 loaded shows a link for the other 9.
            if (replyCount > replySize) {

                // Created once for each holder and reused across binds, with a generated id that
                // onClick compares against.
                if (moreRepliesView == null) {
                    moreRepliesView = new TextView(appContext);
                    moreRepliesView.setId(DensityUtils.generateViewId());
                    moreRepliesView.setPadding((int) DensityUtils.dpToPx(appContext, 10), (int) DensityUtils.dpToPx(appContext, 7.5f),
                            (int) DensityUtils.dpToPx(appContext, 10), (int) DensityUtils.dpToPx(appContext, 7.5f));
                    moreRepliesView.setTextSize(13);
                    moreRepliesView.setTextColor(Color.parseColor("#5D637B"));
                }
                moreRepliesView.setText("查看其他" + (replyCount - replySize) + "条回复 >");
                moreRepliesView.setOnClickListener(this);
                moreRepliesView.setVisibility(View.VISIBLE);
                moreRepliesView.setOnClickListener(view -> {
                    loadReplies(floor.getPostSlaveId());
                });

                replyContainer.addView(moreRepliesView);
            } else {
                if (moreRepliesView != null) {
                    moreRepliesView.setVisibility(View.GONE);
                }
            }
            // The container is attached to the root only on the first bind that has replies.
            if (replyContainer.getParent() == null) {
                root.addView(replyContainer);
            }
        }

        /**
         * Requests the next page of replies for a floor. The page number is incremented before the
         * request, so the first call asks for page 2, and onError steps it back so the next tap
         * asks for the same page again. Once currentPage has reached pageCount, the link is
         * removed and no request is made.
         */
        void loadReplies(final int postSlaveId) {
            StatisticsUtils.recordEvent(context, "click_reply_two", "note_page");

            // Example: after a response reporting pageIndex 2 and pageCount 2, the next tap ends
            // here.
            if (currentPage != 0 && currentPage >= pageCount) {
                replyContainer.removeView(moreRepliesView);
                // 更多回复已显示完了！
                return;
            }

            RequestBuilder request = HttpClient.newRequest();
            request.url(ApiConfig.FLOOR_REPLY_LIST);
            request.addIntParam("postSlaveId", postSlaveId);
            request.addIntParam("pageSize", pageSize);
            request.addIntParam("pageNo", (++currentPage));
            request.addParam("userId", UserUtils.getUserId(context));
            request.attachContext(context);
            request.build().execute(new ResultMessageCallback() {
                @Override
                public void onAfter(int id) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onBefore(Request req, int id) {
                    // Shows a non-cancelable loading dialog. If one is already showing, it is
                    // dismissed instead of a second being stacked on it.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog = new ProgressDialog(context);
                        loadingDialog.setMessage("正在加载...");
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    --currentPage;
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (response == null) {
                        return;
                    }
                    // The server's paging values replace the local ones. Missing keys read as 0,
                    // and a currentPage of 0 lets the next loadReplies call through the check
                    // above. New replies are appended to the floor's list before bind redraws the
                    // container from it.
                    pageCount = response.optInt("pageCount");
                    currentPage = response.optInt("pageIndex");
                    List<FloorReplyEntity> replies = FloorReplyEntity.parseJsonArray(response.optJSONArray("resultList"));
                    floor.getReplyDTOList().addAll(replies);

                    bind(floor, listener);
                }
            });
        }

        /**
         * Acts only for the more-replies view, matched by id. A floor with more than 8 replies
         * opens the floor detail; otherwise the container is rebuilt from the loaded replies, and
         * a tap on any of them opens the floor detail.
         */
        @Override
        public void onClick(View view) {
            if (moreRepliesView == null 
                    || moreRepliesView.getId() != view.getId()) {
                return;
            }

            if (floor.getReplyCount() > 8) {
                if (listener != null) {
                    listener.toFloorDetail(floor.getPostSlaveId());
                }
            }else {

                replyContainer.removeAllViews();
                for (int i = 0; i < replies.size(); i++) {
                    final int index = i;
                    WeiboTextView tv = new FeedBackItemView(context, replies.get(i), v -> {
                        if (listener != null) {

                            listener.toFloorDetail(replies.get(index).getPostSlaveId());
                        }
                    });
                    tv.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.toFloorDetail(floor.getPostSlaveId());
                        }
                    });
                    replyContainer.addView(tv);
                }
            }
        }
    }

    /**
     * Holds the post-content row's views, which ButterKnife fills in the constructor through the
     * generated binding class, plus the floor and listener that its tap handlers read when tapped.
     */
    class ContentViewHolder implements View.OnClickListener {

        PostFloorEntity floor;
        SimpleDraweeView ivAvatar;
        ImageView btnFeed;
        TextView tvName;
        WeiboTextView tvContent;
        TextView tvPraiseCount;
        RelativeLayout rlComment;
        View vDivider;
        RelativeLayout rlPraise;
        TextView tvComment;
        TextView tvCreateTime;

        private View itemView;

        private PostActionListener listener;

        ContentViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void onClick(View view) {
        }

        public void setFloor(PostFloorEntity floor) {
            this.floor = floor;
        }

        public void setListener(PostActionListener listener) {
            this.listener = listener;
        }

        void bindNickname(final PostActionListener listener, String nickname, final int userId) {

            // A null nickname leaves the name text and its tap handler as the previous bind set
            // them.
            if (nickname == null) {
                return;
            }

            tvName.setText(nickname);

            tvName.setOnClickListener(view -> {
                if (listener != null) {
                    listener.toUser(userId);
                }

                // Reads the holder's floor at tap time, so it reports the floor bound most
                // recently.
                StatisticsUtils.recordEventWithValue(tvName.getContext(), "clicknickname", "bbs_postdetail", floor.getPostMasterId());
            });
        }

        /**
         * Null or empty content hides the text view. Otherwise the text is capped at 6 lines, and
         * when it lays out to more than 5 lines it is cut 3 characters before the end of the fifth
         * line and given an ellipsis.
         */
        void bindContent(final PostActionListener listener, String content, List<AtUserEntity> atUserEntityList, int postSlaveId) {
            if (content == null || content.equals("")) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMaxLines(6);

                tvContent.setAutolinkType(WeiboTextView.AUTOLINK_URL | WeiboTextView.AUTOLINK_MENTION);
                tvContent.setRichContent(content, atUserEntityList);
                // Example: if the fifth line ends at offset 120, characters 0 to 116 are kept and
                // "..." is appended. Because the result is a String, any styling from the rich
                // content is dropped.
                if (tvContent.getLineCount() > 5) {
                    int lineStart = 0;
                    int lineEnd = tvContent.getLayout().getLineEnd(5 - 1);
                    String contentShort = tvContent.getText().subSequence(lineStart, lineEnd - 3) + "...";
                    tvContent.setText(contentShort);
                }
            }
        }

        /**
         * Builds a Fresco controller from the user's avatar address, passing the view's current
         * controller as the old one so a recycled row can reuse it. A tap on the avatar opens the
         * user through the holder's listener.
         */
        void bindAvatar(Activity activity, int userId) {
            int edge = (int) DensityUtils.dpToPx(activity, 35);
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri
                    .parse(UserUtils.getAvatarUrl(userId)));
            imageRequestBuilder.setResizeOptions(new ResizeOptions(edge, edge));
            ImageRequest imageRequests = imageRequestBuilder.build();

            PipelineDraweeControllerBuilder newController = Fresco.newDraweeControllerBuilder();
            newController.setOldController(ivAvatar.getController());
            newController.setImageRequest(imageRequests);

            PipelineDraweeController controller = (PipelineDraweeController) newController
                    .setUri(Uri.parse(UserUtils.getAvatarUrlFromId(String.valueOf(userId)))).build();

            ivAvatar.setController(controller);
            // 点击跳转用户页面
            ivAvatar.setOnClickListener(view -> {
                if (listener != null) {
                    listener.toUser(userId);
                }
            });
        }

        /**
         * The count is wrapped in a one-element array so the praise and cancel callbacks can share
         * and change it after this method returns. Counts above 99 show as "99+", and zero or
         * negative counts show as "0".
         */
        void bindPraise(Activity activity, boolean isPraise, int count) { // 点赞状态
            final int[] praiseCount = {count};
            if (isPraise) {
                btnFeed.setBackgroundResource(DrawableIds.post_more_thumb_up_clicking_new);
            } else {
                btnFeed.setBackgroundResource(DrawableIds.post_more_thumb_up_unclick_new);
            }

            if (count > 0) {
                tvPraiseCount.setText(count > 99 ? "99+" : "" + count);
            } else {
                tvPraiseCount.setText("0");
            }
            rlPraise.setOnClickListener(new ClickListenerWrapper(view -> {
                StatisticsUtils.recordEvent(activity, "click_phrase", "note_page");

                // The tap reads the floor's current praise flag, not the isPraise argument. A flag
                // of 1 sends isPraise -1 to cancel, 0 sends 1 to praise, and any other value sends
                // nothing.
                if (floor.getIsPraise() == 1) {

                    CancelPraiseCallback praiseCallback = new CancelPraiseCallback(this, activity, praiseCount);

                    RequestBuilder requestBuilder = HttpClient.newRequest();
                    requestBuilder.url(ApiConfig.POST_PRAISE);
                    requestBuilder.addIntParam("postSlaveId", floor.getPostSlaveId());
                    requestBuilder.addParam("userId", UserUtils.getUserId(activity));
                    requestBuilder.addIntParam("isPraise", -1);
                    requestBuilder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
                    requestBuilder.addParam("AppVersion", DensityUtils.getAppVersionName(activity));
                    requestBuilder.build().execute(praiseCallback);

                } else if (floor.getIsPraise() == 0) {

                    PraisePostCallback praiseCallback = new PraisePostCallback(this, activity, praiseCount);

                    RequestBuilder requestBuilder = HttpClient.newRequest();
                    requestBuilder.url(ApiConfig.POST_PRAISE);
                    requestBuilder.addIntParam("postSlaveId", floor.getPostSlaveId());
                    requestBuilder.addParam("userId", UserUtils.getUserId(activity));
                    requestBuilder.addIntParam("isPraise", 1);
                    requestBuilder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
                    requestBuilder.addParam("AppVersion", DensityUtils.getAppVersionName(activity));
                    requestBuilder.build().execute(praiseCallback);

                }
            }));
        }

        /**
         * A tap on the comment control starts a reply addressed to the floor's author, passing 0
         * for both user and reply ids. Its callback creates the reply list if it is null or empty,
         * puts the new reply first and refreshes the adapter. The reply count and creation time
         * are written at bind time, and zero or negative counts show as "0".
         */
        void bindComment() {
            rlComment.setOnClickListener(new ClickListenerWrapper(view -> {
                StatisticsUtils.recordEvent(activity, "click_reply_one", "note_page");

                ReplyCallback replyCallback = reply -> {
                    if (ListUtils.isEmpty(floor.getReplyDTOList()))
                        floor.setReplyDTOList(new ArrayList<FloorReplyEntity>());
                    floor.getReplyDTOList().add(0, reply);
                    notifyDataSetChanged();
                };

                listener.replyTo(floor.getUserNickname(),
                        floor.getPostSlaveId(),
                        0,
                        0, replyCallback);
            }));
            tvComment.setText(floor.getReplyCount() <= 0 ? "0" : "" + floor.getReplyCount());
            tvCreateTime.setText(TimeUtils.formatTime(floor.getCreateTime()));
        }

        void bindDivider(int position) {
            if (position == 0) {
                vDivider.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }

    }

}
