/*
 * Extends the Material text input field with protections for password-type input and for encrypted
 * paste. Password fields lose cut, copy, share and select-all from the selection menu, and cut or
 * copy requests are swallowed, only moving the cursor to the end. When an encryptor is set and
 * asks for encryption, a paste first swaps the clipboard text for its encrypted form, lets the
 * base class paste, then puts the original clip back. While AppProxy's logging switch is on,
 * attaching and detaching the field sets and clears FLAG_SECURE on its Activity, using a static
 * per-Activity count so one field leaving does not clear a flag that others still hold.
 */
package com.dalveren.bke.lib.commonui.widget.edittext;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class DBTextInputEditText extends TextInputEditText {

  public static final String LOG_TAG = "DBTextInputEditText";

  public boolean usingSystemBkd = true;
  /**
   * Only stored and returned here; -1 is the default, and nothing in this class enforces it.
   */
  public int maxLength = -1;

  /**
   * When set and its needEncrypt returns true, pasted text is replaced by the result of its
   * encrypt.
   */
  public KeyboardBaseView.CryptoInterface textEncryptor;

  public DBTextInputEditText(@NonNull Context context) {
    this(context, null);
  }

  public Context context;
  /**
   * Weak so the field does not keep a finished Activity alive; it is filled only when the
   * construction context is not an Activity.
   */
  public WeakReference<Activity> activityRef = null;

  public DBTextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    this.context = context;

    // 非Activity的context时，记录当前顶层Activity，用于修改FLAG_SECURE
    if (!(context instanceof Activity)) {
      if (AppManager.getInstance().getVisibleTopActivity() != null)
        activityRef = new WeakReference<>(AppManager.getInstance().getVisibleTopActivity());
    }

    // 没有任何输入类型配置，或者输入框并非password类型，则不禁止复制粘贴
    boolean textPassword = isPasswordInputType();
    // The input type is checked once here, from the constructor attributes, so a field switched to
    // a password type later does not get the trimmed menu; onTextContextMenuItem still checks the
    // current type on every call.
    if (!textPassword) {
      return;
    }

    setCustomSelectionActionModeCallback(new ActionMode.Callback() {
      @Override
      public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true keeps the selection menu showing with whatever items remain.
        if (menu == null) return false;

        // 移除cut,copy,share,selectAll
        menu.removeItem(android.R.id.cut);
        menu.removeItem(android.R.id.copy);
        // shareText exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
          menu.removeItem(android.R.id.shareText);
        menu.removeItem(android.R.id.selectAll);

        return true;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
      }

      @Override
      public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode actionMode) {
      }
    });
  }

  private boolean isPasswordInputType() {
    // Masking strips flag bits so only class and variation are compared. Example: TEXT | PASSWORD
    // | NO_SUGGESTIONS masks to TEXT | PASSWORD and matches, while a plain TEXT field does not.
    int type = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    return type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
        || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
        || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
  }

  @Override
  public boolean onTextContextMenuItem(int id) {
    boolean pwdInput = isPasswordInputType();
    if (pwdInput) {
      if (id == android.R.id.cut || id == android.R.id.copy) {
        // 如果长度大于0，将光标定位到字符最后
        Editable editable = getText();
        if (editable != null && editable.length() > 0) {
          setSelection(editable.length());
        }
        // Returning true reports the action as handled, so the base class never puts the text on
        // the clipboard.
        return true;
      }
    }

    ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData originClipData = null;
    // Only the first clip item is encrypted, and only when it carries text; any non-null clip
    // still sets originClipData, which triggers the restore below.
    if (textEncryptor != null && textEncryptor.needEncrypt() && id == android.R.id.paste) {
      originClipData = clip.getPrimaryClip();
      if (originClipData != null) {
        if (originClipData.getItemCount() >= 1) {
          ClipData.Item clipItem = originClipData.getItemAt(0);
          if (clipItem != null) {
            CharSequence charSequence = clipItem.getText();
            if (charSequence != null) {
              String originText = charSequence.toString();
              String desText = textEncryptor.encrypt(originText);
              // Keeps the original label when the clip has a description, otherwise uses an empty
              // label.
              clip.setPrimaryClip(ClipData
                  .newPlainText(originClipData.getDescription() != null ? originClipData.getDescription().getLabel() : "", desText));
              AdapterCore.getLogHandler().d(LOG_TAG, "paste text encrypted");
            }
          }
        }
      }
    }
    // The base paste reads the encrypted clip placed just above.
    boolean resultBoolean = super.onTextContextMenuItem(id);

    // 恢复原剪贴板内容，失败时捕获，不影响功能
    if (originClipData != null) {
      try {
        // Puts back the clipboard content as it was before the paste; a failure here is logged,
        // and the paste result is still returned.
        clip.setPrimaryClip(originClipData);
      } catch (Exception e) {
        AdapterCore.getLogHandler().w(LOG_TAG, "onTextContextMenuItem is throw : ", e);
        AdapterCore.getLogHandler().w(LOG_TAG, "do clip.setPrimaryClip SecurityException, 不影响功能");
      }
    }

    return resultBoolean;
  }

  public void setUsingSystemBkd(boolean usingSystemBkd) {
    this.usingSystemBkd = usingSystemBkd;
    // Passing true only records the value; it does not turn showing the soft input on focus back
    // on.
    if (!this.usingSystemBkd)
      setShowSoftInputOnFocus(false);
  }

  public int getMaxLength() {
    return maxLength;
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  @Nullable
  private Activity getActivity() {
    // Prefers the constructor context, then the remembered top Activity; logs and returns null
    // when neither is available, for example after the weak reference has been cleared.
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (activityRef != null && activityRef.get() != null) {
      return activityRef.get();
    } else {
      AdapterCore.getLogHandler().e(LOG_TAG, "Activity is null");
      return null;
    }
  }

  // 免得影响后续业务自身设置的FLAG_SECURE
  public boolean secureFlagSet;

  /**
   * Number of attached fields holding FLAG_SECURE for each Activity, shared by all instances; weak
   * keys let an Activity be collected together with its count.
   */
  private static final Map<Activity, Integer> SECURE_HOLDERS = new WeakHashMap<>();

  private void setCurActivitySecureFlag(Activity activity) {
    if (activity == null) return;

    Integer holders = SECURE_HOLDERS.get(activity);
    // True only when no field holds a count yet and the window already has FLAG_SECURE, so the
    // flag came from elsewhere; this field then neither counts nor clears it. The value computed
    // on attach is reused on detach.
    secureFlagSet = (holders == null || holders == 0)
        && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
  }

  public final void setSecureFlag(boolean setFlag, Activity activity) {
    if (activity == null) return;

    if (!secureFlagSet) {
      Integer holders = SECURE_HOLDERS.get(activity);
      // Trace: the first field attaches, count 1, and the flag is set; a second attaches, count 2;
      // the first detaches, count 1, and returns early; the last detaches, count 0, and the flag
      // is cleared. A detach without a matching attach gives -1, which is stored as 0 and clears
      // the flag.
      int count = (holders == null ? 0 : holders) + (setFlag ? 1 : -1);
      SECURE_HOLDERS.put(activity, Math.max(count, 0));
      if (!setFlag && count > 0) {
        AdapterCore.getLogHandler().d(LOG_TAG, "FLAG_SECURE kept for other fields");
        return;
      }
      int flagStatus = setFlag ? WindowManager.LayoutParams.FLAG_SECURE : 0;
      AdapterCore.getLogHandler().d(LOG_TAG, setFlag ? "setFlag FLAG_SECURE" : ("clearFlag FLAG_SECURE : " + activity));
      // FLAG_SECURE as the mask means only that bit changes, leaving the other window flags
      // intact.
      activity.getWindow().setFlags(flagStatus, WindowManager.LayoutParams.FLAG_SECURE);
    } else {
      AdapterCore.getLogHandler().d(LOG_TAG, "Activity has setSecure");
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Both attach and detach touch the flag and counts only while AppProxy reports logging
    // enabled.
    if (AppProxy.getInstance().isEnableLogging()) {
      Activity curActivity = getActivity();
      if (curActivity != null) {
        // Must run before setSecureFlag, so that secureFlagSet reflects the window before this
        // field adds its own count.
        setCurActivitySecureFlag(curActivity);
        setSecureFlag(true, curActivity);
      } else {
        AdapterCore.getLogHandler().e(LOG_TAG, "onAttachedToWindow setSecureError");
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (AppProxy.getInstance().isEnableLogging()) {
      Activity curActivity = getActivity();
      if (curActivity != null) {
        setSecureFlag(false, curActivity);
      } else {
        AdapterCore.getLogHandler().e(LOG_TAG, "onDetachedFromWindow setSecureError");
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  public void setTextEncryptor(KeyboardBaseView.CryptoInterface textEncryptor) {
    this.textEncryptor = textEncryptor;
  }
}
