/*
 * Abstract binding for the header_home_learn layout, exposing the live image and live list views
 * and holding the HomeLearnViewModel whose live course list drives which of them is visible.
 * inflate goes through ViewDataBinding.inflateInternal with this layout id. The subclass reads the
 * model and updates the views on each rebind.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public abstract class HeaderHomeLearnBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel is called; the subclass reads its live course list on each
     * bind.
     */
    @Bindable
    protected HomeLearnViewModel mViewModel;

    @NonNull
    public final ImageView liveImage;
    @NonNull
    public final LinearLayout liveList;

    /**
     * Receives views the subclass located; only liveImage and liveList are kept as fields.
     */
    protected HeaderHomeLearnBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView
            liveImage, LinearLayout liveList, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveImage = liveImage;
        this.liveList = liveList;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable HomeLearnViewModel newViewModel);

    @Nullable
    public HomeLearnViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HeaderHomeLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderHomeLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderHomeLearnBinding>inflateInternal(inflater, R.layout.header_home_learn, root,
                attachToRoot, component);
    }
}
