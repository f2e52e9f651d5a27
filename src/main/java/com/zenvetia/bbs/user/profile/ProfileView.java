package com.zenvetia.bbs.user.profile;

import com.zenvetia.core.greendao.entity.PersonDetailEntity;

/**
 * A user's profile page as ProfilePresenter fills it: the viewer's relation and consult status,
 * the profile, the counts and the consult action to take.
 */
public interface ProfileView {
    /** relation, consult status code. */
    void onRelation(int[] relationAndStatus);

    /** headerOnly: only the avatar and the name are shown again, the posts stay. */
    void bindProfile(PersonDetailEntity model, boolean headerOnly);

    /** class hours, answered questions. */
    void setStats(String[] statInfo);

    /** 1 opens the user's consultations, 0 starts a chat. */
    void onPendingAction(int pos, int action);

    void onNetworkError();
}
