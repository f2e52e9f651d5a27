/*
 * Fetches a group's members through the IM manager and falls back to stored members when that
 * fails. The display list is then built inside the callback: each member gets an index letter from
 * its display name, the list is sorted by letter and then by name, and the letters in use are
 * collected in order. The result is posted to the main thread, where it replaces the members kept
 * for search and goes to the view if one is attached. search filters only those kept members, so
 * it finds nothing until a load has been shown.
 */
package com.zenvetia.message.ui.chat.at;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.manager.SimpleImManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads a group's members for the member list (show type 1: whom to mention, without the user;
 * 2: the whole class) and filters them by name.
 */
public class ChatAtPresenter<V extends ChatAtView> {
    private final Context context;
    private final int groupId;
    private V view;
    /**
     * Members of the last load shown; they are replaced only on the main thread, and search reads
     * them.
     */
    private final List<AtItem> items = new ArrayList<>();
    /**
     * When a load has no members, the map from the previous load is kept.
     */
    private SparseArray<UserInfoEntity> userInfos = new SparseArray<>();

    public ChatAtPresenter(Context context, int groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadMembers(final int showType) {
        SimpleImManager.getInstance().requestGroupMember(groupId, false, new SimpleImManager.RequestMemberCallback() {
            @Override
            public void onGetMemberSuccess(List<GroupMemberEntity> members) {
                // Show type 1 ignores the server's list and reads the stored mention list with the
                // flag false.
                show(showType == 1 ? IMDBHelper.getAtGroupMemFromDB(context, groupId, false) : members);
            }

            @Override
            public void onGetMemberFailed(int reqCode, String errMsg) {
                // On failure both types read stored members; the flag is false for type 1 and true
                // for any other type.
                show(IMDBHelper.getAtGroupMemFromDB(context, groupId, showType != 1));
            }
        });
    }

    private void show(List<GroupMemberEntity> members) {
        final List<AtItem> loaded = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        if (members != null) {
            for (GroupMemberEntity member : members) {
                loaded.add(new AtItem(member, indexOf(nameOf(member))));
            }
            userInfos = IMDBHelper.getUserInfoByMembers(context, members);
        }
        Collections.sort(loaded, new Comparator<AtItem>() {
            @Override
            public int compare(AtItem left, AtItem right) {
                // "#" ranks 'Z' + 1 = 91, so it sorts after every letter; for example "A" (65)
                // comes before "#". Ties fall back to the names' natural string order.
                int byIndex = rank(left.getIndex()) - rank(right.getIndex());
                return byIndex != 0 ? byIndex : nameOf(left.getMember()).compareTo(nameOf(right.getMember()));
            }
        });
        for (AtItem item : loaded) {
            // Because the list is already sorted, the letters come out A to Z with "#" last, and
            // each appears once.
            if (!indexes.contains(item.getIndex())) indexes.add(item.getIndex());
        }
        final ChatAtData data = new ChatAtData(new ArrayList<>(loaded), indexes, userInfos);
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                items.addAll(loaded);
                if (view != null) view.showMembers(data);
            }
        });
    }

    /**
     * The members whose name holds the text.
     */
    public void search(String text) {
        List<AtItem> found = new ArrayList<>();
        for (AtItem item : items) {
            // Case-sensitive substring match on the display name; an empty text matches every
            // member.
            if (nameOf(item.getMember()).contains(text)) found.add(item);
        }
        if (view != null) view.showFilteredMembers(found);
    }

    private static String nameOf(GroupMemberEntity member) {
        if (!TextUtils.isEmpty(member.getNickName())) return member.getNickName();
        return member.getRealName() == null ? "" : member.getRealName();
    }

    /** "A".."Z" for names starting with a Latin letter, "#" for any other. */
    static String indexOf(String name) {
        char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static int rank(String index) {
        return "#".equals(index) ? 'Z' + 1 : index.charAt(0);
    }
}
