/*
 * Static helpers that decide from an activity's intent extras whether the chatbot is requested.
 * The class also holds the user id, the token and a pending link as process-wide static fields,
 * shared by every caller without synchronization. The key constants are computed once when the
 * class loads.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ChatbotUtils {
    public final static String PRIMARY_EXTRA_KEY = StringDecoder.applyKey("351E160317180323021F1A04", "vvwwuwwvv");
    public final static String CHATBOT_KEY = StringDecoder.applyKey("13051918341F1701151A03", "uwvuwwvuw");
    public final static String SECONDARY_EXTRA_KEY = StringDecoder.applyKey("1B1E0312351F1401261204061E19193C11", "wwuwvwuuu");

    /**
     * Starts empty, and whatever a setter stores is visible everywhere in the process.
     */
    public static String userId = "";
    public static String userToken = "";
    /** A link waiting for the next login screen, which takes it once and clears it. */
    public static String pendingLink = "";

    /**
     * A null activity is logged and gives false. A null extras bundle is passed on and handled by
     * isChatbotBundle.
     */
    public static boolean isChatbotActivity(Activity activity) {
        if (activity == null) {
            AdapterCore.getLogHandler().e("ChatbotUtils", "activity is null");
            return false;
        }
        Intent it = activity.getIntent();
        Bundle bundle = it.getExtras();

        return isChatbotBundle(bundle);
    }

    public static boolean isChatbotBundle(Bundle bundle) {
        if (bundle == null) {
            AdapterCore.getLogHandler().e("ChatbotUtils", "bundle is null");
            return false;
        }

        //获取intent参数
        String show_chatbot = bundle.getString(CHATBOT_KEY,  StringDecoder.applyKey("1016190613", "vwuuvvvuv"));
        return Boolean.parseBoolean(show_chatbot);
    }

    public static void setUserToken(String userToken) {
        ChatbotUtils.userToken = userToken;
    }

    public static String getUserId () {return ChatbotUtils.userId;}

    public static String getUserToken () {return ChatbotUtils.userToken;}

    public static void setUserId (String userId) {ChatbotUtils.userId = userId;}

    public static String getPendingLink() {return pendingLink;}

    public static void setPendingLink(String link) {pendingLink = link;}
}
