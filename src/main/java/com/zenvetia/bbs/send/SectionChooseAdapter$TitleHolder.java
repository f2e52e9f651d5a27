package com.zenvetia.bbs.send;

import android.widget.TextView;

/**
 * Holds the section header label; TitleHolder_ViewBinding fills and clears it.
 */
class SectionChooseAdapter$TitleHolder {
    TextView tvTitle;
}
