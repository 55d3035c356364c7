package com.dalveren.sz.mediasdk.data;

import java.util.ArrayList;

/** Gson envelope of the music tab list: data.list holds the tabs (id, name). */
public class SSZMusicTabResponse {
    public int code;
    public String msg;
    public TabData data;

    public static class TabData {
        public ArrayList<TabInfo> list;
    }

    public static class TabInfo {
        public String id;
        public String name;
    }
}
