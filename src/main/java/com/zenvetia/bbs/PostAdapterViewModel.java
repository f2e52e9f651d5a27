/*
 * Renders a single post row and handles its actions. Static data-binding adapters style the user's
 * grade badge, build the post text with emoji and @-user spans, fill images, cover and distance,
 * and decide whether the "whole text" view is shown. PostHolder creates a fresh
 * PostAdapterViewModel on each bind, hands it the adapter's click handler and row position, and
 * the layout then calls focus, praisePost, sharePost or intentPost on it. Follow and praise send
 * HTTP requests and update the PostDetailEntity when the response arrives. A line-count estimate,
 * built from a word-wrapping pass measured with a Paint, decides whether the text overflows its
 * line limit.
 */
package com.zenvetia.bbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.section.SectionInfoPostImageLayout;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.IViewModel;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.net.http.callback.StringCallback;
import com.zenvetia.core.span.at.AtSpanParser;
import com.zenvetia.core.span.at.AtUserSpan;
import com.zenvetia.core.style.TextStyle;
import com.zenvetia.core.ui.customView.weiboview.SpanClickListener;
import com.zenvetia.core.ui.customView.weiboview.SpanSpec;
import com.zenvetia.core.ui.emoji.EmojiTextUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.PostAdapterBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PostAdapterViewModel implements IViewModel {

    private static final String TAG = "PostAdapterViewModel";

    private Context context;
    private String pageKey;
    private PostDetailEntity post;
    private HandleClick handleClick;
    /**
     * Holds the same handler as handleClick in observable form, so the bound layout can read it.
     */
    private ObservableField<HandleClick> handle = new ObservableField<>();
    public ObservableInt position = new ObservableInt(-1);
    /**
     * Set while a follow or unfollow request is in flight, so repeated taps do not send duplicate
     * requests; both callbacks reset it.
     */
    private boolean isFollowing = false;
    public boolean isEnableClickAvatar = true;
    public String customUrl = null;

    public PostAdapterViewModel(Context context, PostDetailEntity post, String pageKey) {
        this.context = context;
        this.pageKey = pageKey;
        initData(post);
    }

    /**
     * 社区动态标签
     *
     * @param view  view
     * @param grade 等级
     */
    @BindingAdapter("bind:setGradeBcg")
    public static void getGradeDrawable(View view, int grade) {
        Drawable gradeLayout;
        // Grades up to 5 get the low background, 6 to 10 the mid one, and anything above 10 the
        // high one, e.g. grade 7 gives the mid background.
        if (grade <= 5) {
            @SuppressLint("ResourceType") int resId =
                    DrawableIds.item_section_info_post_user_background_grade_low;
            gradeLayout = ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null);
        } else if (grade <= 10) {
            int resId = DrawableIds.item_section_info_post_user_background_grade_mid;
            gradeLayout = ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null);
        } else {
            int resId = DrawableIds.item_section_info_post_user_background_grade_high;
            gradeLayout = ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null);
        }
        view.setBackground(gradeLayout);
    }

    /**
     * 社区动态标签
     *
     * @param textView   textView
     * @param gradeScore 等级数值
     */
    @BindingAdapter("bind:setGradeName")
    public static void getGradeName(TextView textView, int gradeScore) {
        // The score is turned into a string and passed as the format argument of the grade string
        // resource.
        String hint = textView.getContext().getString(BbsStrings.mine_grade_code, gradeScore + "");
        textView.setText(hint);
    }

    /**
     * 获取文本行数
     */
    private static int getLineCount(TextView textView, CharSequence text, int appWidth) {
        // A fresh Paint copies the TextView's size and typeface, so the wrapping measurements
        // match the rendered text.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());
        return splitWordsIntoStringsThatFit(text, appWidth, paint).size();
    }

    private void initData(PostDetailEntity post) {
        this.post = post;
    }


    /**
     * Shared by every renderPost call: the first measured text width is cached here and reused for
     * every later row's line count.
     */
    private static int textWidth;

    @BindingAdapter(value = {"post", "wholeText"}, requireAll = false)
    public static void renderPost(final PostTextView textView, final PostDetailEntity post, final View tvAllContent) {
        TextStyle.Builder config = new TextStyle.Builder(textView);
        config.setTextColor(Color.parseColor("#323232"));
        config.setTextSize(20f);
        config.setLinkColor(Color.parseColor("#0D7AFF"));
        config.apply();

        if (post != null) {
            final int lines;
            // Posts with a subject allow 3 lines before the "whole text" view is shown; posts
            // without one allow 5.
            if (!TextUtils.isEmpty(post.getPostSubject())) {
                lines = 3;
            } else {
                lines = 5;
            }

            SpanClickListener clickListener = span -> {
                // Keeps a tap on a link, phone or @-user span from also firing the TextView's own
                // click, which opens the post through intentPost.
                textView.suppressNextClick();

                if (span.type == SpanSpec.TYPE_URL) {
                    UserNavigator.open(span.target, "");
                } else if (span.type == SpanSpec.TYPE_PHONE) {
                    if (TextUtils.isEmpty(span.text)) {
                        return;
                    }
                    String phone = span.text;
                    // The first and last characters of the span text are dropped before the number
                    // is passed to ChatLauncher.
                    String realPhone = phone.substring(1, phone.length() - 1);
                    ChatLauncher.start(realPhone, "");
                } else {
                    if (span instanceof AtUserSpan) {
                        AtUserSpan atUserSpan = (AtUserSpan) span;
                        // Other span types than URL and phone only act when they are @-user spans,
                        // and open that user's page.
                        UserNavigator.toUserPage(atUserSpan.userInfo.userId);
                    }
                }
            };

            // Rich text is preferred and falls back to plain content when empty; posts with style
            // type 1 always use the plain content.
            String richText = TextUtils.isEmpty(post.getRichText()) ? post.getContent() : post.getRichText();
            String htmlText = post.getPostStyleType() == 1 ? post.getContent() : richText;

            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(htmlText);
            // Emoji are parsed first, and the result is then scanned for @-user mentions matched
            // against the post's user list, with clickListener attached to them.
            Spannable postText = AtSpanParser.parse(EmojiTextUtils.parseEmoji(textView, ssb),
                    post.getUserInfoList(), clickListener);
            textView.setText(postText);

            // Without a "whole text" view bound, only the text is set and no line count is made.
            if (null == tvAllContent) return;
            // Once a width has been cached, the overflow check runs at once against it.
            if (textWidth > 0) {
                if (getLineCount(textView, postText, textWidth) > lines) {
                    tvAllContent.setVisibility(View.VISIBLE);
                } else {
                    tvAllContent.setVisibility(View.GONE);
                }
            } else {
                // Before any width is known, the check waits until after layout so
                // getMeasuredWidth can give a real value, and caches it for all later rows.
                textView.post(() -> {
                    if (textView.getMeasuredWidth() > 0)
                        textWidth = textView.getMeasuredWidth();
                    if (getLineCount(textView, postText, textWidth) > lines) {
                        tvAllContent.setVisibility(View.VISIBLE);
                    } else {
                        tvAllContent.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @BindingAdapter("bind:postcover")
    public static void setCover(SimpleDraweeView draweeView, PostDetailEntity post) {
        if (post == null) return;
        // Only the first link is used as the cover; an empty or null link list leaves the image
        // unchanged.
        if (!ListUtils.isEmpty(post.getPostLinkList())) {
            draweeView.setImageURI(post.getPostLinkList().get(0).getLinkUrl());
        }
    }

    @BindingAdapter("post")
    public static void setImageHandleClick(PostImageLayout layout, PostDetailEntity post) {
        if (post == null) return;
        layout.setList(post.getPostLinkList());
        layout.setPostId(post.getPostMasterId());
    }

    @BindingAdapter("post")
    public static void setImageHandleClick(SectionInfoPostImageLayout layout, PostDetailEntity post) {
        if (post == null) return;
        // Unlike the PostImageLayout overload, this one also makes the layout visible before
        // filling it.
        layout.setVisibility(View.VISIBLE);
        layout.setList(post.getPostLinkList());
        layout.setPostId(post.getPostMasterId());
    }

    /**
     * 社区距离
     */
    @BindingAdapter("bind:distance")
    public static void setDistance(TextView textView, PostDetailEntity post) {
        if (post == null) return;
        String cityName = post.getCityName() + "";
        // The distance is wrapped in a font tag so Html.fromHtml colors only the number, followed
        // by " km".
        cityName += "<font color='#0064FC'>" + post.getDistance() + "</font> km";
        textView.setText(Html.fromHtml(cityName + ""));
    }

    public static class PostHolder extends RecyclerView.ViewHolder {


        private PostAdapterBinding binding;
        private Context context;
        private HandleClick clickHandler;

        PostHolder(PostAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        public void setClickHandler(HandleClick clickHandler) {
            this.clickHandler = clickHandler;
        }

        public void bindSettings(PostSettingViewModel settingViewModel) {
            // The shared settings model is bound once when the holder is created, not on every
            // bind.
            binding.setVariable(BindingIds.settingModel, settingViewModel);
            binding.executePendingBindings();
        }

        public void bind(PostDetailEntity post, int position, String pageKey, boolean enableClickAvatar,
                         String customUrl) {
            // A new view model is made on every bind, so per-item state such as isFollowing never
            // carries over to a recycled row.
            PostAdapterViewModel viewModel = new PostAdapterViewModel(context, post, pageKey);
            viewModel.setHandleClick(clickHandler);
            viewModel.position.set(position);
            viewModel.isEnableClickAvatar = enableClickAvatar;
            viewModel.customUrl = customUrl;
            binding.setVmodel(viewModel);
            binding.setPost(post);
            // Forces the bindings to apply now, so a recycled row does not show the previous
            // post's data for a frame.
            binding.executePendingBindings();

            // Set after the bindings run, so this listener wins over any click binding on the
            // content text view and opens the post.
            binding.includeContent.tvContent.setOnClickListener(v -> viewModel.intentPost());
        }

        public static void bindHolder(RecyclerView.ViewHolder holder, JSONObject post,
                                      int position, String pageKey, boolean enableClickAvatar,
                                      String customUrl) {
            // The JSON is parsed before the type check, and the holder is bound only when it is a
            // PostHolder.
            PostDetailEntity postDetailEntity = PostDetailEntity.parseJsonObject(post);
            if (holder instanceof PostHolder) {
                ((PostHolder) holder).bind(postDetailEntity, position, pageKey,
                        enableClickAvatar, customUrl);
            }
        }
    }

    /**
     * 社区标全局
     */
    @BindingAdapter("isPostGlobal")
    public static void setPostGlobal(TextView globalView, boolean postGlobal) {
        if (postGlobal) {
            ActivityNavigator.markGlobal(globalView);
        }
    }

    /**
     * 社区标精华
     *
     * @param topView 精华
     */
    @BindingAdapter("isSpecial")
    public static void setPostStar(TextView topView, boolean isTop) {
        if (isTop) {
            ActivityNavigator.markSpecial(topView);
        }
    }

    private void showUnFocusDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setMessage(BbsStrings.cancel_follow_dialog_tips);
        // The dialog's confirm action sends an unfollow request, with attentFlag false.
        builder.setConfirmText("");
        builder.setCancelText("");
        builder.setConfirmListener(view -> addFollow(post.getUserId(), false));
        builder.build().show();
    }

    public void focus(View view) {
        if (post != null) {
            StatisticsUtils.recordAction(context, "add_attention", "homepage",
                    post.getPostMasterId() );
        }
        // A post already in a follow relation goes through the unfollow dialog instead of sending
        // a new follow request.
        if (post == null || post.isRelation()) {
            showUnFocusDialog();
            return;
        }
        addFollow(post.getUserId(), true);
    }

    /**
     * 增加关注
     */
    public void addFollow(int attentUserId, final boolean attentFlag) {
        // Drops the call while an earlier request has not returned yet.
        if (isFollowing) {
            return;
        }
        isFollowing = true;
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiConfig.ADD_FOLLOW);
        requestBuilder.addCommonParams(context);
        requestBuilder.putInt("attentUserId", attentUserId);
        // The follow direction is sent as an int: 1 to follow, 0 to unfollow.
        requestBuilder.putInt("attentFlag", attentFlag ? 1 : 0);
        requestBuilder.put("osVersion", "Android-" + Build.VERSION.SDK_INT);
        requestBuilder.put("appVersion", DensityUtils.getAppVersionName(context));
        requestBuilder.put("channelCode", "CS_APP_ANDROID");
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The in-flight flag is cleared on failure too, so the user can try again.
                isFollowing = false;
                ToastUtils.showShort(context, "");
            }


            @Override
            public void onResponse(JSONObject response, int id) {
                isFollowing = false;
                // On a success value of 1 the entity's relation flag is flipped to match the
                // request, so the next focus call picks follow or unfollow correctly.
                if (response.optInt("") == 1) {
                    if (attentFlag) {
                        post.setRelation(true);
                        ToastUtils.showShort(context, "");
                    } else {
                        post.setRelation(false);
                        ToastUtils.showShort(context, "取消关注成功");
                    }
                } else if (!TextUtils.isEmpty(response.optString("rsdesp"))) {
                    ToastUtils.showShort(context, response.optString("rsdesp"));
                } else {
                    if (attentFlag) {
                        ToastUtils.showShort(context, "");
                    } else {
                        ToastUtils.showShort(context, "");
                    }
                }
            }
        });
    }

    public void intentPost() {
        Log.e(TAG, "UserActionStatisticUtil.recordAction(context, \"click_post\", \"home_page\", " + post.getPostMasterId() +
                "" + (position.get() + 1) + ");");
        // The recorded value joins the post id and the 1-based row, e.g. post 42 at position 0 is
        // recorded as "42/1".
        StatisticsUtils.recordAction(context, "click_post", "home_page",
                post.getPostMasterId() + "/" + (position.get() + 1));
        // The click is recorded even when no handler is set; navigation needs the handler.
        if (handleClick == null) {
            return;
        }
        handleClick.toPostDetail(post.getPostMasterId());
    }

    /**
     * 点赞
     *
     * @param view view
     */
    public void praisePost(View view) {

        // Users who are not logged in are sent to login and no request is made.
        if (!UserUtils.isLogin(context)) {
            UserNavigator.toLogin(context);
            return;
        }
        final PostDetailEntity detail = post;
        // Already-praised posts send nothing, so a post can be praised only once from here.
        if (detail.getIsPraise() == 1) {
            return;
        }
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiConfig.PRAISE_POST);
        requestBuilder.putInt("postMasterId", detail.getPostMasterId());
        requestBuilder.put("userId", UserUtils.getUserId(context));
        requestBuilder.putInt("isPraise", 1);
        requestBuilder.addUserParams(context);
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(context, "");
            }

            @Override
            public void onResponse(String response, int id) {
                // The entity changes only after the response arrives, and the count is raised only
                // if the post is still unpraised, so a second response cannot add another count.
                if (detail.getIsPraise() == 0) {
                    detail.setIsPraise(1);
                    detail.setPraiseCount(detail.getPraiseCount() + 1);
                } else if (detail.getIsPraise() == 1) {
                }
            }
        });
        // The praise action is recorded as soon as the request is sent, before any response.
        StatisticsUtils.recordAction(context, "postpraise", UserUtils.getUserAccount(
                context), post.getPostMasterId());
    }

    public void setHandleClick(HandleClick handleClick) {
        this.handleClick = handleClick;
        // Both fields are kept in step: the plain field for the action methods and the observable
        // one for the layout.
        this.handle.set(this.handleClick);
    }

    public void sharePost() {
        if (handleClick == null) {
            return;
        }
        handleClick.onShareClick(post);
    }

    private static List<String> splitIntoStringsThatFit(String word, float appWidth, Paint paint) {
        // A word that is empty or already fits comes back as one piece.
        if (TextUtils.isEmpty(word) || paint.measureText(word) <= appWidth) {
            return Arrays.asList(word);
        }

        List<String> result = new ArrayList<>();
        int i = 1;
        int start = 0;
        // Grows a piece one character at a time from start; once it reaches the width, the last
        // character is left for the next piece, e.g. "abcdef" with 10-unit characters and width 25
        // becomes "ab", "cd", "ef".
        while (i <= word.length()) {
            float width = paint.measureText(word.substring(start, i));
            // "wordchunk" is a piece of the word that fits in the current line
            String wordChunk;
            // Cuts just before the character that made the piece too wide, and starts the next
            // piece from that character.
            if (width >= appWidth) {
                wordChunk = word.substring(start, i - 1);
                result.add(wordChunk);
                start = i - 1;
            }
            // The leftover piece at the end of the word is always added, even when it is short.
            if (i == word.length()) {
                wordChunk = word.substring(start, i);
                result.add(wordChunk);
            }
            i++;
        }
        return result;
    }

    private static List<String> splitWordsIntoStringsThatFit(CharSequence text, float appWidth, Paint paint) {
        List<String> lines = new ArrayList<>();
        List<String> currentLine = new ArrayList<>();
        // Splitting only on line breaks means each paragraph is measured as one word; an empty
        // paragraph still adds a line, so blank lines count toward the total.
        String[] stringRepresentation = text.toString().split("\n");
        // Loop over the lines of the text (split by line break)
        for (String word : stringRepresentation) {
            // each paragraph starts on a new line
            if (!currentLine.isEmpty()) {
                // Each paragraph starts a new line, so the previous paragraph's partial line is
                // flushed first.
                lines.add(TextUtils.join(" ", currentLine));
                currentLine.clear();
            }
            if ("".equals(word)) {
                word = "";
            }

            float width = paint.measureText(word);

            // A paragraph narrower than the width goes in whole; wider ones are first cut into
            // pieces that fit.
            if (width < appWidth) {
                // If the word "fits" on the line
                processFitChunk(appWidth, paint, lines, currentLine, word);

            } else { // If the word does not fit, it needs to be splitted in pieces
                List<String> wordChunks = splitIntoStringsThatFit(word, appWidth, paint);

                // Start to add the pieces of the word, splitting in several lines
                for (String wordChunk : wordChunks) {
                    processFitChunk(appWidth, paint, lines, currentLine, wordChunk);
                }
            }
        }

        // close the if in case of the last line of text is not a full line
        if (!currentLine.isEmpty()) {
            // Flushes the last partial line, so it is still counted.
            lines.add(TextUtils.join(" ", currentLine));
        }

        return lines;
    }

    private static void processFitChunk(float appWidth, Paint paint, List<String> lines,
                                        List<String> currentLine, String wordChunk) {
        // The chunk is added first and the joined line is measured with it; if that reaches the
        // width, the chunk is taken back off, the line is flushed, and the chunk starts the next
        // line.
        currentLine.add(wordChunk);

        // The current line was not full, add another word. And tests if the lines has reached the
        // end yet
        if (paint.measureText(TextUtils.join(" ", currentLine)) >= appWidth ||
                "\n".equals(wordChunk)) {
            // get the test, remove the current added element, because it not fits the sentence
            currentLine.remove(currentLine.size() - 1);
            lines.add(TextUtils.join(" ", currentLine));    // add the new line
            currentLine.clear();                        // prepare to work with the next line

            // Add the already tested chunk to start the check with the next line
            currentLine.add(wordChunk);
        }
    }
}
