/*
 * Abstract binding for the vertical live room screen. It hands the layout's views out as public
 * final fields so the activity can drive them directly, and it keeps the activity itself as the
 * one bindable variable. The constructor receives each view from the concrete binding and stores
 * it. The rush-buy card arrives as its own binding and is linked to this one as a contained
 * binding. The inflate overloads build the concrete binding from vertical_live_room_card; the
 * three-argument overload uses the default binding component.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zenvetia.core.ui.customView.OnTouchListenerRecyclerView;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveHeadPortraitArea;
import com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity;

/**
 * Binds vertical_live_room_card: the live room over its video, with the teacher bar, the chat
 * list, the barrage, the lottery and rush-buy cards and the bottom input bar.
 */
public abstract class VerticalLiveRoomCardBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout barrageTestHorizontal;
    @NonNull
    public final ImageView chooseRoomButton;
    @NonNull
    public final ImageView closeRoomButton;
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final SimpleDraweeView joinGroupButton;
    @NonNull
    public final ImageView ivBarrageHighLight;
    @NonNull
    public final LottieAnimationView lamPlane;
    @NonNull
    public final VerticalLiveHeadPortraitArea verticalLiveRoomHeadPortraitArea;
    @NonNull
    public final RelativeLayout mediaBoardButton;
    @NonNull
    public final RelativeLayout rlLiveroomTitle;
    @NonNull
    public final OnTouchListenerRecyclerView rvMessageFullScreen;
    @NonNull
    public final TextView pasteInputText;
    @NonNull
    public final RelativeLayout thumbArea;
    @NonNull
    public final TextView tvBarrageHorizontal;
    @NonNull
    public final TextView vlrButtonJumpToBottom;
    @NonNull
    public final TextView vlrTextLessonName;
    @NonNull
    public final LinearLayout verticalLiveRoomBottomBar;
    @NonNull
    public final RelativeLayout verticalLiveRoomBottomLayout;
    @NonNull
    public final SimpleDraweeView vlrTextMemberPrice;
    /**
     * An included layout arrives as its own binding rather than as a view, so its views are
     * reached through this field's own fields.
     */
    @NonNull
    public final VliveroomRushCardBinding rushbuyCard;
    @NonNull
    public final TextView vlrTextTag;
    @NonNull
    public final LinearLayout verticalLiveRoomTopBar;
    @NonNull
    public final TXCloudVideoView videoViewFullScreen;
    /**
     * Typed only as View, so callers can change its visibility or layout params but need a cast
     * for anything more specific.
     */
    @NonNull
    public final View vlrCountdownCard;
    @NonNull
    public final TextView vlrCountdownCardBox;
    /**
     * Null until setActivity has run; getActivity returns whatever was set last.
     */
    @Bindable
    protected VerticalLiveRoomActivity mActivity;

    /**
     * The parameter order must match the order in which the concrete binding passes its views.
     * With several TextView and RelativeLayout parameters side by side, a mismatch between views
     * of the same type would swap them silently instead of failing with a cast error.
     */
    protected VerticalLiveRoomCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout barrageTestHorizontal, ImageView chooseRoomButton, ImageView closeRoomButton,
            EditText inputEditText, SimpleDraweeView joinGroupButton, ImageView ivBarrageHighLight,
            LottieAnimationView lamPlane, VerticalLiveHeadPortraitArea portraitArea, RelativeLayout mediaBoardButton,
            RelativeLayout rlLiveroomTitle, OnTouchListenerRecyclerView rvMessageFullScreen, TextView pasteInputText,
            RelativeLayout thumbArea, TextView tvBarrageHorizontal, TextView vlrButtonJumpToBottom,
            TextView vlrTextLessonName, LinearLayout verticalLiveRoomBottomBar, RelativeLayout verticalLiveRoomBottomLayout,
            SimpleDraweeView vlrTextMemberPrice, VliveroomRushCardBinding rushbuyCard, TextView vlrTextTag,
            LinearLayout verticalLiveRoomTopBar, TXCloudVideoView videoViewFullScreen, View vlrCountdownCard,
            TextView vlrCountdownCardBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageTestHorizontal = barrageTestHorizontal;
        this.chooseRoomButton = chooseRoomButton;
        this.closeRoomButton = closeRoomButton;
        this.inputEditText = inputEditText;
        this.joinGroupButton = joinGroupButton;
        this.ivBarrageHighLight = ivBarrageHighLight;
        this.lamPlane = lamPlane;
        // The parameter is named portraitArea but fills verticalLiveRoomHeadPortraitArea.
        this.verticalLiveRoomHeadPortraitArea = portraitArea;
        this.mediaBoardButton = mediaBoardButton;
        this.rlLiveroomTitle = rlLiveroomTitle;
        this.rvMessageFullScreen = rvMessageFullScreen;
        this.pasteInputText = pasteInputText;
        this.thumbArea = thumbArea;
        this.tvBarrageHorizontal = tvBarrageHorizontal;
        this.vlrButtonJumpToBottom = vlrButtonJumpToBottom;
        this.vlrTextLessonName = vlrTextLessonName;
        this.verticalLiveRoomBottomBar = verticalLiveRoomBottomBar;
        this.verticalLiveRoomBottomLayout = verticalLiveRoomBottomLayout;
        this.vlrTextMemberPrice = vlrTextMemberPrice;
        this.rushbuyCard = rushbuyCard;
        // Links the card's binding to this one, so a rebind request from the card goes through
        // this binding instead of being scheduled on its own.
        setContainedBinding(this.rushbuyCard);
        this.vlrTextTag = vlrTextTag;
        this.verticalLiveRoomTopBar = verticalLiveRoomTopBar;
        this.videoViewFullScreen = videoViewFullScreen;
        this.vlrCountdownCard = vlrCountdownCard;
        this.vlrCountdownCardBox = vlrCountdownCardBox;
    }

    public abstract void setActivity(@Nullable VerticalLiveRoomActivity activity);

    @Nullable
    public VerticalLiveRoomActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static VerticalLiveRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component set through DataBindingUtil, or null if none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerticalLiveRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding generated for it, cast to
        // this type. attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<VerticalLiveRoomCardBinding>inflateInternal(inflater, R.layout.vertical_live_room_card, root, attachToRoot, component);
    }
}
