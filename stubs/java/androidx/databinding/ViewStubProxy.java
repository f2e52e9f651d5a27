// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding;

import android.view.ViewStub;

/**
 * Holds a ViewStub of a bound layout. However the stub gets inflated, the inflated layout is bound
 * (when it is a data-binding layout) and the containing binding is rerun so it can drive the new binding.
 */
public class ViewStubProxy {

    private ViewDataBinding mContainingBinding;
    private ViewDataBinding mViewDataBinding;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener((stub, inflated) -> {
            DataBindingComponent component = mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
            mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** The inflated layout's binding; null before inflation or for a layout without data binding. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
