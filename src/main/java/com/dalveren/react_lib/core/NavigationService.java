package com.dalveren.react_lib.core;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.dalveren.livechat.chatcommon.interfaces.nav.NavigationPath;

/** The host app's navigator the live chat (chatcore) opens its pages with (registered in ServiceLocator). */
public interface NavigationService {
    void navigate(Activity activity, NavigationPath navigationPath, JsonObject data);
}
