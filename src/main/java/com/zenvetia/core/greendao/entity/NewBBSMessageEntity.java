package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

/**
 * A page of the user's new community messages and how many pages there are.
 */
public class NewBBSMessageEntity implements IKeepEntity {
    private int pageCount;
    private List<MessageBean> resultList;

    public int getPageCount() {
        return pageCount;
    }

    public List<MessageBean> getResultList() {
        return resultList;
    }

    /**
     * A message: who wrote what.
     */
    public static class MessageBean implements IKeepEntity {
        private String userNickname;
        private String content;

        public String getUserNickname() {
            return userNickname;
        }

        public String getContent() {
            return content;
        }
    }
}
