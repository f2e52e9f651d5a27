/*
 * Keeps the home mall layout in step with a HomeMallViewModel. The provinceName field sets
 * titleText, bannerVisible shows or hides container, and showConsult shows or hides actionButton;
 * taps on titleText and actionButton call openCitySelector and startConsult. Each source has a bit
 * in pendingFlags, set under this object's lock by setViewModel (0x8), invalidateAll (0x10) or
 * onFieldChange (0x1, 0x2, 0x4). executeBindings swaps the bits out and re-reads and re-registers
 * only the observables whose own bit, the model bit or the full bit is set. It then writes only
 * the matching views, and it skips every call on the view model when the model is null.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.ui.BannerSimpleIndicator;
import com.zenvetia.core.ui.BannerVWithIndicator;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.coupon.HomeRedEnvelopesCountDownArea;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.home.HomeMallViewModel;

public class LayoutHomeMallBindingImpl extends LayoutHomeMallBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    private long pendingFlags = -1L;

    static {
        includedLayouts = null;
        // Maps the ids of the views with no binding expression to slots 4 to 7 so mapBindings can
        // find them; slots 0 to 3 hold the bound views.
        viewIdMap = new SparseIntArray();
        LayoutHomeMallBindingImpl.viewIdMap.put(ViewIds.redEnvelopesCountDownArea, 4);
        LayoutHomeMallBindingImpl.viewIdMap.put(ViewIds.banner, 5);
        LayoutHomeMallBindingImpl.viewIdMap.put(ViewIds.banner_indicator, 6);
        LayoutHomeMallBindingImpl.viewIdMap.put(ViewIds.gridMall, 7);
    }

    public LayoutHomeMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, 0 to 7, covering the bound views and the four views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private LayoutHomeMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewIdMap) {
        // localFieldCount 3 reserves slots 0 to 2 for the provinceName, bannerVisible and
        // showConsult observables used by updateRegistration.
        super(bindingComponent, root, 3, (BannerVWithIndicator)viewIdMap[5], (BannerSimpleIndicator)viewIdMap[6], (ImageButton)viewIdMap[2], (RecyclerView)viewIdMap[7], (FrameLayout)viewIdMap[3], (HomeRedEnvelopesCountDownArea)viewIdMap[4], (TextView)viewIdMap[1]);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout)viewIdMap[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // These ids are the sourceId values that _internalCallbackOnClick switches on: 2 for
        // startConsult and 1 for openCitySelector, so the two must stay in step.
        this.firstClickListener = new ViewClickListener(this, 2);
        this.secondClickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough because every mask in executeBindings includes it, so a full
            // invalidation rebinds every view and attaches both listeners again.
            this.pendingFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false without touching the binding.
        if (BindingVariables.viewModel == variableId) {
            this.setViewModel((HomeMallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeMallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets 0x8, which every data mask includes, so all three observables are re-read from
            // the new model; the listener bit stays clear.
            this.pendingFlags |= 8;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 for
        // provinceName, 1 for bannerVisible and 2 for showConsult.
        switch (localFieldId) {
            case 0 :
                return this.onTitleChanged((ObservableField)object, fieldId);
            case 1 :
                return this.onVisibilityChanged((ObservableBoolean)object, fieldId);
            case 2 :
                return this.onSecondaryFlagChanged((ObservableBoolean)object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // A notification with any other property id is ignored and returns false, so no rebind is
        // scheduled.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean visibility, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryFlagChanged(ObservableBoolean secondaryFlag, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.pendingFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps any change made during the bind
            // for the next pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        HomeMallViewModel viewModel = this.viewModel;
        ObservableBoolean secondaryFlag = null;
        String titleGet;
        boolean visibilityGet;
        boolean secondaryFlagGet;

        // flags: 0x1 title, 0x2 visibility, 0x4 secondaryFlag, 0x8 view model, 0x10 listeners
        if ((dirtyFlags & 0x1FL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.getProvinceName();
                } else {
                    title = null;
                }
                // Registering null when the model or field is null stops observation of a field
                // left from a previous model.
                this.updateRegistration(0, title);
                if (title != null) {
                    titleGet = title.get();
                } else {
                    titleGet = null;
                }
            } else {
                // These defaults never reach a view, because each view write below uses the same
                // mask as its read.
                titleGet = null;
            }
            if ((dirtyFlags & 0x1AL) != 0) {
                ObservableBoolean visibility;
                if (viewModel != null) {
                    visibility = viewModel.getBannerVisible();
                } else {
                    visibility = null;
                }
                this.updateRegistration(1, visibility);
                if (visibility != null) {
                    visibilityGet = visibility.get();
                } else {
                    visibilityGet = false;
                }
            } else {
                visibilityGet = false;
            }
            if ((dirtyFlags & 0x1CL) != 0) {
                if (viewModel != null) {
                    // secondaryFlag is declared before the branches and starts null, so a null
                    // model registers null in slot 2.
                    secondaryFlag = viewModel.getShowConsult();
                }
                this.updateRegistration(2, secondaryFlag);
                if (secondaryFlag != null) {
                    secondaryFlagGet = secondaryFlag.get();
                } else {
                    secondaryFlagGet = false;
                }
            } else {
                secondaryFlagGet = false;
            }
        } else {
            titleGet = null;
            visibilityGet = false;
            secondaryFlagGet = false;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Both listeners are final and do not depend on the model, so they are attached only
            // on a full invalidation.
            this.actionButton.setOnClickListener(firstClickListener);
            this.titleText.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0) {
            // A null model or a null showConsult field reads as false, which is passed to
            // toVisibility.
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(secondaryFlagGet));
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(visibilityGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id falls to the empty default and does nothing.
        switch(sourceId) {
            case 1: {
                HomeMallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openCitySelector();
                }
                break;
            }
            case 2: {
                HomeMallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.startConsult();
                }
                break;
            }
            default: {
            }
        }
    }
}
