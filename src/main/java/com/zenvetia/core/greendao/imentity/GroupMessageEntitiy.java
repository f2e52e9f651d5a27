package com.zenvetia.core.greendao.imentity;

/**
 * The JSON content of a group homework or mistakes message: the paper it points to.
 */
public class GroupMessageEntitiy {
    private String paperName;

    public String getPaperName() {
        return paperName;
    }
}
