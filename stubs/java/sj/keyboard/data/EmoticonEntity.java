// Stand-in for the XhsEmoticonsKeyboard library (sj.keyboard, not served by any registry): the
// emoticon input bar of the chat screens, with the members they call.
package sj.keyboard.data;

/** One emoticon: the text it inserts and its picture. */
public class EmoticonEntity {
    private String content;
    private String iconUri;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getIconUri() {
        return iconUri;
    }
}
