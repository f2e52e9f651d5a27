package com.zenvetia.message.ui.chat.sunconsult;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;

/**
 * The presenter of a teacher consult: besides the chat, a closed consult can be taken up again.
 */
public class SunConsultPresenter extends ChatPresenter<ChatView> {

    public SunConsultPresenter(Context context, SessionEntity session) {
        super(context, session);
    }

    /**
     * Takes up the session's last consult again (the "continue" link of its closing notice).
     */
    public void continueConsult() {
        ConsultManager.getInstance().resumeLastConsult((int) session.getSessionId());
    }
}
