package com.zenvetia.bbs.post;

/**
 * What the post detail's rows ask of their screen: open a floor, answer a floor or one of its
 * replies (user and reply id 0 answer the floor itself), open a user's page.
 */
public interface PostActionListener {
    void toFloorDetail(int postSlaveId);

    void replyTo(String nickname, int postSlaveId, int userId, int replyId, ReplyCallback callback);

    void toUser(int userId);
}
