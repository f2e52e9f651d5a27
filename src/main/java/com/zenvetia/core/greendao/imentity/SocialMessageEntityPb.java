package com.zenvetia.core.greendao.imentity;

/**
 * A social (community) message as the IM socket delivers it: the receiver's IM id and the JSON
 * content, before SocialMessageEntity parses it.
 */
public class SocialMessageEntityPb {
    private int imid;
    private String content;
    private String originContent;

    public int getImid() {
        return imid;
    }

    public void setImid(int imid) {
        this.imid = imid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOriginContent() {
        return originContent;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }
}
