/*
 * Contract for an object that hosts a React root view inside an Activity. It receives the root
 * view, is driven by the activity's pause, resume, destroy and activity-result callbacks, and
 * stores helper objects by string key. It also exposes a React tag and routes runtime permission
 * requests and their results.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public interface ReactViewHost {
    void attachView(View rootView);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onPause();

    void onResume();

    void onDestroy();

    Activity getContext();

    int getReactTag();

    Object getRootView();

    Object getHelper(String key);

    void putHelper(String key, Object value);

    void requestPermissions(List<String> permissions, Object resolver);

    void requestPermissionsNamed(List<String> permissions, String permissionToCheck, Object resolver);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
