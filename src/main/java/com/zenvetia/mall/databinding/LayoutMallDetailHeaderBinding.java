/*
 * Base binding for the mall detail header layout, with no variables; its constructor forwards the
 * component, the root and the observable slot count to ViewDataBinding.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.mall.detail.MallSubjectLayout;

public abstract class LayoutMallDetailHeaderBinding extends ViewDataBinding {

    protected LayoutMallDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , MallSubjectLayout layoutSubject
        , TextView majorNameHeader
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
