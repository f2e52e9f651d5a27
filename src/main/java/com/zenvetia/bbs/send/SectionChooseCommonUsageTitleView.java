/*
 * Inflates the same common title binding as the all-sections title view and adds its root as a
 * child of this FrameLayout, from whichever of the three constructors is used.
 */
package com.zenvetia.bbs.send;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.databinding.TitleviewChooseSectionCommonBinding;

public class SectionChooseCommonUsageTitleView extends FrameLayout {
    private TitleviewChooseSectionCommonBinding binding;

    public SectionChooseCommonUsageTitleView(@NonNull Context context) {
        super(context);
        inflateBinding(context);
    }

    public SectionChooseCommonUsageTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public SectionChooseCommonUsageTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        // This frame is passed as parent so the root gets layout params for a FrameLayout, while
        // false leaves attaching to the addView call below.
        binding = TitleviewChooseSectionCommonBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }
}
