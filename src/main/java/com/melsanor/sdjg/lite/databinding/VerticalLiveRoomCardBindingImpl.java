/*
 * Keeps the views of the vertical live room card in step with a VerticalLiveRoomActivity and its
 * view models, and sends clicks and text edits back to that activity. setActivity stores the
 * activity and sets one dirty bit, and onFieldChange sets one bit of mDirtyFlags whenever an
 * observed LiveData or ObservableBoolean reports a change. executeBindings takes and clears those
 * bits, reads only the values whose groups are dirty, moves observers to the current LiveData
 * objects, and then writes text, visibility and listeners to the views. The included rush card
 * layout runs as a child binding: it is invalidated along with this one, gets the same lifecycle
 * owner, receives the activity and course, and is executed at the end of each pass. Typing in the
 * EditText flows back through an inverse listener that writes the text into the view model's
 * keyboard text LiveData.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.binding.AvatarBinder;
import com.zenvetia.core.binding.VisibilityUtils;
import com.melsanor.sdjg.lite.R;

/**
 * Concrete binding for the card layout; the view fields such as chooseRoomButton, inputEditText
 * and rushbuyCard, and the mActivity variable, are inherited from VerticalLiveRoomCardBinding and
 * filled through the super call in the private constructor.
 */
public class VerticalLiveRoomCardBindingImpl extends VerticalLiveRoomCardBinding {

