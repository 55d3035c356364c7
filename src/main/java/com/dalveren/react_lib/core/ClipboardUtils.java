/*
 * Static helpers that read, write, clear and watch the system primary clip. Each call looks up the
 * ClipboardManager again from the application Context obtained through AppProxy, so no clipboard
 * state is held here.
 */
package com.dalveren.react_lib.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

/** Utils to copy text to clipboard */
public final class ClipboardUtils {

  /**
   * Returns the first clip item coerced to text, or an empty string when there is no clip, the
   * clip has no items, or coercion yields null; later items are ignored.
   */
  @NonNull public static CharSequence getClipText() {
    ClipboardManager clipboard =
        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    CharSequence result = "";
    ClipData primaryClip = clipboard.getPrimaryClip();
    if (primaryClip != null && primaryClip.getItemCount() > 0) {
      CharSequence value =
          primaryClip.getItemAt(0).coerceToText(getContext());
      if (value != null) {
        result = value;
      }
    }
    return result;
  }

  /**
   * Reads the label from the clip description without touching the clip data; a missing
   * description and a null label both become an empty string.
   */
  public static @NonNull CharSequence getClipLabel() {
    ClipboardManager clipboard =
        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipDescription desc = clipboard.getPrimaryClipDescription();
    if (desc == null) {
      return "";
    }

    CharSequence label = desc.getLabel();
    if (label == null) {
      label = "";
    }

    return label;
  }

  public static void removeClipListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboardManager.removePrimaryClipChangedListener(listener);
  }

  public static void addClipListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboardManager.addPrimaryClipChangedListener(listener);
  }

  // Clears all clip texts.
  public static void clearClip() {
    ClipboardManager clipboard =
            (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    // Clearing works by replacing the primary clip with empty plain text that has a null label.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
  }

  public static void copyText(CharSequence label, CharSequence text) {
    ClipboardManager clipboard =
            (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText(label, text);
    clipboard.setPrimaryClip(clipData);
  }

  public static void copyText(CharSequence text) {
    // Uses the app's package name as the clip label.
    copyText(getContext().getPackageName(), text);
  }

  @NonNull public static Context getContext() {
    return AppProxy.getInstance().getContext();
  }

}
