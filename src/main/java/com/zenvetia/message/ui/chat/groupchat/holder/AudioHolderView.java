/*
 * Shows one group-chat voice message and plays it when the bubble is tapped. bind stores the
 * message, member, user and presenter, reads the audio source and duration, sizes the bubble, and
 * fills time, send state, avatar and name through the base class. A tap either stops the shared
 * AudioPlayer when it is already playing this same url, or points the player at this url with this
 * holder's listener and starts it. The tap path and the listener switch the speaker icon between
 * an animated and a static drawable, chosen by the isSelf flag that bind sets.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.ui.ClickFilter;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;
import com.zenvetia.message.utils.AudioPlayer;

import java.io.File;

/**
 * 群聊---音频消息
 *
 */

public class AudioHolderView extends BaseHolderView{
    ImageView mAudioIv;
    RelativeLayout mAudioRl;
    TextView mAudioLengthTv;
    private Context context;

    private int position;

    private UserInfoEntity userInfo;
    private boolean isSelf;//是否是自己发出的
    private AnimationDrawable audioAnimation;

    private String audioUrl;//音频地址
    private int audioLength = 0;

    /**
     * Taps that this filter, built with 1000, reports as too frequent are dropped in onClick
     * before any other check runs.
     */
    private final ClickFilter clickFilter = new ClickFilter(1000);
    /**
     * Player callbacks drive the icon. Start shows the animation, while stop, completion and error
     * put back the static icon, and an error also shows a toast.
     */
    private final AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {

        @Override
        public void onError() {
            stopPlayAnimation();
            ToastUtils.showToast(context, "语音播放出错了~");
        }

        @Override
        public void onCompletion() {
            stopPlayAnimation();
        }

        @Override
        public void onStart() {
            startPlayAnimation();
        }

        @Override
        public void onStop() {
            stopPlayAnimation();
        }
    };

    public AudioHolderView(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        initBubbleView(mAudioRl, false);
        mAudioRl.setOnClickListener(this);
    }

