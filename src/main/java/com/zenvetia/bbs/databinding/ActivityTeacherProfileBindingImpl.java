/*
 * Drives the teacher profile screen from the activity's view model: texts for name, teaching
 * hours, favorable rate and student count, up to three tag labels, the preview image, and the
 * visibility of the player area, preview and toolbar. setActivity and six LiveData change
 * callbacks each set one bit of mDirtyFlags, and the constructor starts with the rebind-all bit.
 * executeBindings snapshots and clears the bits, re-reads only those LiveData whose own bit, the
 * activity bit or the rebind-all bit is set, re-registers each as an observer in its slot, then
 * updates only views whose inputs changed. Two extra bits record whether isResourceImage is false
 * or true, so isResourceVideo is read for the toolbar only when the image flag is false.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.binding.AvatarBinder;
import com.zenvetia.bbs.entity.teacherprofile.TPFileTeacherInfoEntity;
import com.zenvetia.core.binding.VisibilityUtils;

public class ActivityTeacherProfileBindingImpl extends ActivityTeacherProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.ko_detail_appbarLayout, 14);
        sViewsWithIds.put(ViewIds.ko_detail_collaps, 15);
        sViewsWithIds.put(ViewIds.ko_detail_top_title, 16);
        sViewsWithIds.put(ViewIds.ko_detail_player_warn, 17);
        sViewsWithIds.put(ViewIds.ko_detail_play_continue, 18);
        sViewsWithIds.put(ViewIds.ko_detail_player, 19);
        sViewsWithIds.put(ViewIds.teacher_profile_tab_layout, 20);
        sViewsWithIds.put(ViewIds.teacher_profile_viewPager, 21);
    }
    /**
     * Bound views that have no id reach this class only through these private fields, filled from
     * their slots in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityTeacherProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers every slot from 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, 0 to 5, one for each LiveData watched: resourceUrl, teacherInfo,
        // isResourceImage, teacherTags, isResourceVideo and serviceStudentNumber, in that order.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (cn.jzvd.JzvdStd) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zenvetia.core.ui.SimpleTabLayout) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (com.zenvetia.core.ui.customView.ViewPagerDynamicHeight) bindings[21]
            );
        // Tags that mapBindings used to find these views are cleared once each view is held in a
        // field.
        this.koDetailClassName.setTag(null);
        this.koDetailPlayerRelt.setTag(null);
        this.koDetailPreviewImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.teacherProfileToolbar.setTag(null);
        setRootTag(root);
        // Schedules the first pass; invalidateAll replaces the field's initial all-ones value with
        // the single rebind-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every input mask in executeBindings, so this one bit redoes
                // every read and every view update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including one set by a LiveData callback, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable belongs to this layout; any other id returns false and
        // nothing is stored.
        if (BindingIds.activity == variableId) {
            setActivity((com.zenvetia.bbs.user.profile.teacher.TeacherProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zenvetia.bbs.user.profile.teacher.TeacherProfileActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // 0x40 is in every input mask as well, so a new activity causes every view-model
            // property to be re-read and every observer to move to the new LiveData objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so these case numbers must match those slots exactly.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityVModelResourceUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityVModelTeacherInfo((androidx.lifecycle.MutableLiveData<TPFileTeacherInfoEntity>) object, fieldId);
            case 2 :
                return onChangeActivityVModelIsResourceImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityVModelTeacherTags((androidx.lifecycle.MutableLiveData<java.lang.String[]>) object, fieldId);
            case 4 :
                return onChangeActivityVModelIsResourceVideo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityVModelServiceStudentNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityVModelResourceUrl(androidx.lifecycle.MutableLiveData<java.lang.String> activityVModelResourceUrl, int fieldId) {
        // Any field id other than the whole-object one is ignored and returns false, so no rebind
        // is requested for it.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x1 matches the 0xc1 masks, so only the preview picture is loaded again.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVModelTeacherInfo(androidx.lifecycle.MutableLiveData<TPFileTeacherInfoEntity> activityVModelTeacherInfo, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x2 matches the 0xc2 masks: name, teaching hours and favorable rate, which
                // all come from the same teacherInfo value.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVModelIsResourceImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityVModelIsResourceImage, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x4 matches both 0xd4 and 0xc4, so the preview visibility and the toolbar
                // visibility are both recomputed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVModelTeacherTags(androidx.lifecycle.MutableLiveData<java.lang.String[]> activityVModelTeacherTags, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x8 matches the 0xc8 masks, which cover all three tag slots together.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVModelIsResourceVideo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityVModelIsResourceVideo, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x10 matches 0xd0 and 0xd4: the player area and the toolbar.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVModelServiceStudentNumber(androidx.lifecycle.MutableLiveData<java.lang.String> activityVModelServiceStudentNumber, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x20 matches only 0xe0, redoing just the student-number text.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that bits set by callbacks during this pass
            // cause another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String[] activityVModelTeacherTagsValue = null;
        boolean activityVModelIsResourceVideoValue1Boolean = false;
        java.lang.String activityVModelResourceUrlValue = null;
        java.lang.String javaLangStringActivityVModelTeacherInfoValueGetFavorableRate = null;
        java.lang.String javaLangStringActivityVModelTeacherInfoValueGetTeachingAge = null;
        boolean activityVModelIsResourceImageActivityVModelIsResourceVideoBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityVModelIsResourceVideo = null;
        java.lang.String javaLangStringActivityVModelTeacherInfoValueGetName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String[]> activityVModelTeacherTags = null;
        java.lang.Boolean activityVModelIsResourceVideoValue = null;
        androidx.lifecycle.MutableLiveData<com.zenvetia.bbs.entity.teacherprofile.TPFileTeacherInfoEntity> activityVModelTeacherInfo = null;
        com.zenvetia.bbs.entity.teacherprofile.TPFileTeacherInfoEntity activityVModelTeacherInfoValue = null;
        com.zenvetia.bbs.user.profile.teacher.vmodel.TPFileActivityVModel activityVModel = null;
        java.lang.String itemGetting = null;
        java.lang.String favorableRatePercent = null;
        java.lang.String javaLangStringActivityVModelServiceStudentNumberValue = null;
        java.lang.String activityVModelTeacherTagsValueInt0 = null;
        java.lang.String activityVModelTeacherTagsValueInt1 = null;
        java.lang.String activityVModelTeacherTagsValueInt2 = null;
        java.lang.String activityVModelTeacherNameLabel = null;
        // The activity is read once; each view-model value below is reached through it and stays
        // null when the activity or its view model is null.
        com.zenvetia.bbs.user.profile.teacher.TeacherProfileActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityVModelResourceUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityVModelServiceStudentNumber = null;
        java.lang.Boolean activityVModelIsResourceImageValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityVModelIsResourceImage = null;
        boolean activityVModelIsResourceImageGetValueBoolean = false;
        boolean activityVModelIsResourceVideoBoolean = false;
        boolean activityVModelTeacherTagsValueInt0Boolean = false;
        boolean activityVModelTeacherTagsValueInt1Boolean = false;
        boolean activityVModelTeacherTagsValueInt2Boolean = false;

        // 0xff covers the eight input bits; every view-model read except the isResourceVideo read
        // under 0x100 sits inside this block.
        if ((dirtyFlags & 0xffL) != 0) {



                if (activity != null) {
                    // read activity.vModel
                    activityVModel = activity.getVModel();
                }
            // Runs for rebind all, a new activity, or a resourceUrl change.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.resourceUrl
                        activityVModelResourceUrl = activityVModel.getResourceUrl();
                    }
                // Registers slot 0 even with a null LiveData, which releases the observer left on
                // a previous object.
                updateLiveDataRegistration(0, activityVModelResourceUrl);


                if (activityVModelResourceUrl != null) {
                    // read activity.vModel.resourceUrl.getValue()
                    activityVModelResourceUrlValue = activityVModelResourceUrl.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.teacherInfo
                        activityVModelTeacherInfo = activityVModel.getTeacherInfo();
                    }
                // Slot 1 follows the teacherInfo LiveData itself; changes to fields inside the
                // entity do not notify this binding.
                updateLiveDataRegistration(1, activityVModelTeacherInfo);


                if (activityVModelTeacherInfo != null) {
                    // read activity.vModel.teacherInfo.getValue()
                    activityVModelTeacherInfoValue = activityVModelTeacherInfo.getValue();
                }


                // The three entity fields are read only when a value is present; otherwise they
                // stay null.
                if (activityVModelTeacherInfoValue != null) {
                    // read activity.vModel.teacherInfo.getValue().getFavorableRate()
                    javaLangStringActivityVModelTeacherInfoValueGetFavorableRate = activityVModelTeacherInfoValue.getFavorableRate();
                    // read activity.vModel.teacherInfo.getValue().getName()
                    javaLangStringActivityVModelTeacherInfoValueGetName = activityVModelTeacherInfoValue.getName();
                    // read activity.vModel.teacherInfo.getValue().getTeachingAge()
                    javaLangStringActivityVModelTeacherInfoValueGetTeachingAge = activityVModelTeacherInfoValue.getTeachingAge();
                }


                // read (activity.vModel.teacherInfo.getValue().getFavorableRate()) + (%)
                favorableRatePercent = (javaLangStringActivityVModelTeacherInfoValueGetFavorableRate) + ("%");
                // read (activity.vModel.teacherInfo.getValue().getTeachingAge()) + (小时)
                itemGetting = (javaLangStringActivityVModelTeacherInfoValueGetTeachingAge) + ("小时");
            }
            // This mask also includes isResourceVideo's bit, because the toolbar result below
            // depends on both flags.
            if ((dirtyFlags & 0xd4L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.isResourceImage
                        activityVModelIsResourceImage = activityVModel.isResourceImage();
                    }
                updateLiveDataRegistration(2, activityVModelIsResourceImage);


                if (activityVModelIsResourceImage != null) {
                    // read activity.vModel.isResourceImage.getValue()
                    activityVModelIsResourceImageValue = activityVModelIsResourceImage.getValue();
                }


                // read activity.vModel.isResourceImage.getValue()
                activityVModelIsResourceImageGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelIsResourceImageValue);
                // Records which way the image flag went: 0x200 for true, 0x100 for false;
                // safeUnbox has already turned a missing value into false.
                if((dirtyFlags & 0xd4L) != 0) {
                    if(activityVModelIsResourceImageGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Only three fixed positions are read, so tags past index 2 are never shown.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.teacherTags
                        activityVModelTeacherTags = activityVModel.getTeacherTags();
                    }
                updateLiveDataRegistration(3, activityVModelTeacherTags);


                if (activityVModelTeacherTags != null) {
                    // read activity.vModel.teacherTags.getValue()
                    activityVModelTeacherTagsValue = activityVModelTeacherTags.getValue();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    // getFromArray yields null for an index past the end, so a two-element array
                    // leaves the third tag null.
                    if(activityVModelTeacherTagsValue != null) {
                        // read activity.vModel.teacherTags.getValue()[1]
                        activityVModelTeacherTagsValueInt1 = getFromArray(activityVModelTeacherTagsValue, 1);
                        // read activity.vModel.teacherTags.getValue()[0]
                        activityVModelTeacherTagsValueInt0 = getFromArray(activityVModelTeacherTagsValue, 0);
                        // read activity.vModel.teacherTags.getValue()[2]
                        activityVModelTeacherTagsValueInt2 = getFromArray(activityVModelTeacherTagsValue, 2);
                    }
                }


                // read activity.vModel.teacherTags.getValue()[1] != null
                activityVModelTeacherTagsValueInt1Boolean = (activityVModelTeacherTagsValueInt1) != (null);


                // read activity.vModel.teacherTags.getValue()[0] != null
                activityVModelTeacherTagsValueInt0Boolean = (activityVModelTeacherTagsValueInt0) != (null);


                // read activity.vModel.teacherTags.getValue()[2] != null
                activityVModelTeacherTagsValueInt2Boolean = (activityVModelTeacherTagsValueInt2) != (null);
            }
            // teacherName is read directly rather than through LiveData, so its text updates only
            // when the activity is set or everything is rebound.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.teacherName
                        activityVModelTeacherNameLabel = activityVModel.getTeacherName();
                    }
            }
            // This value feeds the player area; the toolbar uses a separate copy read under the
            // 0x100 bit.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.isResourceVideo
                        activityVModelIsResourceVideo = activityVModel.isResourceVideo();
                    }
                updateLiveDataRegistration(4, activityVModelIsResourceVideo);


                if (activityVModelIsResourceVideo != null) {
                    // read activity.vModel.isResourceVideo.getValue()
                    activityVModelIsResourceVideoValue = activityVModelIsResourceVideo.getValue();
                }


                // read activity.vModel.isResourceVideo.getValue()
                activityVModelIsResourceVideoBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelIsResourceVideoValue);
            }
            // Runs for rebind all, a new activity, or a serviceStudentNumber change.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (activityVModel != null) {
                        // read activity.vModel.serviceStudentNumber
                        activityVModelServiceStudentNumber = activityVModel.getServiceStudentNumber();
                    }
                updateLiveDataRegistration(5, activityVModelServiceStudentNumber);


                if (activityVModelServiceStudentNumber != null) {
                    // read activity.vModel.serviceStudentNumber.getValue()
                    javaLangStringActivityVModelServiceStudentNumberValue = activityVModelServiceStudentNumber.getValue();
                }
            }
        }
        // Runs only when isResourceImage was false; reading isResourceVideo again and
        // re-registering slot 4 keeps the toolbar tied to the video flag.
        if ((dirtyFlags & 0x100L) != 0) {

                if (activityVModel != null) {
                    // read activity.vModel.isResourceVideo
                    activityVModelIsResourceVideo = activityVModel.isResourceVideo();
                }
                updateLiveDataRegistration(4, activityVModelIsResourceVideo);


                if (activityVModelIsResourceVideo != null) {
                    // read activity.vModel.isResourceVideo.getValue()
                    activityVModelIsResourceVideoValue = activityVModelIsResourceVideo.getValue();
                }


                // read activity.vModel.isResourceVideo.getValue()
                activityVModelIsResourceVideoValue1Boolean = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelIsResourceVideoValue);
        }
        // Example: image false and video true sets 0x100, value1Boolean becomes true, so the
        // toolbar flag is true; image true gives true without the video value being read.
        if ((dirtyFlags & 0xd4L) != 0) {

                // read activity.vModel.isResourceImage.getValue() ? true : activity.vModel.isResourceVideo.getValue()
                activityVModelIsResourceImageActivityVModelIsResourceVideoBoolean = ((activityVModelIsResourceImageGetValueBoolean) ? (true) : (activityVModelIsResourceVideoValue1Boolean));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.koDetailClassName, javaLangStringActivityVModelTeacherInfoValueGetName);
            // itemGetting is the teaching age followed by a fixed suffix, and favorableRatePercent
            // the rate followed by a percent sign, so a rate of 98 shows as 98%.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, itemGetting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, favorableRatePercent);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The player area follows isResourceVideo alone; a null value unboxes to false.
            this.koDetailPlayerRelt.setVisibility(VisibilityUtils.toVisibility(activityVModelIsResourceVideoBoolean));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Visibility here follows isResourceImage only, while the picture itself is loaded
            // below under the resourceUrl bit.
            this.koDetailPreviewImg.setVisibility(VisibilityUtils.toVisibility(activityVModelIsResourceImageGetValueBoolean));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Loads the resource URL into the preview view whether or not the view is currently
            // visible.
            AvatarBinder.bindAvatar(this.koDetailPreviewImg, activityVModelResourceUrlValue, 0.0f, 0.0f, null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, javaLangStringActivityVModelServiceStudentNumberValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // This text comes from getTeacherName, not from teacherInfo, so it can differ from the
            // name shown in koDetailClassName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activityVModelTeacherNameLabel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Each tag's text and visibility come from the same slot; image view 6 follows tag 1
            // and image view 8 follows tag 2. Example: tags a and b show both texts and image view
            // 6, while image view 8 and text 9 get the null-tag visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activityVModelTeacherTagsValueInt0);
            this.mboundView5.setVisibility(VisibilityUtils.toVisibility(activityVModelTeacherTagsValueInt0Boolean));
            this.mboundView6.setVisibility(VisibilityUtils.toVisibility(activityVModelTeacherTagsValueInt1Boolean));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, activityVModelTeacherTagsValueInt1);
            this.mboundView7.setVisibility(VisibilityUtils.toVisibility(activityVModelTeacherTagsValueInt1Boolean));
            this.mboundView8.setVisibility(VisibilityUtils.toVisibility(activityVModelTeacherTagsValueInt2Boolean));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, activityVModelTeacherTagsValueInt2);
            this.mboundView9.setVisibility(VisibilityUtils.toVisibility(activityVModelTeacherTagsValueInt2Boolean));
        }
        if ((dirtyFlags & 0xd4L) != 0) {

            // The toolbar is shown by the combined image-or-video value computed above.
            this.teacherProfileToolbar.setVisibility(VisibilityUtils.toVisibility(activityVModelIsResourceImageActivityVModelIsResourceVideoBoolean));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.vModel.resourceUrl
        flag 1 (0x2L): activity.vModel.teacherInfo
        flag 2 (0x4L): activity.vModel.isResourceImage
        flag 3 (0x8L): activity.vModel.teacherTags
        flag 4 (0x10L): activity.vModel.isResourceVideo
        flag 5 (0x20L): activity.vModel.serviceStudentNumber
        flag 6 (0x40L): activity
        flag 7 (0x80L): rebind all
        flag 8 (0x100L): activity.vModel.isResourceImage.getValue() is false
        flag 9 (0x200L): activity.vModel.isResourceImage.getValue() is true
    flag mapping end*/
}
