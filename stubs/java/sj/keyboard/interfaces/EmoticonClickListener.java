// Stand-in for the XhsEmoticonsKeyboard library (sj.keyboard, not served by any registry): the
// emoticon input bar of the chat screens, with the members they call.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