    /**
     * Tells mapBindings which child layouts are included and which binding slot receives each
     * one's binding, out of 35 slots in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 35 here must equal the array size passed to mapBindings in the public constructor,
        // or the included-layout slot lookups would not line up.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The view in slot 9 (mboundView9) contains one include of vliveroom_rush_card; its
        // binding is stored in slot 21, which the private constructor casts to
        // VliveroomRushCardBinding and passes up as rushbuyCard.
        sIncludes.setIncludes(9, 
            new String[] {"vliveroom_rush_card"},
            new int[] {21},
            new int[] {com.melsanor.sdjg.lite.R.layout.vliveroom_rush_card});
        // Maps view ids to slots 20 to 34 for views that have an id but no binding expression, so
        // mapBindings places them in the array by id rather than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.barrage_test_horizontal, 31);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.tv_barrage_horizontal, 32);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.iv_barrage_high_light, 33);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.lam_plane, 34);
        // Every slot number here must match the cast used for that index in the private
        // constructor; for example rv_message_full_screen goes to slot 27, which is cast to
        // OnTouchListenerRecyclerView, and portraitArea goes to slot 24, cast to
        // VerticalLiveHeadPortraitArea.
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.portraitArea, 24);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.rl_liveroom_title, 25);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.vertical_live_room_top_bar, 23);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.vertical_live_room_bottom_layout, 26);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.vertical_live_room_bottom_bar, 29);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.thumb_area, 30);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.vlr_countdown_card, 20);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.vlr_countdown_card_box, 28);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.rv_message_full_screen, 27);
        sViewsWithIds.put(com.melsanor.sdjg.lite.R.id.video_view_full_screen, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views with binding expressions but no id are held here, each named after its slot;
     * mboundView1 is the container whose visibility follows frontCoverImage, and mboundView0 is
     * the root layout.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Receives the TodayLotteryClickListener, and its visibility follows lotteryState from the
     * lottery view model.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    /**
     * Clicking this layout calls the activity's onKOLessonsClick.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    /**
     * Shows the liveroom_total_class_count text filled with the KO list total.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Clicking this image calls the activity's onThumbUpClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView17;
    /**
     * Shows the teacher name from the live detail entity, with no formatting.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the liveroom_heat_count text filled with the heat count value.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Clicking this image calls the activity's onIMIconClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Hosts the included rush card; the binding only clears its tag and sets nothing else on it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private VerticalLiveRoomCardBindingImpl.ChooseLiveRoomClickListener chooseLiveRoomClickKOtlinAndroidViewViewOnClickListener;
    /**
     * Each listener field is created the first time a pass runs with a non-null activity and is
     * reused afterwards; later passes only swap the target activity through setValue.
     */
    private VerticalLiveRoomCardBindingImpl.CloseLiveRoomClickListener closeLiveRoomClickKOtlinAndroidViewViewOnClickListener;
    private VerticalLiveRoomCardBindingImpl.ThumbUpClickListener thumbUpClickKOtlinAndroidViewViewOnClickListener;
    private VerticalLiveRoomCardBindingImpl.IMIconClickListener iMIconClickKOtlinAndroidViewViewOnClickListener;
    private VerticalLiveRoomCardBindingImpl.KOLessonsClickListener kOLessonsClickKOtlinAndroidViewViewOnClickListener;
    private VerticalLiveRoomCardBindingImpl.TodayLotteryClickListener todayLotteryClickKOtlinAndroidViewViewOnClickListener;
    private VerticalLiveRoomCardBindingImpl.JumpToBottomClickListener jumpToBottomClickKOtlinAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the EditText's text changes, through the watcher installed on the
        // invalidateAll pass. It copies the current text into keyboardText, walking activity,
        // roomViewModel and the LiveData with a null check at each step, so a missing link drops
        // the edit without throwing.
        @Override
        public void onChange() {
            // Inverse of activity.roomViewModel.keyboardText.getValue()
            //         is activity.roomViewModel.keyboardText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            // activity.roomViewModel
            com.melsanor.sdjg.lite.ui.live.vmodel.VerticalLiveRoomViewModel activityRoomViewModel = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.roomViewModel.keyboardText
            androidx.lifecycle.MutableLiveData<java.lang.String> activityRoomViewModelKeyboardText = null;
            // activity
            com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity activity = mActivity;
            // activity.roomViewModel != null
            boolean activityRoomViewModelJavaLangObjectNull = false;
            // activity.roomViewModel.keyboardText != null
            boolean activityRoomViewModelKeyboardTextJavaLangObjectNull = false;

            // mActivity is read once into a local so the null check and the calls below all use
            // the same reference.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activityRoomViewModel = activity.getRoomViewModel();

                activityRoomViewModelJavaLangObjectNull = (activityRoomViewModel) != (null);
                if (activityRoomViewModelJavaLangObjectNull) {

                    activityRoomViewModelKeyboardText = activityRoomViewModel.getKeyBoardText();

                    activityRoomViewModelKeyboardTextJavaLangObjectNull = (activityRoomViewModelKeyboardText) != (null);
                    if (activityRoomViewModelKeyboardTextJavaLangObjectNull) {

                        // Writing the value notifies the observer registered at slot 8, which sets
                        // flag 8 and schedules a rebind. That pass pushes the same text back,
                        // where TextViewBindingAdapter.setText sees no change and leaves the field
                        // alone, so the round trip stops. MutableLiveData.setValue must be called
                        // on the main thread.
                        activityRoomViewModelKeyboardText.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree and fills a 35-slot array using the two static
     * tables; the private constructor then casts those slots to typed views.
     */
    public VerticalLiveRoomCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private VerticalLiveRoomCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable fields this binding tracks, matching local field ids 0
        // to 8 in onFieldChange. Each cast must match the real view in that slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.ImageView) bindings[33]
            , (com.airbnb.lottie.LottieAnimationView) bindings[34]
            , (com.melsanor.sdjg.lite.ui.customview.VerticalLiveHeadPortraitArea) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.zenvetia.core.ui.customView.OnTouchListenerRecyclerView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
            , (com.melsanor.sdjg.lite.databinding.VliveroomRushCardBinding) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[22]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[28]
            );
        // Clearing the tags removes the markers the layout used to flag bound views, which leaves
        // each view's tag free for other code.
        this.chooseRoomButton.setTag(null);
        this.closeRoomButton.setTag(null);
        this.inputEditText.setTag(null);
        this.joinGroupButton.setTag(null);
        // Views that exist only in this subclass are taken from their fixed slots; the number in
        // each field name is its slot.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaBoardButton.setTag(null);
        this.pasteInputText.setTag(null);
        this.vlrButtonJumpToBottom.setTag(null);
        this.vlrTextLessonName.setTag(null);
        this.vlrTextMemberPrice.setTag(null);
        this.vlrTextTag.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then forces the first
        // full pass, so every view is set once before any change arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with flag 11 alone rather than ORing them in. Every group
                // mask in executeBindings contains 0x800, so the next pass recomputes and rewrites
                // every value; for example 0x800 & 0xa01 is non-zero, so front cover visibility is
                // set even though bit 0 is clear.
                mDirtyFlags = 0x800L;
        }
        // The included card keeps its own dirty flags, so it has to be invalidated separately or
        // it would keep stale values.
        rushbuyCard.invalidateAll();
        // Schedules executeBindings rather than running it immediately, so several invalidations
        // before the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters and onFieldChange handlers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts, because this binding runs the card's pass
        // from executeBindings.
        if (rushbuyCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set variables by numeric id. 292 goes to setIntegerValue and 2 to
        // setActivity. Any other id returns false, so the caller can tell that this layout has no
        // such variable; a wrong object type for a known id throws ClassCastException.
        boolean variableSet = true;
        if (292 == variableId) {
            setIntegerValue((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setActivity((com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIntegerValue(@Nullable Integer integerValue) {
    }
    /**
     * Stores the activity before setting flag 9 (0x200), so any pass that sees the flag also sees
     * the new activity; a null activity is accepted and leads to null listeners and hidden or
     * empty views on the next pass.
     */
    public void setActivity(@Nullable com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies property observers of this binding under id 2, the same id that setVariable
        // maps to setActivity.
        notifyPropertyChanged(2);
        // Queues a pass. The masks 0xa00, 0xbe3, 0xa08 and 0xa10 all include 0x200, so a new
        // activity causes every value to be reread from it.
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included card observe its own LiveData under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        rushbuyCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from the observable registered under a local field id to the handler for
        // the matching dirty bit. The ids are fixed by the registration calls in executeBindings:
        // 0 frontCoverImage, 1 heatCount, 3 rushBuyCourse, 4 lotteryState, 5 KO list, 6
        // liveDetail, 7 statusObservable, 8 keyboardText, with 2 for the included card. Unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityRoomViewModelFrontCoverImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityRoomViewModelHeatCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRushbuyCard((com.melsanor.sdjg.lite.databinding.VliveroomRushCardBinding) object, fieldId);
            case 3 :
                return onChangeActivityRushBuyCourseVModelRushBuyCourse((androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.RushBuyCourseEntity>) object, fieldId);
            case 4 :
                return onChangeActivityLotteryVModelLotteryState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityRoomViewModelKOList((androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity>) object, fieldId);
            case 6 :
                return onChangeActivityRoomViewModelLiveDetail((androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity>) object, fieldId);
            case 7 :
                return onChangeActivityRoomViewModelStatusObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeActivityRoomViewModelKeyboardText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the field id that LiveData and ObservableBoolean
     * changes report. Any other field id returns false and leaves the flags untouched. This one
     * sets bit 0 (0x1), so the next pass rereads frontCoverImage.
     */
    private boolean onChangeActivityRoomViewModelFrontCoverImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityRoomViewModelFrontCoverImage, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2), which re-formats the heat count text for mboundView5.
     */
    private boolean onChangeActivityRoomViewModelHeatCount(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityRoomViewModelHeatCount, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4) to record a change reported by the included card binding.
     */
    private boolean onChangeRushbuyCard(com.melsanor.sdjg.lite.databinding.VliveroomRushCardBinding RushbuyCard, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8), which rereads the rush buy course and passes it to the card.
     */
    private boolean onChangeActivityRushBuyCourseVModelRushBuyCourse(androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.RushBuyCourseEntity> ActivityRushBuyCourseVModelRushBuyCourse, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 (0x10), which recomputes the visibility of mboundView10.
     */
    private boolean onChangeActivityLotteryVModelLotteryState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityLotteryVModelLotteryState, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 (0x20), which rereads the KO list total.
     */
    private boolean onChangeActivityRoomViewModelKOList(androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity> ActivityRoomViewModelKOList, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 (0x40), which rebinds the avatar, teacher name, lesson name and tag.
     */
    private boolean onChangeActivityRoomViewModelLiveDetail(androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity> ActivityRoomViewModelLiveDetail, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * statusObservable is an ObservableBoolean rather than LiveData, so its change arrives through
     * the property callback registered with updateRegistration; it sets bit 7 (0x80) like the
     * others.
     */
    private boolean onChangeActivityRoomViewModelStatusObservable(androidx.databinding.ObservableBoolean ActivityRoomViewModelStatusObservable, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 (0x100), which rereads keyboardText and pushes it into both text views.
     */
    private boolean onChangeActivityRoomViewModelKeyboardText(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityRoomViewModelKeyboardText, int fieldId) {
        if (fieldId == com.melsanor.sdjg.lite.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two stages. Stage one reads values into locals, guarded by group
     * masks. Stage two writes to views, so each view is touched only when one of its inputs, the
     * activity, or a full invalidation is dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a change that arrives
        // during the pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activity
        com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity activity = mActivity;
        // activity::onChooseLiveRoomClick
        VerticalLiveRoomCardBindingImpl.ChooseLiveRoomClickListener activityOnChooseLiveRoomClick = null;
        // activity.editorActionListener
        android.widget.TextView.OnEditorActionListener activityEditorActionListener = null;
        // activity::onJumpToBottomClick
        VerticalLiveRoomCardBindingImpl.JumpToBottomClickListener activityOnJumpToBottomClick = null;
        // activity::onThumbUpClick
        VerticalLiveRoomCardBindingImpl.ThumbUpClickListener activityOnThumbUpClick = null;
        // activity::onIMIconClick
        VerticalLiveRoomCardBindingImpl.IMIconClickListener activityOnIMIconClick = null;
        // activity::onKOLessonsClick
        VerticalLiveRoomCardBindingImpl.KOLessonsClickListener activityOnKOLessonsClick = null;
        // activity::clickTodayLotteryInfo
        VerticalLiveRoomCardBindingImpl.TodayLotteryClickListener activityClickTodayLotteryInfo = null;
        // activity::onCloseLiveRoomClick
        VerticalLiveRoomCardBindingImpl.CloseLiveRoomClickListener activityOnCloseLiveRoomClick = null;
        // activity.roomViewModel
        com.melsanor.sdjg.lite.ui.live.vmodel.VerticalLiveRoomViewModel activityRoomViewModel = null;
        // activity.roomViewModel.keyboardText
        androidx.lifecycle.MutableLiveData<java.lang.String> activityRoomViewModelKeyboardText = null;
        // activity.roomViewModel.keyboardText.getValue()
        java.lang.String activityRoomViewModelKeyboardTextGet = null;
        // activity.roomViewModel.frontCoverImage
        androidx.lifecycle.LiveData<java.lang.Boolean> activityRoomViewModelFrontCoverImage = null;
        // activity.roomViewModel.frontCoverImage.getValue()
        java.lang.Boolean activityRoomViewModelFrontCoverImageGetValue = null;
        // activity.roomViewModel.frontCoverImage.getValue() == true
        boolean activityRoomViewModelFrontCoverImageGetValueTrue = false;
        // activity.roomViewModel.frontCoverImage.getValue() == true ? View.VISIBLE : View.GONE
        int activityRoomViewModelFrontCoverImageGetValueTrueViewVISIBLEViewGONE = 0;
        // activity.roomViewModel.heatCount
        androidx.lifecycle.LiveData<java.lang.String> activityRoomViewModelHeatCount = null;
        // activity.roomViewModel.heatCount.getValue()
        java.lang.String activityRoomViewModelHeatCountGetValue = null;
        // Heat count text formatted from the liveroom_heat_count resource; it is filled only when
        // the 0xa02 group runs.
        java.lang.String hostRootViewResourcesLiveroomHeatCountActivityRoomViewModelHeatCountGetValue = null;
        // activity.roomViewModel.roomKOListBean
        androidx.lifecycle.LiveData<com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity> activityRoomViewModelRoomKOListBean = null;
        // activity.roomViewModel.roomKOListBean.getValue()
        com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity activityRoomViewModelRoomKOListBeanGetValue = null;
        // activity.roomViewModel.roomKOListBean.getValue().total
        java.lang.String activityRoomViewModelRoomKOListBeanGetValueTotal = null;
        // Total class count text formatted from liveroom_total_class_count; it is filled only when
        // the 0xa20 group runs.
        java.lang.String hostRootViewResourcesLiveroomTotalClassCountActivityRoomViewModelRoomKOListBeanGetValueTotal = null;
        // activity.roomViewModel.liveDetail
        androidx.lifecycle.LiveData<com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity> activityRoomViewModelLiveDetail = null;
        // activity.roomViewModel.liveDetail.getValue()
        com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity activityRoomViewModelLiveDetailGetValue = null;
        // activity.roomViewModel.liveDetail.teacherName
        java.lang.String activityRoomViewModelLiveDetailTeacherName = null;
        // activity.roomViewModel.liveDetail.tagName
        java.lang.String activityRoomViewModelLiveDetailTagName = null;
        // activity.roomViewModel.liveDetail.name
        java.lang.String activityRoomViewModelLiveDetailName = null;
        // activity.roomViewModel.liveDetail.teacherImgUrl
        java.lang.String activityRoomViewModelLiveDetailTeacherImgUrl = null;
        // Lesson name formatted from liveroom_lesson_name; it is filled only when the 0xa40 group
        // runs.
        java.lang.String hostRootViewResourcesLiveroomLessonNameActivityRoomViewModelLiveDetailName = null;
        // activity.roomViewModel.statusObservable
        androidx.databinding.ObservableBoolean activityRoomViewModelStatusObservable = null;
        // activity.roomViewModel.statusObservable.get()
        boolean activityRoomViewModelStatusObservableGet = false;
        // activity.roomViewModel.statusObservable.get() == false ? View.GONE : View.VISIBLE
        int activityRoomViewModelStatusObservableGetBooleanFalseViewGONEViewVISIBLE = 0;
        // activity.rushBuyCourseVModel
        com.melsanor.sdjg.lite.ui.live.vmodel.RushBuyCourseVModel activityRushBuyCourseVModel = null;
        // activity.rushBuyCourseVModel.rushBuyCourse
        androidx.lifecycle.LiveData<com.zenvetia.core.greendao.entity.RushBuyCourseEntity> activityRushBuyCourseVModelRushBuyCourseData = null;
        // activity.rushBuyCourseVModel.rushBuyCourse.getValue()
        com.zenvetia.core.greendao.entity.RushBuyCourseEntity activityRushBuyCourseVModelRushBuyCourse = null;
        // activity.activityLotteryVModel
        com.melsanor.sdjg.lite.ui.live.vmodel.VLiveRoomLotteryVModel activityActivityLotteryVModel = null;
        // activity.activityLotteryVModel.lotteryState
        androidx.lifecycle.LiveData<java.lang.Boolean> activityActivityLotteryVModelLotteryState = null;
        // activity.activityLotteryVModel.lotteryState.getValue()
        java.lang.Boolean activityActivityLotteryVModelLotteryStateGetValue = null;
        // activity.activityLotteryVModel.lotteryState.getValue() == true
        boolean activityActivityLotteryVModelLotteryStateGetValueTrue = false;

        // 0xbfb covers bits 0, 1 and 3 to 9 plus 11, which is every input read in this stage. A
        // pass with only 0x4 (the included card) set gives 0x4 & 0xbfb = 0, skips all reads, and
        // still reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0xbfbL) != 0) {


            // 0xa00 means a new activity (0x200) or a full invalidation (0x800). With a null
            // activity the listener locals stay null, so the views below are given null listeners
            // and lose their click handlers.
            if ((dirtyFlags & 0xa00L) != 0 && activity != null) {

                // read activity::onChooseLiveRoomClick
                activityOnChooseLiveRoomClick = (((chooseLiveRoomClickKOtlinAndroidViewViewOnClickListener == null) ? (chooseLiveRoomClickKOtlinAndroidViewViewOnClickListener = new ChooseLiveRoomClickListener()) : (chooseLiveRoomClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
                // read activity.editorActionListener
                activityEditorActionListener = activity.getEditorActionListener();
                // read activity::onJumpToBottomClick
                activityOnJumpToBottomClick = (((jumpToBottomClickKOtlinAndroidViewViewOnClickListener == null) ? (jumpToBottomClickKOtlinAndroidViewViewOnClickListener = new JumpToBottomClickListener()) : (jumpToBottomClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
                // read activity::onThumbUpClick
                activityOnThumbUpClick = (((thumbUpClickKOtlinAndroidViewViewOnClickListener == null) ? (thumbUpClickKOtlinAndroidViewViewOnClickListener = new ThumbUpClickListener()) : (thumbUpClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
                // read activity::onIMIconClick
                activityOnIMIconClick = (((iMIconClickKOtlinAndroidViewViewOnClickListener == null) ? (iMIconClickKOtlinAndroidViewViewOnClickListener = new IMIconClickListener()) : (iMIconClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
                // read activity::onKOLessonsClick
                activityOnKOLessonsClick = (((kOLessonsClickKOtlinAndroidViewViewOnClickListener == null) ? (kOLessonsClickKOtlinAndroidViewViewOnClickListener = new KOLessonsClickListener()) : (kOLessonsClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
                // read activity::clickTodayLotteryInfo
                activityClickTodayLotteryInfo = (((todayLotteryClickKOtlinAndroidViewViewOnClickListener == null) ? (todayLotteryClickKOtlinAndroidViewViewOnClickListener = new TodayLotteryClickListener()) : (todayLotteryClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
                // read activity::onCloseLiveRoomClick
                activityOnCloseLiveRoomClick = (((closeLiveRoomClickKOtlinAndroidViewViewOnClickListener == null) ? (closeLiveRoomClickKOtlinAndroidViewViewOnClickListener = new CloseLiveRoomClickListener()) : (closeLiveRoomClickKOtlinAndroidViewViewOnClickListener)).setValue(activity));
            }
            // 0xbe3 combines all roomViewModel bits (0, 1, 5, 6, 7, 8) with activity and
            // invalidateAll. The view model is read once here and shared by the sub-blocks below.
            if ((dirtyFlags & 0xbe3L) != 0) {

                if (activity != null) {
                    // read activity.roomViewModel
                    activityRoomViewModel = activity.getRoomViewModel();
                }

                // Runs for frontCoverImage changes (0x1), a new activity, or full invalidation.
                if ((dirtyFlags & 0xa01L) != 0) {

                    if (activityRoomViewModel != null) {
                        // read activity.roomViewModel.frontCoverImage
                        activityRoomViewModelFrontCoverImage = activityRoomViewModel.isShowingFrontCoverImage();
                    }
                    // Moves the slot 0 observer to the current LiveData, so a LiveData from an
                    // earlier view model stops triggering this binding; passing null leaves slot 0
                    // with no observer. LiveData is only observed once a lifecycle owner has been
                    // set.
                    updateLiveDataRegistration(0, activityRoomViewModelFrontCoverImage);

                    if (activityRoomViewModelFrontCoverImage != null) {
                        // read activity.roomViewModel.frontCoverImage.getValue()
                        activityRoomViewModelFrontCoverImageGetValue = activityRoomViewModelFrontCoverImage.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                    // hides the cover: null gives false, which gives View.GONE.
                    activityRoomViewModelFrontCoverImageGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(activityRoomViewModelFrontCoverImageGetValue);
                    if ((dirtyFlags & 0xa01L) != 0) {
                        // Records the branch taken in the local copy of the flags: 0x8000 for
                        // true, 0x4000 for false.
                        dirtyFlags |= activityRoomViewModelFrontCoverImageGetValueTrue ? 0x8000L : 0x4000L;
                    }

                    // read activity.roomViewModel.frontCoverImage.getValue() == true ? View.VISIBLE : View.GONE
                    activityRoomViewModelFrontCoverImageGetValueTrueViewVISIBLEViewGONE = (activityRoomViewModelFrontCoverImageGetValueTrue) ? (View.VISIBLE) : (View.GONE);
                }
                // Runs for heatCount changes (0x2), a new activity, or full invalidation.
                if ((dirtyFlags & 0xa02L) != 0) {

                    if (activityRoomViewModel != null) {
                        // read activity.roomViewModel.heatCount
                        activityRoomViewModelHeatCount = activityRoomViewModel.getLiveRoomHot();
                    }
                    // Slot 1 follows getLiveRoomHot, and its changes come back through
                    // onFieldChange case 1.
                    updateLiveDataRegistration(1, activityRoomViewModelHeatCount);

                    if (activityRoomViewModelHeatCount != null) {
                        // read activity.roomViewModel.heatCount.getValue()
                        activityRoomViewModelHeatCountGetValue = activityRoomViewModelHeatCount.getValue();
                    }

                    // The heat value is passed as the format argument to liveroom_heat_count using
                    // mboundView5's resources; a missing LiveData or value is passed as a null
                    // argument.
                    hostRootViewResourcesLiveroomHeatCountActivityRoomViewModelHeatCountGetValue = this.mboundView5.getResources().getString(R.string.liveroom_heat_count, activityRoomViewModelHeatCountGetValue);
                }
                // Runs for KO list changes (0x20), a new activity, or full invalidation.
                if ((dirtyFlags & 0xa20L) != 0) {

                    if (activityRoomViewModel != null) {
                        // read activity.roomViewModel.roomKOListBean
                        activityRoomViewModelRoomKOListBean = activityRoomViewModel.getLiveRoomKOList();
                    }
                    updateLiveDataRegistration(5, activityRoomViewModelRoomKOListBean);

                    if (activityRoomViewModelRoomKOListBean != null) {
                        // read activity.roomViewModel.roomKOListBean.getValue()
                        activityRoomViewModelRoomKOListBeanGetValue = activityRoomViewModelRoomKOListBean.getValue();
                    }

                    // total is read only when the list entity exists; otherwise null is passed to
                    // liveroom_total_class_count.
                    if (activityRoomViewModelRoomKOListBeanGetValue != null) {
                        // read activity.roomViewModel.roomKOListBean.getValue().total
                        activityRoomViewModelRoomKOListBeanGetValueTotal = activityRoomViewModelRoomKOListBeanGetValue.getTotal();
                    }

                    hostRootViewResourcesLiveroomTotalClassCountActivityRoomViewModelRoomKOListBeanGetValueTotal = this.mboundView13.getResources().getString(R.string.liveroom_total_class_count, activityRoomViewModelRoomKOListBeanGetValueTotal);
                }
                // Runs for liveDetail changes (0x40), a new activity, or full invalidation.
                if ((dirtyFlags & 0xa40L) != 0) {

                    if (activityRoomViewModel != null) {
                        // read activity.roomViewModel.liveDetail
                        activityRoomViewModelLiveDetail = activityRoomViewModel.getLiveDetailEntity();
                    }
                    updateLiveDataRegistration(6, activityRoomViewModelLiveDetail);

                    if (activityRoomViewModelLiveDetail != null) {
                        // read activity.roomViewModel.liveDetail.getValue()
                        activityRoomViewModelLiveDetailGetValue = activityRoomViewModelLiveDetail.getValue();
                    }

                    // All four detail fields come from the same entity. If it is null they all
                    // stay null, so the avatar, teacher name, lesson name and tag are all bound
                    // from null on this pass.
                    if (activityRoomViewModelLiveDetailGetValue != null) {
                        // read activity.roomViewModel.liveDetail.teacherName
                        activityRoomViewModelLiveDetailTeacherName = activityRoomViewModelLiveDetailGetValue.getTeacherName();
                        // read activity.roomViewModel.liveDetail.tagName
                        activityRoomViewModelLiveDetailTagName = activityRoomViewModelLiveDetailGetValue.getTagName();
                        // read activity.roomViewModel.liveDetail.name
                        activityRoomViewModelLiveDetailName = activityRoomViewModelLiveDetailGetValue.getName();
                        // read activity.roomViewModel.liveDetail.teacherImgUrl
                        activityRoomViewModelLiveDetailTeacherImgUrl = activityRoomViewModelLiveDetailGetValue.getTeacherImgUrl();
                    }

                    // The lesson name is formatted even when it is null, so vlrTextLessonName
                    // always shows the resource text.
                    hostRootViewResourcesLiveroomLessonNameActivityRoomViewModelLiveDetailName = this.vlrTextLessonName.getResources().getString(R.string.liveroom_lesson_name, activityRoomViewModelLiveDetailName);
                }
                // Runs for statusObservable changes (0x80), a new activity, or full invalidation.
                if ((dirtyFlags & 0xa80L) != 0) {

                    if (activityRoomViewModel != null) {
                        // read activity.roomViewModel.statusObservable
                        activityRoomViewModelStatusObservable = activityRoomViewModel.getFrontCoverVisible();
                    }
                    // Uses updateRegistration rather than the LiveData variant because
                    // statusObservable is an ObservableBoolean, which notifies without a lifecycle
                    // owner.
                    updateRegistration(7, activityRoomViewModelStatusObservable);

                    // With no view model or observable the value stays false, which turns into
                    // View.GONE for vlrTextMemberPrice.
                    if (activityRoomViewModelStatusObservable != null) {
                        // read activity.roomViewModel.statusObservable.get()
                        activityRoomViewModelStatusObservableGet = activityRoomViewModelStatusObservable.get();
                    }
                    if ((dirtyFlags & 0xa80L) != 0) {
                        // Records the branch in the local flags: 0x2000 when the status is true,
                        // 0x1000 when false.
                        dirtyFlags |= activityRoomViewModelStatusObservableGet ? 0x2000L : 0x1000L;
                    }

                    // read activity.roomViewModel.statusObservable.get() == false ? View.GONE : View.VISIBLE
                    activityRoomViewModelStatusObservableGetBooleanFalseViewGONEViewVISIBLE = ((activityRoomViewModelStatusObservableGet) == (false)) ? (View.GONE) : (View.VISIBLE);
                }
                // 0xb00 means keyboardText (0x100), a new activity, or full invalidation.
                if ((dirtyFlags & 0xb00L) != 0) {

                    if (activityRoomViewModel != null) {
                        // read activity.roomViewModel.keyboardText
                        activityRoomViewModelKeyboardText = activityRoomViewModel.getKeyBoardText();
                    }
                    // Slot 8 watches the same LiveData that inputEditTextandroidTextAttrChanged
                    // writes to, which completes the two-way link.
                    updateLiveDataRegistration(8, activityRoomViewModelKeyboardText);

                    if (activityRoomViewModelKeyboardText != null) {
                        // read activity.roomViewModel.keyboardText.getValue()
                        activityRoomViewModelKeyboardTextGet = activityRoomViewModelKeyboardText.getValue();
                    }
                }
            }
            // The rush buy course comes from a separate view model, rushBuyCourseVModel, so it has
            // its own group, 0xa08.
            if ((dirtyFlags & 0xa08L) != 0) {

                if (activity != null) {
                    // read activity.rushBuyCourseVModel
                    activityRushBuyCourseVModel = activity.getRushBuyCourseVModel();
                }
                if (activityRushBuyCourseVModel != null) {
                    // read activity.rushBuyCourseVModel.rushBuyCourse
                    activityRushBuyCourseVModelRushBuyCourseData = activityRushBuyCourseVModel.getRushEntity();
                }
                // Slot 3 follows getRushEntity; a null view model leaves the slot unobserved and
                // the course null.
                updateLiveDataRegistration(3, activityRushBuyCourseVModelRushBuyCourseData);

                if (activityRushBuyCourseVModelRushBuyCourseData != null) {
                    // read activity.rushBuyCourseVModel.rushBuyCourse.getValue()
                    activityRushBuyCourseVModelRushBuyCourse = activityRushBuyCourseVModelRushBuyCourseData.getValue();
                }
            }
            // The lottery state comes from getLotteryVModel and has its own group, 0xa10.
            if ((dirtyFlags & 0xa10L) != 0) {

                if (activity != null) {
                    // read activity.activityLotteryVModel
                    activityActivityLotteryVModel = activity.getLotteryVModel();
                }
                if (activityActivityLotteryVModel != null) {
                    // read activity.activityLotteryVModel.lotteryState
                    activityActivityLotteryVModelLotteryState = activityActivityLotteryVModel.isShowBox();
                }
                // Slot 4 follows isShowBox, and its changes come back through onFieldChange case
                // 4.
                updateLiveDataRegistration(4, activityActivityLotteryVModelLotteryState);

                if (activityActivityLotteryVModelLotteryState != null) {
                    // read activity.activityLotteryVModel.lotteryState.getValue()
                    activityActivityLotteryVModelLotteryStateGetValue = activityActivityLotteryVModelLotteryState.getValue();
                }

                // A null or empty lotteryState becomes false before it is used for mboundView10's
                // visibility.
                activityActivityLotteryVModelLotteryStateGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(activityActivityLotteryVModelLotteryStateGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa00L) != 0) {

            // Listeners are written only when the activity changes or on full invalidation,
            // because they depend on nothing else.
            this.chooseRoomButton.setOnClickListener(activityOnChooseLiveRoomClick);
            this.closeRoomButton.setOnClickListener(activityOnCloseLiveRoomClick);
            this.inputEditText.setOnEditorActionListener(activityEditorActionListener);
            // mboundView10 and mediaBoardButton share one TodayLotteryClickListener, so both call
            // clickTodayLotteryInfo.
            this.mboundView10.setOnClickListener(activityClickTodayLotteryInfo);
            this.mboundView12.setOnClickListener(activityOnKOLessonsClick);
            this.mboundView17.setOnClickListener(activityOnThumbUpClick);
            this.mboundView6.setOnClickListener(activityOnIMIconClick);
            this.mediaBoardButton.setOnClickListener(activityClickTodayLotteryInfo);
            this.vlrButtonJumpToBottom.setOnClickListener(activityOnJumpToBottomClick);
            // The included card gets the same activity, possibly null, so its own expressions read
            // from it.
            this.rushbuyCard.setActivity((com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity) activity);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            // Both the EditText and pasteInputText show keyboardText.
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // value written back by the inverse listener does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, activityRoomViewModelKeyboardTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pasteInputText, activityRoomViewModelKeyboardTextGet);
        }
        // Only a full invalidation (flag 11) reaches this block, so the watcher and avatar style
        // are set once per invalidateAll rather than on every change.
        if ((dirtyFlags & 0x800L) != 0) {

            // Installs inputEditTextandroidTextAttrChanged as the text-change hook; without it,
            // typed text would never reach keyboardText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditTextandroidTextAttrChanged);
            // joinGroupButton gets a fixed style here, and its image is set in the liveDetail
            // block below.
            AvatarBinder.setAvatarStyle(this.joinGroupButton, true, 0, 0.0f);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            // Binds the teacher image URL to joinGroupButton, passing the dimen29 dimension for
            // both size arguments; it is read from resources on each pass through this block.
            AvatarBinder.bindAvatar(this.joinGroupButton, ((java.lang.String) activityRoomViewModelLiveDetailTeacherImgUrl), ((float)this.joinGroupButton.getResources().getDimension(R.dimen.dimen29)), ((float)this.joinGroupButton.getResources().getDimension(R.dimen.dimen29)), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ((java.lang.String) activityRoomViewModelLiveDetailTeacherName));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vlrTextLessonName, ((java.lang.String) hostRootViewResourcesLiveroomLessonNameActivityRoomViewModelLiveDetailName));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vlrTextTag, ((java.lang.String) activityRoomViewModelLiveDetailTagName));
        }
        // Front cover container visibility, computed above as VISIBLE only when frontCoverImage is
        // true.
        if ((dirtyFlags & 0xa01L) != 0) {

            this.mboundView1.setVisibility(((int) (activityRoomViewModelFrontCoverImageGetValueTrueViewVISIBLEViewGONE)));
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            // mboundView10's visibility comes from the unboxed lotteryState, so it is recomputed
            // on lottery, activity or full invalidation passes.
            this.mboundView10.setVisibility(VisibilityUtils.toVisibility(activityActivityLotteryVModelLotteryStateGetValueTrue));
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Shows the formatted total; this runs even when the total is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, ((java.lang.String) hostRootViewResourcesLiveroomTotalClassCountActivityRoomViewModelRoomKOListBeanGetValueTotal));
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // Shows the formatted heat count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ((java.lang.String) hostRootViewResourcesLiveroomHeatCountActivityRoomViewModelHeatCountGetValue));
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // vlrTextMemberPrice visibility follows statusObservable: GONE when false, VISIBLE
            // when true.
            this.vlrTextMemberPrice.setVisibility(activityRoomViewModelStatusObservableGetBooleanFalseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // Passes the current course, possibly null, into the included card before its pass
            // runs.
            this.rushbuyCard.setRushBuyCourse(activityRushBuyCourseVModelRushBuyCourse);
        }
        // Runs the included card's pass last, after it has received the activity and course above,
        // so it binds with the values from this pass.
        executeBindingsOn(rushbuyCard);
    }
    // Listener Stub Implementations
    public static class CloseLiveRoomClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; executeBindings sets it whenever a pass has a
         * non-null activity.
         */
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        /**
         * Returns null for a null activity, so the caller installs no listener; otherwise it
         * returns this, so it can be passed straight to setOnClickListener.
         */
        public CloseLiveRoomClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onCloseLiveRoomClick, for closeRoomButton; value is
            // non-null for any instance that was installed, because setValue returns null
            // otherwise.
            this.value.onCloseLiveRoomClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding chooseRoomButton clicks to onChooseLiveRoomClick.
     */
    public static class ChooseLiveRoomClickListener implements android.view.View.OnClickListener{
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        public ChooseLiveRoomClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChooseLiveRoomClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding vlrButtonJumpToBottom clicks to onJumpToBottomClick.
     */
    public static class JumpToBottomClickListener implements android.view.View.OnClickListener{
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        public JumpToBottomClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onJumpToBottomClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding mboundView17 clicks to onThumbUpClick.
     */
    public static class ThumbUpClickListener implements android.view.View.OnClickListener{
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        public ThumbUpClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThumbUpClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding mboundView12 clicks to onKOLessonsClick.
     */
    public static class KOLessonsClickListener implements android.view.View.OnClickListener{
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        public KOLessonsClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onKOLessonsClick(arg0);
        }
    }
    /**
     * Same pattern, used by both mboundView10 and mediaBoardButton and forwarding to
     * clickTodayLotteryInfo.
     */
    public static class TodayLotteryClickListener implements android.view.View.OnClickListener{
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        public TodayLotteryClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickTodayLotteryInfo(arg0);
        }
    }
    /**
     * Same pattern, forwarding mboundView6 clicks to onIMIconClick.
     */
    public static class IMIconClickListener implements android.view.View.OnClickListener{
        private com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value;
        public IMIconClickListener setValue(com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIMIconClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.roomViewModel.frontCoverImage
        flag 1 (0x2L): activity.roomViewModel.heatCount
        flag 2 (0x4L): rushbuyCard
        flag 3 (0x8L): activity.rushBuyCourseVModel.rushBuyCourse
        flag 4 (0x10L): activity.activityLotteryVModel.lotteryState
        flag 5 (0x20L): activity.roomViewModel.roomKOListBean
        flag 6 (0x40L): activity.roomViewModel.liveDetail
        flag 7 (0x80L): activity.roomViewModel.statusObservable
        flag 8 (0x100L): activity.roomViewModel.keyboardText
        flag 9 (0x200L): activity
        flag 11 (0x800L): invalidateAll
        flag 12 (0x1000L): activity.roomViewModel.statusObservable.get() is false
        flag 13 (0x2000L): activity.roomViewModel.statusObservable.get() is true
        flag 14 (0x4000L): activity.roomViewModel.frontCoverImage.getValue() is false
        flag 15 (0x8000L): activity.roomViewModel.frontCoverImage.getValue() is true
    flag mapping end*/
}
