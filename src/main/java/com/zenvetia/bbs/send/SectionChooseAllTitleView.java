/*
 * Wraps a title layout in a FrameLayout: whichever constructor runs, it inflates the layout
 * through its view binding class and adds the inflated root as a child of this frame.
 */
package com.zenvetia.bbs.send;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.databinding.TitleviewChooseSectionCommonBinding;

public class SectionChooseAllTitleView extends FrameLayout {
    private TitleviewChooseSectionCommonBinding binding;

    public SectionChooseAllTitleView(@NonNull Context context) {
        super(context);
        inflateBinding(context);
    }

    public SectionChooseAllTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public SectionChooseAllTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        // With attachToParent false, inflate returns the root without a parent, so addView below
        // is the one step that places it in this frame; passing true would make that addView fail
        // because the root would already have a parent.
        binding = TitleviewChooseSectionCommonBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }
}
