/*
 * Holds one system message for the app: an int imid plus two strings, content and originContent,
 * kept side by side. The fields are plain and unchecked, and the strings stay null until set.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * A system message to the app (likes, comments, notices).
 */
public class SocialMessageModel extends BaseModel {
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
