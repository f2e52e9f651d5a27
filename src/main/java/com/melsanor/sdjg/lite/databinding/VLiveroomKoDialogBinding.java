/*
 * Base binding for v_liveroom_ko_dialog with two bindable inputs. One is a LiveData string whose
 * current value the subclass shows as a count; the other is a RecyclerView adapter it attaches to
 * the list. Setters are abstract, and getters return the stored references unchanged. inflate goes
 * to the data binding runtime with this layout's resource id, and the shorter overload defaults
 * the component.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import com.melsanor.sdjg.lite.R;

/**
 * Binds v_liveroom_ko_dialog: the recommended-courses sheet of the live room.
 */
public abstract class VLiveroomKoDialogBinding extends ViewDataBinding {
    /**
     * Its string value is what the subclass formats into the count text; with no LiveData or a
     * null value the count reads 0.
     */
    @Bindable
    protected LiveData<String> mClick;
    @Bindable
    protected Adapter<?> mData;

    protected VLiveroomKoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClick(@Nullable LiveData<String> click);

    @Nullable
    public LiveData<String> getClick() {
        return mClick;
    }

    public abstract void setData(@Nullable Adapter<?> data);

    @Nullable
    public Adapter<?> getData() {
        return mData;
    }

    @NonNull
    public static VLiveroomKoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VLiveroomKoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VLiveroomKoDialogBinding>inflateInternal(inflater, R.layout.v_liveroom_ko_dialog, root, attachToRoot, component);
    }
}
