/*
 * Input connection that an input method uses to edit an ArrayTextView. Every override passes
 * straight to BaseInputConnection except deleteSurroundingText, which calls the view's reset()
 * instead of deleting characters around the cursor. The view reference and the composing flag are
 * set once in the constructor.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.InputContentInfo;

import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;

public class ArrayInputConnection extends BaseInputConnection{
    public static final String TAG = "ArrayInputConnection";
    public ArrayTextView textView;
    public boolean ignoreComposing;

    /**
     * fullEditor goes to the base class unchanged, while ignoreComposing stores its opposite, so a
     * non-full editor gets true.
     */
    public ArrayInputConnection(ArrayTextView targetView,  boolean fullEditor) {
        super(targetView, fullEditor);
        this.textView = targetView;
        this.ignoreComposing = !fullEditor;
    }

    /**
     * This and the other overrides except deleteSurroundingText only return the base
     * implementation's result.
     */
    @Override
    public Editable getEditable() {
        return super.getEditable();
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
      return   super.setComposingText(text, newCursorPosition);
    }


    @Override
    public boolean setComposingRegion(int start, int end) {
        return super.setComposingRegion(start, end);
    }

    @Override
    public boolean finishComposingText() {
        return super.finishComposingText();
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        return super.commitCompletion(text);
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return super.commitCorrection(correctionInfo);
    }

    /**
     * Both lengths are ignored: any surrounding-text delete from the input method resets the view
     * and reports success, and without a view it reports false.
     */
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (textView != null){
            textView.reset();
            return true;
        }
        return  false;
    }

    /**
     * This code-point variant does not call reset() itself; it takes the base path.
     */
    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return super.commitContent(inputContentInfo, flags, opts);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }
}
