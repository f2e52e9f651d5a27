/*
 * Fills the group detail screen from a GroupPageInfoEntity. The first three entries of its member
 * list become the owner, left and right text views, and its image URL goes to the avatar. Setting
 * the entity, or a field change it reports, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose mask matches.
 * The same entity is passed down to the included scrolling-layout binding, whose pending bindings
 * run at the end of each pass; invalidation, pending checks and the lifecycle owner are forwarded
 * to that child too.
 */
package com.zenvetia.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.message.BindingVariables;
import com.zenvetia.message.entity.GroupPageInfoEntity;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.LayoutIds;

import java.util.List;

public class ActivityGroupDetailLayoutBindingImpl extends ActivityGroupDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots. Slot 0, the root, includes group_detail_scrolling_layout, whose
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"group_detail_scrolling_layout"},
            new int[] {5},
            new int[] {LayoutIds.group_detail_scrolling_layout});
        // App bar, collapsing layout and toolbar are found by id into slots 6 to 8. Slots 1 to 4
        // hold the tagged avatar, owner, left and right views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar, 6);
        sViewsWithIds.put(ViewIds.toolbar_layout, 7);
        sViewsWithIds.put(ViewIds.group_detail_toolbar, 8);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @Nullable
    private final com.zenvetia.message.databinding.GroupDetailScrollingLayoutBinding scrollingLayoutBinding;

    public ActivityGroupDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the nine-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGroupDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: registration slot 0, used for the page entity.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            );
        // Clears the tags left on these views for binding lookup, now that they are held as
        // fields.
        this.leftMemberView.setTag(null);
        this.ownerView.setTag(null);
        this.avatarView.setTag(null);
        this.rightMemberView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        this.scrollingLayoutBinding = (com.zenvetia.message.databinding.GroupDetailScrollingLayoutBinding) bindings[5];
        setContainedBinding(this.scrollingLayoutBinding);
        setRootTag(root);
        // Starts with every output dirty so the first pass fills all views and the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone falls inside every mask in executeBindings (0xf, 0xd, 0xb, 0x9), so
                // all views are refreshed.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, because its own views are not covered by this
        // binding's flags.
        scrollingLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the included layout also counts, since it is applied only through
        // this binding's executeBindings.
        if (scrollingLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the pageInfo id is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (BindingVariables.pageInfo == variableId) {
            setPageInfo((com.zenvetia.message.entity.GroupPageInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageInfo(@Nullable com.zenvetia.message.entity.GroupPageInfoEntity PageInfo) {
        // Moves the property-change listener from the old entity to the new one in slot 0, so
        // later changes inside the entity arrive through onFieldChange.
        updateRegistration(0, PageInfo);
        this.mPageInfo = PageInfo;
        synchronized(this) {
            // Bit 0 marks a whole replacement and lies in every mask, so all views and the child
            // are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.pageInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.scrollingLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePageInfo((com.zenvetia.message.entity.GroupPageInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageInfo(com.zenvetia.message.entity.GroupPageInfoEntity PageInfo, int fieldId) {
        // Returning true asks for a rebind. Each recognised field sets its own bit, so
        // executeBindings touches only the views that field affects.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.ownerName) {
            // An ownerName change sets bit 1. That bit is in mask 0xb only, so the avatar image
            // reloads while the member texts are left alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.owerSign) {
            // An owerSign change sets bit 2, which is in mask 0xd. The three member texts and
            // their visibilities are recomputed, but the avatar and the child are not touched.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ownerText = null;
        java.lang.String leftMemberText = null;
        java.lang.String rightMemberText = null;
        int ownerVisibility = 0;
        int leftMemberVisibility = 0;
        int rightMemberVisibility = 0;
        com.zenvetia.message.entity.GroupPageInfoEntity pageInfo = mPageInfo;
        java.lang.String pageInfoImageUrl = null;

        // Mask 0xf covers all four bits, so the entity's values are read only when at least one
        // bit is set.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                List<GroupPageInfoEntity.DistributeEntity> pageInfoMember = null;
                if (pageInfo != null) {
                    // read pageInfo.member
                    pageInfoMember = pageInfo.getMember();
                }

                GroupPageInfoEntity.DistributeEntity firstMember = null;
                GroupPageInfoEntity.DistributeEntity secondMember = null;
                GroupPageInfoEntity.DistributeEntity thirdMember = null;
                if (pageInfoMember != null) {
                    // getFromList returns null for an index past the end of the list. With two
                    // members, the third stays null and the right view is hidden.
                    firstMember = getFromList(pageInfoMember, 0);
                    thirdMember = getFromList(pageInfoMember, 2);
                    secondMember = getFromList(pageInfoMember, 1);
                }

                java.lang.String firstMemberRemark = null;
                java.lang.String firstMemberScore = null;
                if (firstMember != null) {
                    firstMemberRemark = firstMember.mRemark;
                    firstMemberScore = firstMember.mScore;
                }
                java.lang.String thirdMemberRemark = null;
                java.lang.String thirdMemberScore = null;
                if (thirdMember != null) {
                    thirdMemberRemark = thirdMember.mRemark;
                    thirdMemberScore = thirdMember.mScore;
                }
                java.lang.String secondMemberRemark = null;
                java.lang.String secondMemberScore = null;
                if (secondMember != null) {
                    secondMemberRemark = secondMember.mRemark;
                    secondMemberScore = secondMember.mScore;
                }

                boolean firstMemberRemarkNull = firstMemberRemark == null;
                // Remark and score are joined by string concatenation: remark "A" and score "12"
                // give "A12". With a null remark the text is still built, but the view is hidden
                // below.
                ownerText = firstMemberRemark + firstMemberScore;
                boolean thirdMemberRemarkNull = thirdMemberRemark == null;
                rightMemberText = thirdMemberRemark + thirdMemberScore;
                boolean secondMemberRemarkNull = secondMemberRemark == null;
                // The second list entry fills the left view and the third the right view, so list
                // order decides placement.
                leftMemberText = secondMemberRemark + secondMemberScore;

                if((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= firstMemberRemarkNull ? 0x20L : 0x10L;
                }
                if((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= thirdMemberRemarkNull ? 0x200L : 0x100L;
                }
                if((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= secondMemberRemarkNull ? 0x80L : 0x40L;
                }

                // a member without a remark is hidden
                ownerVisibility = firstMemberRemarkNull ? View.GONE : View.VISIBLE;
                leftMemberVisibility = secondMemberRemarkNull ? View.GONE : View.VISIBLE;
                rightMemberVisibility = thirdMemberRemarkNull ? View.GONE : View.VISIBLE;
            }

            // The image URL is read only for mask 0xb (replacement, ownerName change or
            // invalidation). With a null entity it stays null.
            if ((dirtyFlags & 0xbL) != 0 && pageInfo != null) {
                // read pageInfo.imageUrl
                pageInfoImageUrl = pageInfo.getImageUrl();
            }
        }
        // These views are written only when mask 0xd is dirty. An ownerName change (0x2) skips
        // this block and runs only the image load below.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.leftMemberView, leftMemberText);
            this.leftMemberView.setVisibility(leftMemberVisibility);
            TextViewBindingAdapter.setText(this.ownerView, ownerText);
            this.ownerView.setVisibility(ownerVisibility);
            TextViewBindingAdapter.setText(this.rightMemberView, rightMemberText);
            this.rightMemberView.setVisibility(rightMemberVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passes the URL, which is null when the entity or its URL is missing, to the shared
            // image loader with fixed extra arguments.
            VisibilityUtils.loadImage(this.avatarView, pageInfoImageUrl, 0.0F, 0.0F, null);
        }
        // Mask 0x9 means only a replacement or a full invalidation pushes the entity to the child.
        // Field changes reach the child through its own registration on the same entity.
        if ((dirtyFlags & 0x9L) != 0) {
            this.scrollingLayoutBinding.setPageInfo(pageInfo);
        }
        // Runs the child's pending bindings after it has received the entity, so both layouts show
        // the same data at the end of the pass.
        executeBindingsOn(scrollingLayoutBinding);
    }
    // dirty flags: bit 0 page info, bits 1-2 its fields, bit 3 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
