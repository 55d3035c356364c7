/*
 * Contract for a sticker editing screen: view setup and refresh, navigation and page launches,
 * messages and progress, sticker attach, remove and select callbacks, editing state, and resume
 * and pause hooks. It also inherits StickerIconSource's members and exposes a non-null host and
 * executor.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Sticker Editor Facade
 */
public interface StickerEditorView extends StickerIconSource {

  /**
   * An interface field, so it is implicitly public static final and inlined wherever it is read.
   */
  int MAX_STICKERS = 1000;

  void prepareView();

  void initView(Context context);

  void setCurrentTab(String currentTab);

  void refresh();

  ViewGroup getContainer();

  void navigateTo(String target);

  void openPage(Context context, int requestCode);

  void showMessage(String message);

  void hideTag(String tagName);

  void reportProgress(String scene, int progress);

  void handleMessage(Object message);

  void onStickerAttached(StickerComponent<?, ?, ?> stickerView, StickerVm stickerVm);

  void onStickerRemoved(StickerComponent<?, ?, ?> stickerView, StickerVm stickerVm);

  /**
   * The caller chooses U and nothing here checks it, so a wrong choice fails at the caller's
   * assignment.
   */
  @Nullable
  <U> U getImageSticker(ImageStickerVm model);

  void reportEvent(String eventName, int value);

  @NonNull
  Executor getExecutor();

  boolean isEditing();

  void finishEditing();

  int getStickerCount();

  void onStickerSelected(StickerVm vm);

  void clearStickers();

  /**
   * The only default method here: implementors may leave it out, and then calling it does nothing.
   */
  default void showLoading(String scene) {
  }

  void hideLoading();

  void launchEditor(
      Context context,
      int requestCode,
      Serializable config
  );

  void dismissDialog();

  void onResume();

  void onPause();

  @NonNull
  StickerViewHost getPresenter();
}
