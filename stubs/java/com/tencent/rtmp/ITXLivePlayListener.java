// Stand-in for the Tencent live-video player SDK (com.tencent.rtmp; no registry serves it): the
// player's event listener, as the live room's code calls it.
package com.tencent.rtmp;

import android.os.Bundle;

/** Hears the player's events (e.g. 2004 playing began, 2007 loading) and its network status. */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
