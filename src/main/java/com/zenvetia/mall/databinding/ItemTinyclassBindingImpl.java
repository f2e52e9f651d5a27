/*
 * Keeps the views of one tiny-class list item in step with a TinyClassEntity and the category and
 * teacher objects it holds. Setters and change callbacks never touch views; they OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads the entity and writes only the views whose masks were hit. Three observed slots
 * are used: 0 for the entity, 1 for its category and 2 for its teacher, and the last two are
 * re-registered each time they are read, so changes inside them also reach onFieldChange.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.KoTeacherEntity;
import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.StringIds;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.tinyclass.PrivateClassCategory;
import com.zenvetia.mall.tinyclass.TinyClassEntity;

public class ItemTinyclassBindingImpl extends ItemTinyclassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 entity, 0x2 category object, 0x4 teacher object, 0x8 thumbnail, 0x10 title, 0x20
     * original price, 0x40 category name, 0x80 teacher name, 0x100 full refresh. Starting at -1
     * sets every bit, so work is pending even before the constructor's invalidateAll narrows it to
     * 0x100.
     */
    private long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only tiny_price is located by id; it fills slot 6 of the seven-entry array built in the
        // public constructor.
        viewIdMap.put(ViewIds.tiny_price, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public ItemTinyclassBindingImpl(@Nullable DataBindingComponent parentComponent, @NonNull View root) {
        this(parentComponent, root, mapBindings(parentComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ItemTinyclassBindingImpl(DataBindingComponent parentComponent, View root, Object[] bindings) {
        // The local field count of 3 matches observed slots 0 to 2 used by updateRegistration and
        // onFieldChange.
        super(parentComponent, root, 3, (SimpleDraweeView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3]);
        this.coverView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        this.statusView.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 is inside every mask in executeBindings, so this
            // single bit refreshes every view and makes narrower pending bits redundant.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public void setTinyClass(@Nullable TinyClassEntity tinyClass) {
        // Registering slot 0 routes later property changes on the entity to onTinyClassChange; 0x1
        // is in every view mask, so a new entity refreshes the whole item.
        updateRegistration(0, tinyClass);
        this.mTinyClass = tinyClass;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.tinyClass);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.tinyClass == variableId) {
            setTinyClass((TinyClassEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTinyClassChange((TinyClassEntity) object, fieldId);
            case 1:
                return onPrivateCategoryChange((PrivateClassCategory) object, fieldId);
            case 2:
                return onKoTeacherChange((KoTeacherEntity) object, fieldId);
        }
        return false;
    }

    private boolean onTinyClassChange(TinyClassEntity tinyClass, int fieldId) {
        // Each recognised field id adds only its own bit, so a title change (0x10) later rewrites
        // just the title view; unknown ids return false and cause no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.thumbnail) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingVariables.title) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingVariables.koTeacher) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingVariables.privateClassCategory) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.originalPrice) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onPrivateCategoryChange(PrivateClassCategory privateCategory, int fieldId) {
        // Both category bits, 0x2 and 0x40, fall only inside mask 0x143, so only timeView is
        // rewritten.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.name) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onKoTeacherChange(KoTeacherEntity koTeacher, int fieldId) {
        // 0x4 hits both the text mask 0x185 and the visibility mask 0x105, while a name change
        // (0x80) hits only 0x185, leaving visibility as it was.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingVariables.name) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means changes arriving during this pass set fresh
            // bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TinyClassEntity tinyClass = this.mTinyClass;
        String tinyClassString = null;
        String tinyClassPOriginalPricetinyClass = null;
        String tinyClassPrivateClassCategoryNa = null;
        java.lang.String koTeacherStringNameTinyClassKoTeacher = null;
        java.lang.String tinyClassTitle = null;
        boolean tinyClassHasKoTeacher = false;
        java.lang.String tinyClassKoTeacherStringNameTin = null;
        PrivateClassCategory tinyClassPrivateClassCategory = null;
        java.lang.String tinyClassThumbnail = null;
        KoTeacherEntity tinyClassKoTeacher = null;
        double tinyClassOriginalPrice = 0.0;

        // 0x1ff is all nine bits. Each block re-reads only what its mask covers; skipped locals
        // stay null or zero but are never written, since the same masks guard the writes below.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if (((dirtyFlags & 0x109L) != 0)) {
                if (tinyClass != null) {
                    // read tinyClass.thumbnail
                    tinyClassThumbnail = tinyClass.getThumbnail();
                }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                if (tinyClass != null) {
                    // read tinyClass.title
                    tinyClassTitle = tinyClass.getTitle();
                }
            }
            // Text is the origin_price string, a yen sign, then the double as Java prints it: a
            // price of 99 gives the resource text followed by ¥99.0. With no entity the price
            // stays 0.0.
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (tinyClass != null) {
                        // read tinyClass.originalPrice
                        tinyClassOriginalPrice = tinyClass.getOriginalPrice();
                    }
                    tinyClassPOriginalPricetinyClass = priceView.getResources().getString(StringIds.origin_price) + "¥" + tinyClassOriginalPrice;
            }
            if (((dirtyFlags & 0x143L) != 0)) {

                    if (tinyClass != null) {
                        // read tinyClass.privateClassCategory
                        tinyClassPrivateClassCategory = tinyClass.getPrivateClassCategory();
                    }
                    // Re-registering slot 1 moves observation to the category the entity now
                    // holds, so name changes on a swapped-in category still reach
                    // onPrivateCategoryChange.
                    updateRegistration(1, tinyClassPrivateClassCategory);


                if (tinyClassPrivateClassCategory != null) {
                    // read tinyClass.privateClassCategory.name
                    tinyClassPrivateClassCategoryNa = tinyClassPrivateClassCategory.getName();
                }
            }
            if (((dirtyFlags & 0x185L) != 0)) {

                    if (tinyClass != null) {
                        // read tinyClass.koTeacher
                        tinyClassKoTeacher = tinyClass.getKoTeacher();
                    }
                    updateRegistration(2, tinyClassKoTeacher);


                // Computed only when its own bits are dirty; after a name-only change (0x80) it
                // stays false, but it is not applied either.
                if (((dirtyFlags & 0x105L) != 0)) {
                    if (tinyClassKoTeacher != null) {
                        // the teacher line is shown only when a teacher is set
                        tinyClassHasKoTeacher = true;
                    }
                }
                if (tinyClassKoTeacher != null) {
                    // read tinyClass.koTeacher.name
                    koTeacherStringNameTinyClassKoTeacher = tinyClassKoTeacher.getName();
                }


                    // read tinyClass.koTeacher.name
                    tinyClassKoTeacherStringNameTin = koTeacherStringNameTinyClassKoTeacher;
                    // The jiaoshi string is followed directly by the teacher name, with no
                    // separator.
                    tinyClassString = countView.getResources().getString(StringIds.jiaoshi) + tinyClassKoTeacherStringNameTin;
            }
        }
        // Each write uses the same mask as its read above; a title-only change (0x10) matches only
        // 0x111, so just statusView is set.
        if ((dirtyFlags & 0x109L) != 0) {

            VisibilityUtils.setImageUrl(this.coverView, tinyClassThumbnail, 0F, 0F, null);
        }
        if ((dirtyFlags & 0x143L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, tinyClassPrivateClassCategoryNa);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, tinyClassTitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, tinyClassPOriginalPricetinyClass);
        }
        if ((dirtyFlags & 0x185L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, tinyClassString);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // countView is marked visible only when a teacher object is present; turning that
            // boolean into a visibility value is left to VisibilityUtils.
            this.countView.setVisibility(VisibilityUtils.toVisibility(tinyClassHasKoTeacher));
        }
    }
}
