/*
 * Receives the member list's loading state, its sorted members and its search results.
 */
package com.zenvetia.message.ui.chat.at;

import java.util.List;

public interface ChatAtView {
    void showLoading();

    void hideLoading();

    void showMembers(ChatAtData data);

    void showFilteredMembers(List<AtItem> items);
}
