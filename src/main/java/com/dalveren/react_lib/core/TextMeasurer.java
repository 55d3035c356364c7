/*
 * Measures text with a TextPaint configured from a material TextAppearance and caches the width
 * until it is marked dirty. Fonts can arrive asynchronously: the font callback sets dirty and asks
 * the delegate to invalidate, so the next getTextWidth call measures again. The delegate is held
 * weakly and supplies drawable state.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextMeasurer {
    /**
     * A synchronous font result needs no notice, because setTextAppearance sets dirty and notifies
     * the delegate itself right afterwards.
     */
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
            if (!fontResolvedSynchronously) {
                TextMeasurer.this.dirty = true;
                Delegate defaultDelegate = TextMeasurer.this.delegateRef.get();
                if (defaultDelegate != null) {
                    defaultDelegate.invalidateText();
                }
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            // A failure always marks dirty, even when it is reported synchronously.
            TextMeasurer.this.dirty = true;
            Delegate defaultDelegate = TextMeasurer.this.delegateRef.get();
            if (defaultDelegate != null) {
                defaultDelegate.invalidateText();
            }
        }
    };
    public boolean dirty = true;
    @Nullable
    public WeakReference<Delegate> delegateRef = new WeakReference<>(null);
    @NonNull
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    public TextAppearance textAppearance;
    public float textWidth;

    public interface Delegate {
        void invalidateText();

        @NonNull
        int[] getState();

        boolean onStateChange(int[] stateSet);
    }

    public TextMeasurer(@Nullable Delegate delegate) {
        setDelegate(delegate);
    }

    public void updateDrawState(Context context) {
        // Requires a non-null textAppearance; otherwise this throws NullPointerException.
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }

    public final float measureText(@Nullable CharSequence text) {
        // Null text measures as 0.
        return text == null ? 0.0f : this.textPaint.measureText(text, 0, text.length());
    }

    @NonNull
    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public void setDelegate(@Nullable Delegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }

    public void setTextAppearance(@Nullable TextAppearance textAppearance, Context context) {
        // Compares by identity: passing the same instance does nothing. Passing null clears the
        // appearance but still notifies the delegate.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (this.textAppearance != null) {
                this.textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                Delegate delegate = this.delegateRef.get();
                if (delegate != null) {
                    // Drawable state is copied onto the paint before updateDrawState, so
                    // state-dependent colors resolve against the delegate's current state.
                    this.textPaint.drawableState = delegate.getState();
                }
                this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
                this.dirty = true;
            }
            Delegate delegate = this.delegateRef.get();
            if (delegate != null) {
                delegate.invalidateText();
                delegate.onStateChange(delegate.getState());
            }
        }
    }

    @Nullable
    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * The cache is not keyed by text; while clean, a different string returns the old width, so
     * callers must setDirty(true) when the text changes.
     */
    public float getTextWidth(String text) {
        if (!this.dirty) {
            return this.textWidth;
        }
        this.textWidth = measureText(text);
        this.dirty = false;
        return this.textWidth;
    }
}
