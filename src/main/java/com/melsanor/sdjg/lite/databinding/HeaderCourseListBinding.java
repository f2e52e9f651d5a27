/*
 * Abstract binding for the header_course_list layout that holds a TabEntity, whose numbers fill
 * the header texts, and a HomeCourseViewModel, which handles taps. It exposes the shake view and
 * title view as fields. inflate goes through ViewDataBinding.inflateInternal with this layout id,
 * and the two setters in the subclass schedule a rebind.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.TabEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.customview.ShakeView;
import com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel;

public abstract class HeaderCourseListBinding extends ViewDataBinding {

    /**
     * Source of the title, day label and lesson counts; it stays null until setTabEntity is
     * called.
     */
    @Bindable
    protected TabEntity mTabEntity;

    /**
     * Used only when the shake view is tapped, not when texts are drawn.
     */
    @Bindable
    protected HomeCourseViewModel mViewModel;

    @NonNull
    public final ShakeView shakeView;
    @NonNull
    public final TextView titleView;

    /**
     * Receives views the subclass located; _localFieldCount is how many observables the subclass
     * registers.
     */
    protected HeaderCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount, ShakeView
            shakeView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shakeView = shakeView;
        this.titleView = titleView;
    }

    /**
     * Implementations store the entity, mark it dirty and request a rebind.
     */
    public abstract void setTabEntity(@Nullable TabEntity newTabEntity);

    @Nullable
    public TabEntity getTabEntity() {
        return mTabEntity;
    }

    /**
     * Implementations store the model without changing any text on screen.
     */
    public abstract void setViewModel(@Nullable HomeCourseViewModel newViewModel);

    @Nullable
    public HomeCourseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HeaderCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderCourseListBinding>inflateInternal(inflater, R.layout.header_course_list, root,
                attachToRoot, component);
    }
}
