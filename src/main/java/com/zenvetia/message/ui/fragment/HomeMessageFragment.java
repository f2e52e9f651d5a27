/*
 * Shows the home screen's message tab: a header of notice rows (system, likes, comments) that open
 * the message center, and a list of chat sessions read through SessionListProvider. Each time the
 * tab starts it first shows what is stored, then asks the backend for fresh notices, the notice
 * count and the sessions. The notice reply is stored and the header reloaded, and the sessions
 * reply is written to the database. A ContentObserver on the provider's URI reloads the list
 * whenever it changes, and a DoubleTapEvent from EventBus scrolls to the next session with unread
 * messages. Both listeners are active only between onStart and onStop.
 */
package com.zenvetia.message.ui.fragment;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.NotifyEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.im.modules.session.SessionHandler;
import com.zenvetia.message.provider.SessionListProvider;
import com.zenvetia.message.serviceimpl.DoubleTapEvent;
import com.zenvetia.message.widget.LiteMsgListHeaderItem;
import com.zenvetia.message.widget.MyMessageHeaderView;
import com.melsanor.sdjg.lite.DaoSession;
import com.zenvetia.router.messageservice.NoticeNotifyCountService;
import com.zenvetia.router.messageservice.UnReadMessageCountService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The home screen's message tab: the notice rows (system notices, comments, likes) and the chat
 * sessions, newest first, as the session provider holds them. Both, and the community's count,
 * are refreshed from the backend each time the tab shows; a double tap on the tab scrolls to the
 * next unread session.
 */
