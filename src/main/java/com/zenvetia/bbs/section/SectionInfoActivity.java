/*
 * Shows a college or section page. It sets the toolbar title from the "sectionName" extra, then
 * puts a SectionInfoFragment built from the albumId and childAlbumId extras into the layout's
 * content frame.
 */
package com.zenvetia.bbs.section;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.databinding.ActivitySectionInfoActivityNewBinding;
import com.zenvetia.core.ui.base.BaseActivity;

/**
 * A college's or section's page ("/bbs/section": albumId, childAlbumId and the section's name),
 * which SectionInfoFragment fills.
 */
@Route(path = "/bbs/section")
public class SectionInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySectionInfoActivityNewBinding binding =
                DataBindingUtil.setContentView(this, LayoutIds.activity_section_info_activity_new);
        String sectionName = getIntent().getStringExtra("sectionName");
        // Without a name, the title falls back to "学院".
        setToolBarTitle(sectionName == null ? "学院" : sectionName);
        // Only the first start creates the fragment. A recreated activity keeps the fragment the
        // manager restores, along with its state.
        if (savedInstanceState == null) {
            // Missing ids reach the fragment as 0.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.flContentActSectionInfoNew.getId(), SectionInfoFragment.newInstance(
                            getIntent().getIntExtra("albumId", 0), getIntent().getIntExtra("childAlbumId", 0)))
                    .commit();
        }
    }
}
