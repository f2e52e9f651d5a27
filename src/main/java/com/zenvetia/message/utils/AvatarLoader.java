package com.zenvetia.message.utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.UserUtils;

/**
 * Shows a user's avatar, by user id, in a list row.
 */
public class AvatarLoader {

    public void loadAvatar(SimpleDraweeView view, long userId) {
        view.setImageURI(UserUtils.getAvatarUrl(userId));
    }
}
