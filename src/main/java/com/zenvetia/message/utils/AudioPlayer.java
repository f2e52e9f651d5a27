package com.zenvetia.message.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The one player of the chat screens' voice messages: playing another voice stops the one
 * playing, whose listener is told.
 */
public class AudioPlayer {

    /**
     * What happens to the voice handed to {@link #play()}.
     */
    public interface PlayerListener {
        void onError();

        void onCompletion();

        void onStart();

        void onStop();
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Context context;
    private String url;
    private String playingUrl;
    private PlayerListener listener;
    private PlayerListener playingListener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the player when there is none (after {@link #release()}).
     */
    public void init() {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        }
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public boolean isPlaying() {
        return player != null && playingUrl != null;
    }

    /**
     * Plays the voice at the url set (a web address or a file path), after stopping any other.
     */
    public void play() {
        stop();
        init();
        final PlayerListener current = listener;
        playingListener = current;
        try {
            player.reset();
            player.setDataSource(context, Uri.parse(url));
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (current != null) current.onStart();
            });
            player.setOnCompletionListener(mp -> {
                playingUrl = null;
                if (current != null) current.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                playingUrl = null;
                if (current != null) current.onError();
                return true;
            });
            playingUrl = url;
            player.prepareAsync();
        } catch (Exception e) {
            playingUrl = null;
            if (current != null) current.onError();
        }
    }

    /**
     * Stops the voice playing, if any; its listener is told.
     */
    public void stop() {
        if (playingUrl == null) {
            return;
        }
        playingUrl = null;
        if (player != null) {
            player.reset();
        }
        if (playingListener != null) {
            playingListener.onStop();
        }
    }

    public void release() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