@Route(path = "/message/HomeMessageFragment")
public class HomeMessageFragment extends Fragment {
    /**
     * Null until onCreateView runs, which is why loadNotices checks it.
     */
    private MyMessageHeaderView mHeader;
    private RecyclerView mSessionList;
    private final SessionAdapter mAdapter = new SessionAdapter();
    /**
     * Its handler runs on the main looper, so onChange reloads the adapter on the UI thread; any
     * change reported for the URI reloads the whole list.
     */
    private final ContentObserver mSessionObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            loadSessions();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_home_message, container, false);
        mHeader = root.findViewById(ViewIds.home_message_header);
        // Each header row opens the message center at its own index: system 0, comments 1, likes
        // 2.
        mHeader.setSystemClickedListener(new MyMessageHeaderView.OnHeaderClickListener() {
            @Override
            public void onSystemClicked() {
                UserNavigator.openMessageCenter(0);
            }

            @Override
            public void onLikeMeClicked() {
                UserNavigator.openMessageCenter(2);
            }

            @Override
            public void onCommentClicked() {
                UserNavigator.openMessageCenter(1);
            }
        });
        mSessionList = root.findViewById(ViewIds.home_message_sessions);
        mSessionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSessionList.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing true also reports changes to URIs below this one. The pairing with onStop means
        // no reload and no event handling happen while the tab is stopped.
        requireContext().getContentResolver().registerContentObserver(SessionListProvider.getContentUri(requireContext()), true, mSessionObserver);
        EventBus.getDefault().register(this);
        // Stored data is shown before the network requests below, so the tab is filled even if
        // they fail.
        loadNotices();
        loadSessions();
        requestNotices();
        ARouter.getInstance().navigation(NoticeNotifyCountService.class).requestNoticeCount();
        requestSessions();
    }

    @Override
    public void onStop() {
        super.onStop();
        requireContext().getContentResolver().unregisterContentObserver(mSessionObserver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list can be scrolled directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoubleTap(DoubleTapEvent event) {
        List<SessionEntity> sessions = mAdapter.mSessions;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mSessionList.getLayoutManager();
        // -1 without a layout manager (also what findFirstVisibleItemPosition returns when no row
        // is visible), so the search then starts at 0.
        int from = layoutManager == null ? -1 : layoutManager.findFirstVisibleItemPosition();
        // Searches circularly after the first visible row. Example: with 5 sessions and row 3
        // first visible, it checks 4, 0, 1, 2, then 3. With no unread session nothing scrolls, and
        // with no sessions the loop does not run.
        for (int i = 1; i <= sessions.size(); i++) {
            int position = (from + i) % sessions.size();
            if (sessions.get(position).getUnreadCount() > 0) {
                mSessionList.scrollToPosition(position);
                return;
            }
        }
    }

    private void loadNotices() {
        Context context = getContext();
        // Before the view exists, or once the context is gone, nothing is loaded.
        if (context == null || mHeader == null) return;
        // Notice types 1, 4 and 5 feed the system row, the likes count and the comments count; a
        // type not stored counts as 0.
        NotifyEntity system = mHeader.loadNotifyEntity(1);
        LiteMsgListHeaderItem systemItem = (LiteMsgListHeaderItem) mHeader.findCachedView(ViewIds.header_system);
        systemItem.setShowCount(system == null ? 0 : system.getUnreadCount());
        mHeader.bindHeaderItem(system, systemItem);
        NotifyEntity likes = mHeader.loadNotifyEntity(4);
        mHeader.setLikeMeCount(likes == null ? 0 : likes.getUnreadCount());
        NotifyEntity comments = mHeader.loadNotifyEntity(5);
        mHeader.setCommentCount(comments == null ? 0 : comments.getUnreadCount());
    }

    /**
     * The backend's newest notice of each type ({"type", "remark", "time", "unread"}) replaces
     * the stored one; their unread total goes to the home screen's message tab, less the community's
     * likes (4) and comments (5), which its own count brings there.
     */
    private void requestNotices() {
        IMHttpRequestUtils.requestNoticeSummary(new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                DaoSession daoSession = DaoUtil.getDaoSession(getContext());
                // Without a DAO session or a response, nothing is stored and the header is not
                // reloaded.
                if (daoSession == null || response == null) return;
                int unread = 0;
                for (int i = 0; i < response.length(); i++) {
                    JSONObject notice = response.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (notice == null) continue;
                    daoSession.getNotifyEntityDao().insertOrReplace(new NotifyEntity(notice.optInt("type"),
                            notice.optString("remark"), notice.optLong("time"), notice.optInt("unread")));
                    // Example: type 1 with 3 unread, type 4 with 2 and type 5 with 1 give a total
                    // of 3.
                    unread += notice.optInt("type") == 4 || notice.optInt("type") == 5 ? 0 : notice.optInt("unread");
                }
                // Reloads the header from the notices just stored.
                loadNotices();
                ARouter.getInstance().navigation(UnReadMessageCountService.class).updateCount(unread, true);
            }
        });
    }

    private void requestSessions() {
        IMHttpRequestUtils.requestSessions(false, new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                Context context = getContext();
                if (context == null) return;
                // The parsed sessions go to the database only; the list itself is read again
                // through the provider in loadSessions.
                IMDBHelper.addSessionListToDB(context, SessionHandler.parseSessions(context, response, false));
            }
        });
    }

    /**
     * Reads the sessions through the session provider, newest first.
     */
    private void loadSessions() {
        Context context = getContext();
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        // Nothing is read without a context or a DAO session, so the adapter keeps its current
        // list.
        if (context == null || daoSession == null) return;
        List<SessionEntity> sessions = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(SessionListProvider.getContentUri(context), null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // greenDAO builds each SessionEntity from the cursor's columns, starting at offset
                // 0.
                sessions.add(daoSession.getSessionEntityDao().readEntity(cursor, 0));
            }
            // The cursor is closed once every row has been read.
            cursor.close();
        }
        mAdapter.setSessions(context, sessions);
    }

    private static class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.Holder> {
        /**
         * Replaced as a whole by setSessions; onDoubleTap reads it directly.
         */
        private List<SessionEntity> mSessions = new ArrayList<>();
        /**
         * Parallel to mSessions: entry i is the display text of session i's last message.
         */
        private final List<String> mLastTexts = new ArrayList<>();

        void setSessions(Context context, List<SessionEntity> sessions) {
            mSessions = sessions;
            mLastTexts.clear();
            for (SessionEntity session : sessions) {
                // The last message is looked up by the session's message id; when it is not
                // stored, the entry is an empty string so the indexes stay aligned.
                MessageEntity last = IMDBHelper.getMsgFromDB(context, session.getMessageId());
                mLastTexts.add(last == null ? "" : IMMessageHelper.getRealContent(context, last.getFromImId(),
                        last.getContentType(), last.getContent(), last.getFromName()));
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_home_message_session, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final SessionEntity session = mSessions.get(position);
            // a session a message made has no name: a one-to-one chat's is its peer's nickname, which that message asked for
            UserInfoEntity peer = IMDBHelper.getUserInfoFromDB(holder.itemView.getContext(), session.getSessionId());
            // Falls back to the session id as text when the user is not stored or has no nickname.
            String peerName = peer == null || TextUtils.isEmpty(peer.getNickName()) ? String.valueOf(session.getSessionId()) : peer.getNickName();
            // The session's own name wins whenever it is set.
            holder.name.setText(TextUtils.isEmpty(session.getSessionName()) ? peerName : session.getSessionName());
            holder.lastMessage.setText(mLastTexts.get(position));
            // The badge is hidden at 0 unread and shows the count otherwise.
            holder.unread.setVisibility(session.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(String.valueOf(session.getUnreadCount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens that session's chat.
                    UserNavigator.openChat(session, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSessions.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView lastMessage;
            final TextView unread;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(ViewIds.session_name);
                lastMessage = itemView.findViewById(ViewIds.session_last_message);
                unread = itemView.findViewById(ViewIds.session_unread);
            }
        }
    }
}
