// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by Maven Central), written for this
// project's callers: no decoding or rendering; a prepared player reports itself ready to its listeners.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** Shows a player's video and its controls. */
public class PlayerView extends FrameLayout {
    private Player player;
    private boolean controllerAutoShow = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void hideController() {
    }
}
