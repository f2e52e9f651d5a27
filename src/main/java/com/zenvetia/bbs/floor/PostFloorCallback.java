package com.zenvetia.bbs.floor;

/**
 * What a floor's header asks of its screen: toggle the floor's praise, open a user, show progress.
 */
public interface PostFloorCallback {
    void togglePraise();

    void toUser(int userId);

    void showLoading();
}
