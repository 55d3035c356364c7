package com.dalveren.sz.mediasdk.util;

import android.content.Context;

import com.dalveren.sz.mediasdk.bgm.BgmPlayer;

import java.util.HashMap;
import java.util.Map;

/** Keeps one background-music player per screen, under the screen's tag. */
public class BgmManager {
    private static final BgmManager INSTANCE = new BgmManager();
    private final Map<String, BgmPlayer> players = new HashMap<>();

    public static BgmManager getInstance() {
        return INSTANCE;
    }

    /** Starts a screen's session: a player the tag still holds is released. */
    public void init(Context context, String tag) {
        release(tag);
    }

    public BgmPlayer createPlayer(String tag) {
        BgmPlayer player = new BgmPlayer();
        players.put(tag, player);
        return player;
    }

    public void release(String tag) {
        BgmPlayer player = players.remove(tag);
        if (player != null) {
            player.release();
        }
    }
}
