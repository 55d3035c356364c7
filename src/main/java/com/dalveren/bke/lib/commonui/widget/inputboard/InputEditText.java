/*
 * An edit field that reports the back key before the input method consumes it. It also replaces
 * the context-menu paste with a plain-text paste that splices the clipboard's first item over the
 * current selection. Both events go to the single EditProcessCallback set through
 * setEditProcessCallback. InputBoardView uses them to collapse the board and to cap the caret
 * position.
 */
package com.dalveren.bke.lib.commonui.widget.inputboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.react_lib.core.AdapterCore;

public class InputEditText extends AppCompatEditText {
    public static String TAG = InputEditText.class.getSimpleName();
    public EditProcessCallback callback;
    public Context context;

    public InputEditText(Context context) {
        super(context);
        this.context = context;
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        AdapterCore.getLogHandler().d("InputBoardView", "---onKeyPreIme---");
        // Only the up event of a press runs the callback, so it runs once per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            AdapterCore.getLogHandler().d("InputBoardView", "---KEYCODE_BACK---");
            if (callback != null) {
                callback.onBackPressed();
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true marks the paste as handled, so the platform's own paste does not also
        // run.
        if (id == android.R.id.paste) {
            pasteFromClipboard();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public final void pasteFromClipboard() {
        // Only the first clip item is used, converted with coerceToText. setText replaces the
        // whole content, so the TextWatchers fire once. For example, "hello world" with "world"
        // selected (6 to 11) and "there" pasted becomes "hello there" with the caret at 11.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.getPrimaryClip() != null) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item != null) {
                CharSequence text = item.coerceToText(context);
                if (text != null) {
                    int newSel = text.length();
                    if (getText() != null) {
                        int selectionStart = getSelectionStart();
                        int selectionEnd = getSelectionEnd();
                        setText(getText().subSequence(0, selectionStart)
                                + text.toString()
                                + getText().subSequence(selectionEnd, getText().length()));
                        newSel = selectionStart + text.length();
                    } else {
                        setText(text.toString());
                    }
                    try {
                        // setSelection throws when the index is outside the text. The failure is
                        // logged, and the callback below is still told newSel.
                        setSelection(newSel);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().w(TAG, "set selection failed:", e);
                    }
                    if (callback != null) {
                        callback.onSelectionChanged(newSel);
                    }
                }
            }
        }
    }

    public void setEditProcessCallback(EditProcessCallback callback) {
        this.callback = callback;
    }

    public interface EditProcessCallback {
        void onSelectionChanged(int selIndex);

        void onBackPressed();
    }
}
