package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The portal fragment's hooks the container implements (looked up through ServiceLocator2). */
public interface FragmentRef {
    void initContentView(Fragment fragment);
    void processIdleMessage(Fragment fragment);
    String getNoticeScene();
    void onCreate(Fragment fragment, Bundle bundle);
    void onDestroy(Fragment fragment);
    void onResume(Fragment fragment);
    void onViewCreated(Fragment fragment, View view, Bundle bundle);
    void onStart(Fragment fragment);
    void onPause(Fragment fragment);
    void onPermissionsDenied(Fragment fragment, String[] permissions, int requestCode);
    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
    void onActivityCreated(Fragment fragment, Bundle bundle);
    void onAttach(Fragment fragment, Activity activity);
    void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent intent);
    View onCreateView(Fragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);
    void onStop(Fragment fragment);
    void onAttach(Fragment fragment, Context context);
    void onDestroyView(Fragment fragment);
    void onViewStateRestored(Fragment fragment, Bundle bundle);
    void onConfigurationChanged(Fragment fragment, Configuration configuration);
    void onDetach(Fragment fragment);
    void onDetachFragment(Fragment fragment);
    void onSaveInstanceState(Fragment fragment, Bundle bundle);
}
