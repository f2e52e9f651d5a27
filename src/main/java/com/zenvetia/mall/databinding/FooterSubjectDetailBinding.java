/*
 * Defines the typed binding for the subject detail footer. It declares no variables and exposes
 * only rootLayout, an inner LinearLayout that callers fill with child views in their own code.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for footer_subject_detail. The teachers of a subject, added by SubjectDetailFooter.
 */
public abstract class FooterSubjectDetailBinding extends ViewDataBinding {
    /**
     * The inner container taken from bindings slot 1, separate from the layout's root view. It is
     * assigned once in the constructor.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The local field count is the number of observed values; the subclass passes 0.
     */
    protected FooterSubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FooterSubjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FooterSubjectDetailBinding>inflateInternal(inflater, LayoutIds.footer_subject_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from footer_subject_detail.
     */
    public static FooterSubjectDetailBinding bind(@NonNull View view) {
        return ViewDataBinding.<FooterSubjectDetailBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.footer_subject_detail);
    }
}
