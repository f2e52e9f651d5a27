package com.zenvetia.core;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a control's short sound (a raw resource), e.g. a tab button's touch sound.
 */
public class Navigator {
    private static final Navigator INSTANCE = new Navigator();

    private SoundPool soundPool;
    /** The pool's sound id of each raw resource loaded. */
    private final Map<Integer, Integer> sounds = new HashMap<>();
    /** The loop count asked for each pool sound id still loading. */
    private final Map<Integer, Integer> loopsOnLoad = new HashMap<>();

    public static Navigator getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the sound once and then loop more times (-1: until stopped); the first time, as soon
     * as it has loaded.
     */
    public void launch(Context context, int soundRes, int loop) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(2).build();
            soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                if (status == 0) {
                    Integer loops = loopsOnLoad.remove(soundId);
                    pool.play(soundId, 1f, 1f, 0, loops != null ? loops : 0, 1f);
                }
            });
        }
        Integer soundId = sounds.get(soundRes);
        if (soundId == null) {
            int newId = soundPool.load(context.getApplicationContext(), soundRes, 1);
            loopsOnLoad.put(newId, loop);
            sounds.put(soundRes, newId);
        } else {
            soundPool.play(soundId, 1f, 1f, 0, loop, 1f);
        }
    }
}