    private void startPlayAnimation(){
        if(isSelf){
            mAudioIv.setImageResource(DrawableIds.anim_chat_play_audio_me);
        }else{
            mAudioIv.setImageResource(DrawableIds.anim_chat_play_audio);
        }

        // Starting is posted to the view's queue so it runs after setImageResource has applied the
        // new drawable and the current UI pass has ended. The instanceof check skips the start if
        // the resource is not an AnimationDrawable.
        mAudioIv.post(new Runnable() {
            @Override
            public void run() {
                if (mAudioIv.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) mAudioIv.getDrawable()).start();
                }
            }
        });
    }

    private void stopPlayAnimation(){
        if (mAudioIv.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) mAudioIv.getDrawable();
            if(drawable != null && drawable.isRunning()){
                drawable.stop();
            }
        }

        // After stopping, the animated drawable is replaced by the static icon for the sender's
        // side, so the next play loads the animation resource again.
        if(isSelf){
            mAudioIv.setImageResource(DrawableIds.ic_audio_from_me);
        }else{
            mAudioIv.setImageResource(DrawableIds.ic_audio_from_other);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, so base-class click handling is kept; the rest
        // applies only to the audio bubble.
        super.onClick(v);
        if (v == mAudioRl){//播放音频
            if (clickFilter.isTooFrequent()) {
                return;
            }

            // The tag is the isSelf Boolean set in bind. It picks which listen event is recorded
            // along with the item position.
            if (v.getTag() instanceof Boolean) {
                String eventName = (boolean) ((Boolean) v.getTag()) ? "listen_myvoice" : "listen_othervoice";
                StatisticsUtils.recordEvent(context, eventName, "group_chatpage", position);
            }

            // audioUrl is null when bindAudioExtra found neither a stored nor a parsed extra.
            if (TextUtils.isEmpty(audioUrl)) {
                ToastUtils.showToast(context, "语音地址解析失败~");
                return;
            }

            // This check runs even when audioUrl is a local file path, so playing a local file
            // also needs a connection.
            if (!DensityUtils.isNetworkAvailable(context)) {
                ToastUtils.showToast(context, "请联网后再播放语音哦~");
                return;
            }

            AudioPlayer.getInstance().init();

            // Same url and already playing means the tap turns playback off. In every other case,
            // including a different message playing, this message is started.
            if (TextUtils.equals(audioUrl, AudioPlayer.getInstance().getPlayingUrl()) &&
                    AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop();
            } else {
                startPlayAnimation();

                // The listener is set before play so that start, stop, completion and error
                // callbacks reach this holder's icon.
                AudioPlayer player = AudioPlayer.getInstance();
                player.setContext(context);
                player.setUrl(audioUrl);
                player.setListener(playerListener);
                player.play();
            }

        }
    }

    /**
     * Must run before the holder is shown, because it fills audioUrl, audioLength, position and
     * the bubble tag that onClick reads.
     */
    public void bind(MessageEntity msg, GroupMemberEntity member, UserInfoEntity user, boolean timeShown,
                  boolean isSelf, ChatPresenter<ChatView> presenter, int position) {
        this.message = msg;
        this.groupMember = member;
        this.userInfo = user;
        this.presenter = presenter;
        this.isSelf = isSelf;

        bindAudioExtra(msg);
        showTime(msg.getMessageTime(), timeShown);
        showSendState(msg.getSendStatus());
        bindAvatarAndName(member, user, position);

        // Stored as a Boolean so onClick can choose its statistics event.
        mAudioRl.setTag(isSelf);

        if (isSelf) {
            mAudioIv.setImageResource(DrawableIds.ic_audio_from_me);
        } else {
            mAudioIv.setImageResource(DrawableIds.ic_audio_from_other);
        }

        // Role 0 goes to setBubbleStyle when no group member is known.
        int gmOrigin = 0;
        if(member != null){
            gmOrigin = member.getGroupRole();
        }
        setBubbleStyle(mAudioRl, gmOrigin, isSelf);
    }

    /**
     * 解析头像和name
     */
    private void bindAvatarAndName(GroupMemberEntity member, UserInfoEntity user, int position) {
        // The default avatar is a local resource uri. A positive user id replaces it with that
        // user's remote avatar url.
        Uri headUri = Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
        int accountType = 0;

        if (user != null) {
            if (user.getUserId() > 0) {
                headUri = Uri.parse(UserUtils.getAvatarUrl(user.getUserId()));
            }
            avatarView.setTag(user.getUserId());
        } else {
            avatarView.setTag(0);
        }
        int origin = -1;
        if (member != null) {
            origin = member.getGroupRole();
        }
        // Kept for the statistics event recorded in onClick.
        this.position = position;
        String name = "";
        // Name precedence is the group nickname unless it is empty or the literal text "null",
        // then the user's nickname, otherwise an empty string.
        if (member != null && !TextUtils.isEmpty(member.getNickName()) && !member.getNickName().equals("null")) {
            name = member.getNickName();
        } else if (user != null && !TextUtils.isEmpty(user.getNickName())) {
            name = user.getNickName();
        }

        if (user != null) {
            accountType = user.getUserType();
        }

        // A member whose group role is 1 gets avatar type 2. Everyone else uses the user's type,
        // or 0 when user is null.
        setAvatar(headUri, origin == 1 ? 2 : accountType);
        setName(name, member != null ? member.getGroupRole() : 0, ChatType.GROUP);

        // bind sets userInfo to the same user before calling here, so this puts the user id tag
        // back.
        if (this.userInfo != null) {
            avatarView.setTag(this.userInfo.getUserId());
        }
    }

    /**
     * 解析音频信息
     */
    private void bindAudioExtra(MessageEntity message) {
        if (message == null) {
            return;
        }

        MessageExtraEntity extra = message.getMessageExtra();
        if (extra != null) {
            //优先使用本地路径
            if(!TextUtils.isEmpty(extra.getLocalPath()) && new File(extra.getLocalPath()).exists()){
                audioUrl = extra.getLocalPath();
            } else {
                audioUrl = extra.getUrl();
            }
            audioLength = extra.getDuration();
        } else {
            // Without a stored extra, the content text is parsed and the message id is narrowed to
            // int for that call. If parsing yields nothing, url becomes null and length 0, so a
            // tap shows the parse-failure toast.
            extra = ParseUtils.parseMultimediaMsgExtra(message.getContent(), (int) message.getMessageId());
            if (extra != null) {
                audioUrl = extra.getUrl();
                audioLength = extra.getDuration();
            } else {
                audioUrl = null;
                audioLength = 0;
            }
        }

        // The duration is shown with two apostrophes, for example 15 becomes 15''.
        mAudioLengthTv.setText(audioLength + "''");

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAudioRl.getLayoutParams();
        // The bubble width grows one dp per second, capped at 60 seconds. A duration of 15 gives
        // 75dp, and 90 is capped to give 120dp.
        int len = audioLength > 60 ? 60 : audioLength;
        if (params != null) {
            params.width = (int) DensityUtils.dip2px(context, 60 + len);
            mAudioRl.setLayoutParams(params);
        }
    }

    @Override
    protected void setPlaying(boolean isPlaying) {
        // The animation from createBubbleAnimation is built once, reused as the bubble background,
        // and started only if it is not already running.
        if (isPlaying) {
            if (audioAnimation == null) {
                audioAnimation = createBubbleAnimation();
            }
            bubbleView.setBackground(audioAnimation);
            if(!audioAnimation.isRunning()){
                audioAnimation.start();
            }
        } else {
            // Stopping acts on whatever AnimationDrawable is the current background; a null
            // background is skipped.
            AnimationDrawable drawable = (AnimationDrawable) bubbleView.getBackground();
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
        }
    }

    @Override
    boolean hasBubbleBackground() {
        return true;
    }
}
