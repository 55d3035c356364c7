/*
 * Gson model of a music list reply: code and msg sit beside data, which holds the MusicInfo list,
 * its tab id and a Page of total, limit, has_more and page_context.
 */
package com.dalveren.sz.mediasdk.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SSZMusicResponse {
    public int code;
    public String msg;
    public MusicItem data;

    public static class MusicItem {
        public ArrayList<MusicInfo> list;
        @SerializedName("tab_id")
        public String tabId;
        public Page page;
    }

    public static class Page {
        public int total;
        public int limit;
        @SerializedName("has_more")
        public boolean hasMore;
        @SerializedName("page_context")
        public String pageContext;
    }
}
