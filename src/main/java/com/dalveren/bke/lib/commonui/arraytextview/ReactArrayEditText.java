/*
 * A single-line ArrayEditText that keeps input settings for its host and applies each one to the
 * view as soon as it is set. The return key type is turned into an IME action. The text size is
 * stored in a TextAttributes object and applied in pixels through updateTextSize, whether it
 * changes through setTextSize or through the font-scaling flag. Clearing focus runs the
 * onFocusCleared hook after the platform has cleared focus.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.TextAttributes;

public class ReactArrayEditText extends ArrayEditText {

    /**
     * Last value passed to setStagedInputType, which also applies it with setInputType at once.
     */
    public int stagedInputType;
    /**
     * Null gives the same IME action as "done" in updateImeOptions.
     */
    @Nullable
    public String returnKeyType;

    /**
     * Holds the font size and the rounding flag that updateTextSize reads through measureHeight.
     */
    public TextAttributes fontScaling = new TextAttributes();
    /**
     * Only stored and read back here; it starts as true.
     */
    public boolean blurOnSubmit = true;

    public ReactArrayEditText(Context context) {
        super(context);
        // Set in the constructor, so every instance starts single-line before any host setting is
        // applied.
        setSingleLine(true);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // Runs after super so the hook sees the view already without focus.
        onFocusCleared();
    }

    /**
     * Empty hook that subclasses can override; it is called from clearFocus and resetFocus.
     */
    public void onFocusCleared() {

    }

    public void setAllowFontScaling(boolean allowFontScaling) {
        // Recompute the size only when the flag actually changes, so repeated calls with the same
        // value cause no extra text-size update. shouldRound selects dp sizing, the opposite of
        // font scaling.
        if (fontScaling.getShouldRound() == allowFontScaling) {
            fontScaling.setShouldRound(!allowFontScaling);
            updateTextSize();
        }
    }

    public void setReturnKeyType(String returnKeyType) {
        this.returnKeyType = returnKeyType;
        // The IME options are rebuilt right away, so the new key shows the next time the keyboard
        // reads them.
        updateImeOptions();
    }

    public void setStagedInputType(int stagedInputType) {
        this.stagedInputType = stagedInputType;
        setInputType(stagedInputType);
    }

    @Override
    public void setTextSize(float fontSize) {
        // This overrides TextView's float setter, so the size goes into fontScaling and is never
        // set directly. A later change to the font-scaling flag then recomputes from this same
        // stored size.
        fontScaling.setFontSize(fontSize);
        updateTextSize();
    }

    public void focusInput() {
        requestFocus();
    }

    public void clearText() {
        setEncryptedText("");
    }

    public void resetFocus() {
        clearFocus();
        onFocusCleared();
    }

    /**
     * Maps returnKeyType to one IME action. Null, "done" and any unknown string all give
     * IME_ACTION_DONE. For example, "search" gives IME_ACTION_SEARCH.
     */
    public final void updateImeOptions() {
        int returnKeyFlags;
        if (returnKeyType == null) {
            returnKeyFlags = EditorInfo.IME_ACTION_DONE;
        } else {
            switch (returnKeyType) {
                case "go":
                    returnKeyFlags = EditorInfo.IME_ACTION_GO;
                    break;
                case "next":
                    returnKeyFlags = EditorInfo.IME_ACTION_NEXT;
                    break;
                case "none":
                    returnKeyFlags = EditorInfo.IME_ACTION_NONE;
                    break;
                case "previous":
                    returnKeyFlags = EditorInfo.IME_ACTION_PREVIOUS;
                    break;
                case "search":
                    returnKeyFlags = EditorInfo.IME_ACTION_SEARCH;
                    break;
                case "send":
                    returnKeyFlags = EditorInfo.IME_ACTION_SEND;
                    break;
                case "done":
                default:
                    returnKeyFlags = EditorInfo.IME_ACTION_DONE;
                    break;
            }
        }

        // setImeOptions replaces the whole options value, so it ends up holding only this action,
        // with no other IME flags.
        setImeOptions(returnKeyFlags);
    }

    public boolean getBlurOnSubmit() {
        return blurOnSubmit;
    }

    public void setBlurOnSubmit(boolean blurOnSubmit) {
        this.blurOnSubmit = blurOnSubmit;
    }

    public void updateTextSize() {
        // The pixel size comes from fontScaling.measureHeight for this view's context.
        setTextSizeInPx(fontScaling.measureHeight(getContext()));
    }

    public int getStagedInputType() {
        return stagedInputType;
    }

}
