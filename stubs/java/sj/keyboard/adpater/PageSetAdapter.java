// Stand-in for the XhsEmoticonsKeyboard library (sj.keyboard, not served by any registry): the
// emoticon input bar of the chat screens, with the members they call.
package sj.keyboard.adpater;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/** The emoticons the keyboard's panel offers, and who is told of a tap. */
public class PageSetAdapter {
    private final List<?> emoticons;
    private final EmoticonClickListener listener;
    private final int actionType;

    public PageSetAdapter(List<?> emoticons, int actionType, EmoticonClickListener listener) {
        this.emoticons = emoticons;
        this.actionType = actionType;
        this.listener = listener;
    }

    public List<?> getEmoticons() {
        return emoticons;
    }

    public int getActionType() {
        return actionType;
    }

    public EmoticonClickListener getListener() {
        return listener;
    }
}
