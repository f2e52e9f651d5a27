package com.zenvetia.questionbank.examentity;

import com.zenvetia.core.IKeepEntity;

/**
 * One option of a choice question: its title ("A", "对"), its text, and correct 1 for a right
 * option. checked is the student's choice.
 */
public class ExamOptionEntity implements IKeepEntity {
    public String optionTitle;
    public String optionContent;
    public int correct;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void checked(boolean checked) {
        this.checked = checked;
    }
}
