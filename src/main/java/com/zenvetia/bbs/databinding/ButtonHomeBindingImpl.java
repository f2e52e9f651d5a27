/*
 * Keeps a home tab button's views in step with a HomeTabViewModel: an icon, an animation view, a
 * title, a badge text and a notice view, all inside a clickable RelativeLayout. Setting the view
 * model, or a change in any of its six observables, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the affected
 * observables, re-registers them for change events and pushes the new values to the views. Clicks
 * on the root go to the view model's onTabClick. Every read and write of mDirtyFlags happens while
 * synchronized on the binding.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.ColorResources;
import com.zenvetia.bbs.generated.callback.ClickCallback;
import com.zenvetia.core.binding.VisibilityUtils;

public class ButtonHomeBindingImpl extends ButtonHomeBinding implements ClickCallback.Listener {

    /**
     * There are no included layouts and no id-based view lookup, so mapBindings finds every bound
     * view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root RelativeLayout sits in binding slot 0 and carries the click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This single click listener is set on the root only when a full invalidation runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Collects the tagged views into a six-slot array and hands it to the private constructor.
     */
    public ButtonHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six passed to the superclass is the number of observed fields, which are
        // localFieldId 0 to 5 in onFieldChange. Array slots 1 to 5 are cast to the view types the
        // superclass takes.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clearing the tags removes the layout's binding markers from the views once they have
        // been mapped.
        this.ivIcon.setTag(null);
        this.lavBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAttention.setTag(null);
        this.tvTitle.setTag(null);
        this.viewNotice.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // Schedules the first full bind, which also attaches the click listener.
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which every apply mask in executeBindings includes, so the next pass
     * refreshes every view and the click listener. Assigning instead of OR-ing is enough, because
     * every other pending bit is covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit, whether from a setter, an observable change or
     * invalidateAll, has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the vmodel variable id is accepted; any other id returns false and changes nothing. The
     * value is cast, so an object of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.home.HomeTabViewModel) variable);
        }
        else {
            variableSet = false;
            return variableSet;
        }
        return true;
    }

    /**
     * Bit 0x40 is in every section mask of executeBindings, so a new view model, or null, makes
     * all six observables be re-read and their registrations move to the new instances. The click
     * listener is not reattached, because 0x80 is not set.
     */
    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.home.HomeTabViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings: 0 is selected, 1
     * notice, 2 badgeCount, 3 count, 4 badgeText and 5 title. A true result tells the base class
     * that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmodelShowNotice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmodelAttention((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmodelUnSelectImage((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmodelAttentionStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmodelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only when the whole observable reports a change (BindingIds._all); any other
     * field id is ignored and returns false. The five handlers below follow the same rule with
     * bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeVmodelSelected(androidx.databinding.ObservableBoolean VmodelSelected, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelShowNotice(androidx.databinding.ObservableBoolean VmodelShowNotice, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAttention(androidx.databinding.ObservableInt VmodelAttention, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelUnSelectImage(androidx.databinding.ObservableInt VmodelUnSelectImage, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAttentionStr(androidx.databinding.ObservableField<java.lang.String> VmodelAttentionStr, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelTitle(androidx.databinding.ObservableField<java.lang.String> VmodelTitle, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock first, so a change that arrives while views
     * are being updated sets fresh bits and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or an observable is null: false for the
        // booleans, 0 for the ints and null for the strings.
        boolean vmodelShowNotice = false;
        androidx.databinding.ObservableField<java.lang.String> vmodelTitle = null;
        java.lang.String vmodelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmodelAttentionStr = null;
        java.lang.String vmodelAttentionStrGet = null;
        androidx.databinding.ObservableInt vmodelUnSelectImage = null;
        int vmodelUnSelectImageGet = 0;
        int vmodelIvIconVisibleGoneVmodelSelectedGoneVmodelSelectedVisibleInvisible = 0;
        boolean vmodelSelected = false;
        int vmodelShowNoticeViewVisibleGone = 0;
        com.zenvetia.bbs.home.HomeTabViewModel vmodel = mVmodel;
        androidx.databinding.ObservableInt vmodelAttention = null;
        int vmodelLavBarVisibleGoneVmodelSelectedVisibleGoneVmodelSelectedVisibleGone = 0;
        int vmodelTvAttentionVisibleGone = 0;
        boolean vmodelAttentionVmodelAttentionInt00 = false;
        androidx.databinding.ObservableBoolean vmodelSelected1 = null;
        int vmodelTvTitleAndroidColorVmodelSelectedBlueColorVmodelSelectedTrueAndroidColor888888AndroidColor0863f2 = 0;
        androidx.databinding.ObservableBoolean vmodelShowNotice1 = null;

        // 0xff covers the six observable bits plus 0x40 and 0x80. Each section's mask combines its
        // own bit with 0x40 and 0x80, so a section runs on its own change, on a new view model or
        // on a full invalidation.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is the selected bit 0x1 plus 0x40 and 0x80. Example: if only badgeText
            // changed, dirtyFlags is 0x10, and 0x10 & 0xc1 is 0, so this section and the icon, bar
            // and title colour updates are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (vmodel != null) {
                            // read vmodel.selected
                            vmodelSelected1 = vmodel.getSelected();
                        }
                        // Points slot 0 at the current observable, or at none when it is null, so
                        // only the current view model's selected field can mark bit 0x1.
                        updateRegistration(0, vmodelSelected1);


                        if (vmodelSelected1 != null) {
                            // read vmodel.selected.get()
                            vmodelSelected = vmodelSelected1.get();
                        }
                // When selected is true, the icon becomes INVISIBLE, the animation bar VISIBLE and
                // the title takes colour _0863F2; when false it is the reverse, with colour
                // _888888. With no view model, selected reads false, so the icon shows and the bar
                // hides.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmodelSelected) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read vmodel.selected ? View.INVISIBLE : View.VISIBLE
                    vmodelIvIconVisibleGoneVmodelSelectedGoneVmodelSelectedVisibleInvisible = ((vmodelSelected) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read vmodel.selected ? View.VISIBLE : View.INVISIBLE
                    vmodelLavBarVisibleGoneVmodelSelectedVisibleGoneVmodelSelectedVisibleGone = ((vmodelSelected) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read vmodel.selected ? color 0863F2 : color 888888
                    vmodelTvTitleAndroidColorVmodelSelectedBlueColorVmodelSelectedTrueAndroidColor888888AndroidColor0863f2 = ((vmodelSelected)? (androidx.databinding.ViewDataBinding.getColorFromResource(tvTitle, ColorResources._0863F2)):(androidx.databinding.ViewDataBinding.getColorFromResource(tvTitle, ColorResources._888888)));
            }
            // Mask 0xc2 is the notice bit 0x2 plus 0x40 and 0x80; the boolean is turned into a
            // visibility value for viewNotice.
            if ((dirtyFlags & 0xc2L) != 0) {
                        if (vmodel != null) {
                            // read vmodel.notice
                            vmodelShowNotice1 = vmodel.getNotice();
                        }
                        updateRegistration(1, vmodelShowNotice1);


                        if (vmodelShowNotice1 != null) {
                            // read vmodel.notice.get()
                            vmodelShowNotice = vmodelShowNotice1.get();
                        }
                    // read (vmodel.notice).get() ? View.VISIBLE : View.GONE
                    vmodelShowNoticeViewVisibleGone = VisibilityUtils.toVisibility(vmodelShowNotice);
            }
            // Mask 0xc4: the badge text view is shown or hidden by whether badgeCount is non-zero,
            // not by its value. Example: a count of 3 gives true and a count of 0 gives false; a
            // null view model also gives false.
            if ((dirtyFlags & 0xc4L) != 0) {
                        if (vmodel != null) {
                            // read vmodel.badgeCount
                            vmodelAttention = vmodel.getBadgeCount();
                        }
                        updateRegistration(2, vmodelAttention);


                        if (vmodelAttention != null) {
                            // read vmodel.badgeCount.get()
                            vmodelAttentionVmodelAttentionInt00 = (vmodelAttention.get()) != (0);
                        }
                    // read (vmodel.badgeCount.get()) != (0) ? View.VISIBLE : View.GONE
                    vmodelTvAttentionVisibleGone = VisibilityUtils.toVisibility(vmodelAttentionVmodelAttentionInt00);
            }
            // Mask 0xc8: the int from count is passed unchanged to setImageResource for ivIcon,
            // and with no view model it stays 0.
            if ((dirtyFlags & 0xc8L) != 0) {
                        if (vmodel != null) {
                            // read vmodel.count
                            vmodelUnSelectImage = vmodel.getCount();
                        }
                        updateRegistration(3, vmodelUnSelectImage);


                        if (vmodelUnSelectImage != null) {
                            // read vmodel.count.get()
                            vmodelUnSelectImageGet = vmodelUnSelectImage.get();
                        }
            }
            // Mask 0xd0: badgeText drives only the tvAttention text. Its visibility comes from the
            // 0xc4 section, so text and visibility can be updated in different passes.
            if ((dirtyFlags & 0xd0L) != 0) {
                        if (vmodel != null) {
                            // read vmodel.badgeText
                            vmodelAttentionStr = vmodel.getBadgeText();
                        }
                        updateRegistration(4, vmodelAttentionStr);


                        if (vmodelAttentionStr != null) {
                            // read vmodel.badgeText.get()
                            vmodelAttentionStrGet = vmodelAttentionStr.get();
                        }
            }
            // Mask 0xe0 sets only the tvTitle text; its colour comes from the selected section.
            if ((dirtyFlags & 0xe0L) != 0) {
                        if (vmodel != null) {
                            // read vmodel.title
                            vmodelTitle = vmodel.getTitle();
                        }
                        updateRegistration(5, vmodelTitle);


                        if (vmodelTitle != null) {
                            // read vmodel.title.get()
                            vmodelTitleGet = vmodelTitle.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {
            // Views are written only after all reads, each guarded by the same mask as the section
            // that computed its value, so a view whose source did not change is left untouched.
            VisibilityUtils.setImageResource(this.ivIcon, vmodelUnSelectImageGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.ivIcon.setVisibility(vmodelIvIconVisibleGoneVmodelSelectedGoneVmodelSelectedVisibleInvisible);
            this.lavBar.setVisibility(vmodelLavBarVisibleGoneVmodelSelectedVisibleGoneVmodelSelectedVisibleGone);
            this.tvTitle.setTextColor(vmodelTvTitleAndroidColorVmodelSelectedBlueColorVmodelSelectedTrueAndroidColor888888AndroidColor0863f2);
        }
        // Only a full invalidation (0x80) attaches the listener. mCallback never changes, so
        // setVmodel does not need to reattach it.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttention, vmodelAttentionStrGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.tvAttention.setVisibility(vmodelTvAttentionVisibleGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmodelTitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            viewNotice.setVisibility(vmodelShowNoticeViewVisibleGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvetia.bbs.home.HomeTabViewModel vmodel = mVmodel;
        // vmodel != null
        boolean vmodelJavaLangObjectNull = false;



        // mVmodel is read once into a local before the null check, so a concurrent setVmodel
        // cannot swap it between the check and the call. sourceId is not consulted because there
        // is a single callback, and with no view model the click is ignored.
        vmodelJavaLangObjectNull = (vmodel) != (null);
        if (vmodelJavaLangObjectNull) {




            vmodel.onTabClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
