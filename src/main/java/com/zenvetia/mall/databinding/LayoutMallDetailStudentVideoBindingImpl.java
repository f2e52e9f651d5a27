/*
 * Implements the student video binding. It observes the view model's story field, its story flag
 * and the story entity currently held in that field, and sets a mask bit as each one changes.
 * executeBindings reads and clears the mask, shows or hides the content layout from the flag, and
 * loads the cover and story name from the current story. On a full refresh it also attaches three
 * click listeners. Clicks come back through _internalCallbackOnClick: id 1 calls onPlayClick,
 * while ids 2 and 3 pass the current story to onStoryClick.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.entity.StuStoryEntity;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.mall.detail.StudentVideoViewModel;

public class LayoutMallDetailStudentVideoBindingImpl extends LayoutMallDetailStudentVideoBinding implements ViewClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps tv_title to slot 5, which is passed to the base constructor as the title view.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final TextView actionButton;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final SimpleDraweeView coverImage;
    @Nullable
    private final View.OnClickListener firstClickListener;
    /**
     * Bit 1 is the story field, 2 the story flag, 4 a whole-entity change, 8 a new view model, 16
     * the cover URL, 32 the story name and 64 a full refresh. The mask is -1 until invalidateAll
     * sets it to 64.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;

    static {
        viewIdMap.put(ViewIds.tv_title, 5);
    }

    public LayoutMallDetailStudentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 view slots; tv_title is found through the id map and the other views through their
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onStoryChanged((ObservableField) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onStoryFlagChanged((ObservableBoolean) obj, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onStoryEntityChanged((StuStoryEntity) obj, fieldId);
    }

    private boolean onStoryChanged(ObservableField<StuStoryEntity> observableField, int fieldId) {
        if (fieldId != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onStoryFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * A whole-entity notice sets bit 4 and refreshes both the cover and the name. A coverUrl
     * notice (bit 16) reloads only the image, and a storyName notice (bit 32) updates only the
     * text. Other ids return false.
     */
    private boolean onStoryEntityChanged(StuStoryEntity observable, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BindingVariables.coverUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != BindingVariables.storyName) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    StudentVideoViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        ObservableField<StuStoryEntity> storyField = viewModel.getStoryField();
                        if (storyField != null) {
                            viewModel.onStoryClick(storyField.get());
                        }
                    }
                }
            } else {
                StudentVideoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    ObservableField<StuStoryEntity> storyField = viewModel.getStoryField();
                    if (storyField != null) {
                        viewModel.onStoryClick(storyField.get());
                    }
                }
            }
        } else {
            StudentVideoViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onPlayClick();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and the clear happen together, so bits set by observers during the update
            // survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StudentVideoViewModel viewModel = this.mViewModel;
        String coverUrl;
        String storyName;
        boolean showContent;
        // 127 covers all seven bits.
        if ((dirtyFlags & 127) != 0) {
            // 125 is every bit except 2. The story is looked up again when the view model, the
            // field, the entity or either of its two properties changed.
            if ((dirtyFlags & 125) != 0) {
                ObservableField<StuStoryEntity> storyField;
                if (viewModel != null) {
                    storyField = viewModel.getStoryField();
                } else {
                    storyField = null;
                }
                // The observer follows the current field. When that field later holds another
                // story, bit 1 triggers a pass that re-registers slot 2 on the new entity.
                updateRegistration(0, storyField);
                StuStoryEntity story;
                if (storyField != null) {
                    story = storyField.get();
                } else {
                    story = null;
                }
                updateRegistration(2, story);
                // 93 = 1 + 4 + 8 + 16 + 64 and 109 = 1 + 4 + 8 + 32 + 64. A storyName-only change
                // (32) therefore leaves coverUrl null, and the image is not reloaded in that pass.
                coverUrl = (dirtyFlags & 93) != 0 && story != null ? story.getCoverUrl() : null;
                storyName = (dirtyFlags & 109) != 0 && story != null ? story.getStoryName() : null;
            } else {
                storyName = null;
                coverUrl = null;
            }
            // 74 = 2 + 8 + 64. A missing view model or flag counts as false and hides the content.
            if ((dirtyFlags & 74) != 0) {
                ObservableBoolean storyFlag;
                if (viewModel != null) {
                    storyFlag = viewModel.getStoryFlag();
                } else {
                    storyFlag = null;
                }
                updateRegistration(1, storyFlag);
                if (storyFlag != null) {
                    showContent = storyFlag.get();
                } else {
                    showContent = false;
                }
            } else {
                showContent = false;
            }
        } else {
            storyName = null;
            coverUrl = null;
            showContent = false;
        }
        if ((dirtyFlags & 64) != 0) {
            // The listeners are attached only on a full refresh. They need no update when the view
            // model changes, because the callback reads mViewModel at click time.
            this.actionButton.setOnClickListener(this.firstClickListener);
            this.playerContainer.setOnClickListener(this.secondClickListener);
            this.storyNameView.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 74) != 0) {
            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(showContent));
        }
        if ((dirtyFlags & 93) != 0) {
            // When there is no story, a null URL is passed to loadImage.
            VisibilityUtils.loadImage(this.coverImage, coverUrl, 0.0F, 0.0F, null);
        }
        if ((dirtyFlags & 109) != 0) {
            TextViewBindingAdapter.setText(this.storyNameView, storyName);
        }
    }

    @Override // com.zenvetia.mall.databinding.LayoutMallDetailStudentVideoBinding
    public void setViewModel(@Nullable StudentVideoViewModel viewModel) {
        // Only bit 8 is set here. The new view model's story field and flag are registered in the
        // next executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((StudentVideoViewModel) value);
        return true;
    }

    private LayoutMallDetailStudentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 observed local fields. Slots 2, 5 and 4 are the player container, the title view and
        // the story name view, which the base class receives.
        super(bindingComponent, root, 3, (FrameLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.playerContainer.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionButton = (TextView) bindings[1];
        this.actionButton.setTag(null);
        this.coverImage = (SimpleDraweeView) bindings[3];
        this.coverImage.setTag(null);
        this.storyNameView.setTag(null);
        setRootTag(root);
        // Each listener reports its id, from 1 to 3, to _internalCallbackOnClick. The first full
        // refresh attaches them to the action button, the player container and the story name
        // view.
        this.thirdClickListener = new ViewClickListener(this, 3);
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }
}
