package com.zenvetia.bbs.send;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder whose name label and button image are set by ViewHolder_ViewBinding.
 */
class SectionChooseAdapter$ViewHolder {
    ImageView button;
    TextView tvName;
}
