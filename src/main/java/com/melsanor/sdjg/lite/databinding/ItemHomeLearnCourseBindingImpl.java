/*
 * Shows a course tab in one of two layouts chosen by its ifDistribution flag. setTab ORs bit 0x1,
 * setViewModel ORs 0x2 and invalidateAll sets 0x4, and each of them requests a rebind.
 * executeBindings copies and clears those bits, derives the counts, the progress text, the button
 * label, the first-lesson line and the teacher details from the tab, then sets texts, visibility
 * and the root click listener. A click runs through the single callback into the view model's
 * startStudy with the current tab.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.core.entity.TabEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public class ItemHomeLearnCourseBindingImpl extends ItemHomeLearnCourseBinding implements com.melsanor.sdjg.lite.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry ids rather than binding tags, so mapBindings fills slots 18 to
        // 20 by id; they are passed only to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_time, 18);
        sViewsWithIds.put(R.id.iv_avatar, 19);
        sViewsWithIds.put(R.id.dotline, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHomeLearnCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the tagged views at indices 0 to 17 and the id-only views at 18 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemHomeLearnCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 20 is dotline, 19 is ivAvatar, 18 is layoutTime and 1 is tabNameView; local field
        // count 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tabNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melsanor.sdjg.lite.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 mask, so the first pass binds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 282 selects tab and id 31 selects viewModel; unknown ids return false, and a wrong
        // type throws at the cast.
        if (282 == variableId) {
            setTab((TabEntity) variable);
        }
        else if (31 == variableId) {
            setViewModel((HomeLearnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTab(@Nullable TabEntity Tab) {
        this.tab = Tab;
        synchronized(this) {
            // OR keeps bits from earlier setters that are still waiting for the rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(282);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeLearnViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings checks only the 0x5 mask, so bit 0x2 alone updates no view; the
            // click callback still picks up the new view model because it reads the field at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside an existing tab object are not observed; setTab must be called again for
        // them to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass schedules
        // a fresh pass instead of losing its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.core.entity.TabEntity tab = this.tab;
        com.zenvetia.core.entity.HomeFreeTrialEntity2 tabFirstTeachUnit = null;
        java.lang.String tabTotalLessonCountString = null;
        java.lang.String tabTabName = null;
        com.zenvetia.core.entity.FreeTrialTeacherEntity tabFirstTeachUnitKoTeacher = null;
        int tabTotalLessonCount = 0;
        java.lang.String tabAttendLessonCountOfTotal = null;
        java.lang.String firstTeachUnitLessonStartTime = null;
        int tabAttendLessonCount = 0;
        boolean tabNotIfDistribution = false;
        boolean tabAttendLessonCountInt0 = false;
        java.lang.String mboundView16AndroidStringFirstLessonFirstTeachUnitLessonStartTime = null;
        java.lang.String mboundView14AndroidStringContinueStudyStartStudy = null;
        java.lang.String firstTeachUnitKoTeacherAvatar = null;
        java.lang.String firstTeachUnitKoTeacherName = null;
        boolean tabIfDistribution = false;

        // Runs when tab changed or on full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null tab the counts stay 0 and ifDistribution stays false, so the
                // non-distributed views are shown, the item is not clickable, the total reads "0"
                // and the progress reads "0/0".
                if (tab != null) {
                    // read tab.totalLessonCount
                    tabTotalLessonCount = tab.getTotalLessonCount();
                    // read tab.ifDistribution
                    tabIfDistribution = tab.getIfDistribution();
                    // read tab.attendLessonCount
                    tabAttendLessonCount = tab.getAttendLessonCount();
                    // read tab.tabName
                    tabTabName = tab.getTabName();
                    // read tab.firstTeachUnit
                    tabFirstTeachUnit = tab.getFirstTeachUnit();
                }


                // read tab.totalLessonCount + ""
                tabTotalLessonCountString = "" + tabTotalLessonCount;
                // read !tab.ifDistribution
                tabNotIfDistribution = !tabIfDistribution;
                // read tab.attendLessonCount + "/"
                tabAttendLessonCountOfTotal = tabAttendLessonCount + "/";
                // read tab.attendLessonCount > 0
                tabAttendLessonCountInt0 = tabAttendLessonCount > 0;
                // Bits 0x8 and 0x10 go only into the local copy, recording which label branch was
                // chosen.
                if((dirtyFlags & 0x5L) != 0) {
                    if(tabAttendLessonCountInt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // A null firstTeachUnit leaves lessonStartTime and the teacher as null.
                if (tabFirstTeachUnit != null) {
                    // read tab.firstTeachUnit.lessonStartTime
                    firstTeachUnitLessonStartTime = tabFirstTeachUnit.getLessonStartTime();
                    // read tab.firstTeachUnit.koTeacher
                    tabFirstTeachUnitKoTeacher = tabFirstTeachUnit.getKoTeacher();
                }
                        // read tab.attendLessonCount + "/" + tab.totalLessonCount
                        tabAttendLessonCountOfTotal = tabAttendLessonCountOfTotal + tabTotalLessonCount;
                        // read tab.attendLessonCount > 0 ? R.string.continue_study : R.string.start_study
                        mboundView14AndroidStringContinueStudyStartStudy = ((tabAttendLessonCountInt0) ? (mboundView14.getResources().getString(R.string.continue_study)) : (mboundView14.getResources().getString(R.string.start_study)));
                        // read mboundView16.getResources().getString(R.string.first_lesson) + tab.firstTeachUnit.lessonStartTime
                        mboundView16AndroidStringFirstLessonFirstTeachUnitLessonStartTime = mboundView16.getResources().getString(R.string.first_lesson) + firstTeachUnitLessonStartTime;

                // A null teacher leaves the name and avatar URL as null, and those nulls are
                // handed to setText and loadImage.
                if (tabFirstTeachUnitKoTeacher != null) {
                    // read tab.firstTeachUnit.koTeacher.name
                    firstTeachUnitKoTeacherName = tabFirstTeachUnitKoTeacher.getName();
                    // read tab.firstTeachUnit.koTeacher.avatar
                    firstTeachUnitKoTeacherAvatar = tabFirstTeachUnitKoTeacher.getAvatar();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // the whole item is clickable only for distributed courses
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback1, tabIfDistribution);
            // One set of views receives ifDistribution and the other its negation (views 9, 11,
            // 13, 15 and 17), so the two sets always get opposite flags.
            this.mboundView10.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            com.zenvetia.bbs.binding.AvatarBinder.loadImage(this.mboundView10, firstTeachUnitKoTeacherAvatar, 0.0f,
                    0.0f, null);
            this.mboundView11.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabNotIfDistribution));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, firstTeachUnitKoTeacherName);
            this.mboundView12.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView13.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabNotIfDistribution));
            // The label is continue_study once attendLessonCount is above 0 and start_study
            // otherwise; for example, a count of 0 shows start_study.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, mboundView14AndroidStringContinueStudyStartStudy);
            this.mboundView14.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView15.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabNotIfDistribution));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, mboundView16AndroidStringFirstLessonFirstTeachUnitLessonStartTime);
            this.mboundView16.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView17.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabNotIfDistribution));
            this.mboundView2.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, tabTotalLessonCountString);
            this.mboundView3.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView4.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView5.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView6.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            // Progress is attended + "/" + total; for example, 3 attended of 10 shows "3/10",
            // while mboundView3 shows "10".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, tabAttendLessonCountOfTotal);
            this.mboundView7.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView8.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabIfDistribution));
            this.mboundView9.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tabNotIfDistribution));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabNameView, tabTabName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                // localize variables for thread safety
                // tab
                com.zenvetia.core.entity.TabEntity tab = this.tab;
                // viewModel
                com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // The tab and view model are read at click time; with no view model set the click
                // does nothing, and a null tab is passed through as is.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.startStudy(tab);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
