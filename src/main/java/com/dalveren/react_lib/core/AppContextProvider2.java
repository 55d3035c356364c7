/*
 * Content provider used only for its start-up hook: when the platform creates it, onCreate records
 * the application context in FirebaseInitHelper, and every data operation is an empty stub that
 * returns null or zero.
 */
package com.dalveren.react_lib.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public class AppContextProvider2 extends ContentProvider {
  @CallSuper
  @Override
  public boolean onCreate() {
    // Runs only while no context is recorded, so an earlier one is kept; the application context
    // is preferred over the provider's own context, which is used only when the former is null.
    if (FirebaseInitHelper.getAppContext() == null) {
      Context context = getContext();
      if (context != null && context.getApplicationContext() != null) {
        context = context.getApplicationContext();
      }
      FirebaseInitHelper.setAppContext(context);
    }
    return false;
  }

  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);
  }

  @Nullable
  @Override
  public Cursor query(
      Uri uri,
      String[] projection,
      String selection,
      String[] selectionArgs,
      String sortOrder) {
    return null;
  }

  @Nullable
  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Nullable
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(
      Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
