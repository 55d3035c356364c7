/*
 * ArrayEditText for passwords. For password input types it hides the copy and cut buttons. When an
 * encryptor asks for it, a paste from the action bar inserts the encrypted form of the clipboard
 * text: the clipboard holds the encrypted text only for the base paste and is then restored.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.react_lib.core.AdapterCore;

public class PwdArrayEditText extends ArrayEditText {

    public final static String TAG = "PwdArrayEditText";
    public KeyboardBaseView.CryptoInterface passwordEncryptor;
    public boolean usingSystemKeyboard = true;

    public void setUsingSystemBkd(boolean using) {
        this.usingSystemKeyboard = using;
        // Turning the system keyboard off also stops the keyboard from showing on focus; turning
        // it back on does not restore that.
        if (!using) {
            this.setShowSoftInputOnFocus(false);
        }
    }

    public PwdArrayEditText(Context ctx) {
        this(ctx, null);
    }

    public PwdArrayEditText(Context ctx, @Nullable AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public PwdArrayEditText(Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    @Override
    public boolean isTextVisible() {
        // A password variation hides the copy button. The same test in isPlainText hides
        // cut.
        return !isPasswordInputType();
    }

    @Override
    public boolean isPlainText() {
        return !isPasswordInputType();
    }

    private boolean isPasswordInputType() {
        // Only class and variation bits are compared, so flags are ignored: the text class with
        // the password variation plus a no-suggestions flag still counts as a password.
        int variation = this.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public void onActionSelected(ActionFloatWindow.ActionCallBack.Action action) {
        ClipboardManager clip = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData last = null;
        if (this.passwordEncryptor != null && this.passwordEncryptor.needEncrypt() && action == ActionFloatWindow.ActionCallBack.Action.PASTE) {
            // Whenever this branch finds a primary clip, last keeps it, even if it has no text to
            // replace, so it is written back after the paste.
            last = clip.getPrimaryClip();
            if (last != null && last.getItemCount() >= 1) {
                ClipData.Item item = last.getItemAt(0);
                if (item != null) {
                    CharSequence charSequence = item.getText();
                    if (charSequence != null) {
                        String clipText = charSequence.toString();
                        String pwd = this.passwordEncryptor.encrypt(clipText);
                        // Only the first item's text is encrypted; the original label is kept, or
                        // an empty label is used when the clip has no description.
                        ClipData target = ClipData.newPlainText(last.getDescription()!= null? last.getDescription().getLabel() : "", pwd);
                        clip.setPrimaryClip(target);
                    }
                }
            }
        }

        // The base class performs the action while the clipboard holds the encrypted text.
        super.onActionSelected(action);

        if (last != null) {
            // 恢复原来的剪贴板内容
            try {
                // Any exception while restoring is logged and swallowed, so the paste itself still
                // stands.
                clip.setPrimaryClip(last);
            } catch (Exception e) {
                AdapterCore.getLogger().w(TAG, "do clip.setPrimaryClip SecurityException, 不影响功能");
            }
        }
    }

    public void setPasswordEncryptor(KeyboardBaseView.CryptoInterface passwordEncryptor) {
        this.passwordEncryptor = passwordEncryptor;
    }

}
