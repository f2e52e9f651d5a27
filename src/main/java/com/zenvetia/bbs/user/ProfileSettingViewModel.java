package com.zenvetia.bbs.user;

/**
 * The profile settings screen's model (its switch is bound by ActivityProfileSettingBinding).
 */
public class ProfileSettingViewModel {
}
