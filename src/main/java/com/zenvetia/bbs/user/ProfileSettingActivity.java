package com.zenvetia.bbs.user;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.databinding.ActivityProfileSettingBinding;
import com.zenvetia.core.ui.base.BaseActivity;

/**
 * The profile owner's settings, opened from the profile page's edit button; leaving it tells the
 * profile page to load the profile again.
 */
public class ProfileSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityProfileSettingBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_profile_setting);
        ProfileSettingViewModel viewModel = new ProfileSettingViewModel(this);
        binding.setVmodel(viewModel);
        setToolbarTitle("编辑资料");
        viewModel.load(() -> binding.switchButton.setChecked(viewModel.showClasses.get(), false));
        binding.switchButton.setOnCheckedChangeListener((button, checked) -> viewModel.setShowClasses(checked));
        setResult(Activity.RESULT_OK);
    }
}
