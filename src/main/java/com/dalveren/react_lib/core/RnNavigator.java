package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.bke.lib.react.activity.BaseReactActivity;

/** The app's navigator for the call SDK: the RN page on screen by its name, app links through the router. */
public class RnNavigator implements ChatRnNavigator {

    @Override
    public Activity getChatRnActivity(String chatRnPageName) {
        Activity activity = AppProxy.getInstance().getCurrentActivity();
        return activity instanceof BaseReactActivity
                && chatRnPageName.equals(((BaseReactActivity) activity).getScreenName()) ? activity : null;
    }

    @Override
    public Intent getAppRlIntent(String appRL) {
        return OkRouter.routeByString(appRL).build(AppProxy.getInstance().getContext());
    }
}
