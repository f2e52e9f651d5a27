/*
 * Abstract binding for the fragment_home_learn layout. It exposes the container, progress bar and
 * list views as fields and holds the HomeLearnViewModel that the concrete subclass reads when it
 * rebinds. Callers get an instance from inflate, which passes this layout id to
 * ViewDataBinding.inflateInternal, and then supply a model through setViewModel. View visibility
 * is not set here: the subclass works it out from the model's observable flags on each rebind.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.PostRecyclerView;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public abstract class FragmentHomeLearnBinding extends ViewDataBinding {

    /**
     * Only the subclass's setViewModel assigns this, so it stays null until a model is supplied;
     * executeBindings and the click callback read it on each pass.
     */
    @Bindable
    protected HomeLearnViewModel mViewModel;

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PostRecyclerView recyclerView;

    /**
     * Receives views the subclass has already located; only container, progressBar and
     * recyclerView are stored, and _localFieldCount tells the base class how many observable slots
     * to track.
     */
    protected FragmentHomeLearnBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView
            ivNoClassHomeLearn, RelativeLayout container, ProgressBar progressBar,
            PostRecyclerView recyclerView, TextView tvNoClassHomeLearn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind instead of touching
     * views right away.
     */
    public abstract void setViewModel(@Nullable HomeLearnViewModel newViewModel);

    @Nullable
    public HomeLearnViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHomeLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates with the library's default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeLearnBinding>inflateInternal(inflater, R.layout.fragment_home_learn,
                root, attachToRoot, component);
    }
}
