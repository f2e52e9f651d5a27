/*
 * Adds a voice bar in code as the first child of the emoticon keyboard it extends: a switch text
 * and a RecordingButton that starts hidden. Tapping the switch swaps the button with the chat text
 * field, so only one of the two shows. The switch's label names the mode a tap leads to.
 * getRecordBtn hands the button out so a screen can set its listener and permission.
 */
package com.zenvetia.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.message.widget.audio.RecordingButton;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * The chat input bar with voice input: a switch between typing and the hold-to-talk button.
 */
public class SunRecordKeyboardView extends XhsEmoticonsKeyBoard {
    private final RecordingButton recordBtn;

    public SunRecordKeyboardView(Context context) {
        this(context, null);
    }

    public SunRecordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout voiceBar = new LinearLayout(context);
        final TextView switchView = new TextView(context);
        switchView.setText("语音");
        switchView.setPadding(24, 16, 24, 16);
        recordBtn = new RecordingButton(context);
        recordBtn.setVisibility(GONE);
        voiceBar.addView(switchView);
        // Width 0 with weight 1 lets the button fill the bar beside the switch.
        voiceBar.addView(recordBtn, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(voiceBar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switchView.setOnClickListener(v -> {
            // The mode follows the button's visibility, so no separate flag is kept.
            boolean voice = recordBtn.getVisibility() != VISIBLE;
            recordBtn.setVisibility(voice ? VISIBLE : GONE);
            getEtChat().setVisibility(voice ? GONE : VISIBLE);
            switchView.setText(voice ? "键盘" : "语音");
        });
    }

    public RecordingButton getRecordBtn() {
        return recordBtn;
    }
}
