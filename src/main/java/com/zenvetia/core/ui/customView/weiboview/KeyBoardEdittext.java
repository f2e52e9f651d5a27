package com.zenvetia.core.ui.customView.weiboview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenvetia.core.span.at.AtUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The post editor: typing "@" asks for a user to mention, mentioned users show as coloured
 * "@name" and are listed while their name stays in the text, and pictures go in as image tags.
 */
public class KeyBoardEdittext extends AppCompatEditText {
    private static final int MENTION_COLOR = Color.parseColor("#197EE0");
    private final List<AtUserEntity> atUsers = new ArrayList<>();
    private OnAtInputListener onAtInput;
    private int mentionColor = MENTION_COLOR;

    /**
     * Told that the user typed "@".
     */
    public interface OnAtInputListener {
        void onStartInputAt();
    }

    public KeyBoardEdittext(Context context) {
        this(context, null);
    }

    public KeyBoardEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && onAtInput != null) {
                    onAtInput.onStartInputAt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnAtInput(OnAtInputListener listener) {
        this.onAtInput = listener;
    }

    /**
     * Puts "@name " at the cursor and remembers the user.
     */
    public void insertAtUser(AtUserEntity user) {
        if (user == null || getText() == null) {
            return;
        }
        String mention = "@" + user.nickName;
        int start = Math.max(0, getSelectionStart());
        getText().insert(start, mention + " ");
        getText().setSpan(new ForegroundColorSpan(mentionColor), start, start + mention.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        atUsers.add(user);
    }

    /**
     * Puts a picture's tag at the cursor.
     */
    public void insertImage(String url) {
        if (getText() == null) {
            return;
        }
        getText().insert(Math.max(0, getSelectionStart()), "<img src=\"" + url + "\"/>");
    }

    /**
     * The users still mentioned: those whose "@name" is in the text.
     */
    public List<AtUserEntity> getAtList() {
        String text = getText() == null ? "" : getText().toString();
        List<AtUserEntity> list = new ArrayList<>();
        for (AtUserEntity user : atUsers) {
            if (text.contains("@" + user.nickName) && !list.contains(user)) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * The text to keep as a draft; the mentions are restored from the list by their names.
     */
    public String getContentWithTag() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Puts back a draft: its text with the mentioned users coloured.
     */
    public void setTextWithAt(Context context, String content, List<AtUserEntity> users, int textColor) {
        atUsers.clear();
        setText(content == null ? "" : content);
        if (users == null || getText() == null) {
            return;
        }
        String text = getText().toString();
        for (AtUserEntity user : users) {
            String mention = "@" + user.nickName;
            int at = text.indexOf(mention);
            if (at >= 0) {
                getText().setSpan(new ForegroundColorSpan(textColor), at, at + mention.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                atUsers.add(user);
            }
        }
        setSelection(getText().length());
    }

    /**
     * Empties the editor and forgets the mentioned users.
     */
    public void clearText() {
        atUsers.clear();
        setText("");
    }

    public void clearContent() {
        clearText();
    }
}
