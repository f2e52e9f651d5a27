/*
 * Holds the question text view that FaqQsAdapter$ViewHolder_ViewBinding fills.
 */
package com.zenvetia.message.ui.chat.groupchat.faq;

import android.widget.TextView;

class FaqQsAdapter$ViewHolder {
    TextView mQsTv;
}
