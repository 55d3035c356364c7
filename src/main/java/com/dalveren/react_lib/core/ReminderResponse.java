package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the notice service's answer: the reminders of one display page (scene).
 */
public class ReminderResponse {
    @SerializedName("reminders")
    public Reminder[] reminders;

    public static class Reminder {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("endTime")
        public long endTime;
    }
}
