/*
 * Waits until an ImageView is laid out with a positive size, then hands that width and height, the
 * view and the callback to the q object through a chained call. A view without a window first gets
 * an attach listener, which swaps itself for a pre-draw listener once the view is attached. An
 * attached view gets the pre-draw listener at once. The view is held weakly, and the reference is
 * cleared once the request is dispatched or cancelled.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;

public class PicassoImageTarget implements ViewTreeObserver.OnPreDrawListener
{
    public final WeakReference<ImageView> imageViewRef;
    public final com.squareup.picasso.q picasso;
    public Callback2 callback;
    /**
     * Non-null only while waiting for attach; cancel uses it to tell which listener to remove.
     */
    public Object attachListener;

    @VisibleForTesting
    public PicassoImageTarget(com.squareup.picasso.q picasso, ImageView imageView) {
        this(picasso, imageView, null);
    }

    public PicassoImageTarget(com.squareup.picasso.q picasso, ImageView imageView, Callback2 callback) {
        this.picasso = picasso;
        this.imageViewRef = new WeakReference<>(imageView);
        this.callback = callback;

        // Not attached yet: wait for the window before listening for pre-draw
        if (imageView.getWindowToken() == null) {
            attachListener = AttachListenerHelper.addAttachListener(imageView, this);
        } else {
            imageView.getViewTreeObserver().addOnPreDrawListener(this);
        }
    }
    @Override
    public boolean onPreDraw() {
        // Every path returns true, so this listener never stops the pending draw.
        ImageView target = imageViewRef.get();
        if (target == null) {
            return true;
        }

        final ViewTreeObserver vto = target.getViewTreeObserver();
        if (!vto.isAlive()) {
            return true;
        }

        int width = target.getWidth();
        int height = target.getHeight();

        // A 0 by 0 view before its first layout keeps waiting. At 300 by 200 with no layout
        // pending, it dispatches once. Before dispatching it removes itself and clears the
        // reference, so later passes and cancel do nothing more.
        if (width > 0 && height > 0 && !target.isLayoutRequested()) {
            vto.removeOnPreDrawListener(this);
            imageViewRef.clear();
            picasso.ᐠ()
                    .ﹺ(width, height)
                    .ˍ(target, callback);
        }
        return true;
    }

    public void cancel() {
        // Runs ˏ() and drops the callback even when the view is already gone or dispatched; in
        // that case nothing else is undone.
        picasso.ˏ();
        callback = null;
        ImageView target = imageViewRef.get();
        if (target == null) {
            return;
        }
        imageViewRef.clear();
        if (attachListener != null) {
            AttachListenerHelper.removeAttachListener(target, attachListener);
            attachListener = null;
        } else {
            final ViewTreeObserver vto = target.getViewTreeObserver();
            if (!vto.isAlive()) {
                return;
            }
            vto.removeOnPreDrawListener(this);
        }
    }

    public Object getTag() {
        return picasso.ˉ();
    }


    public static class AttachListenerHelper {
        public static Object addAttachListener(View v, PicassoImageTarget target) {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself so it fires only once, then clears
                    // attachListener so cancel takes the observer branch.
                    v.removeOnAttachStateChangeListener(this);
                    final ViewTreeObserver vto = v.getViewTreeObserver();
                    vto.addOnPreDrawListener(target);
                    target.attachListener = null;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            v.addOnAttachStateChangeListener(listener);
            return listener;
        }

        public static void removeAttachListener(View v, Object attachListener) {
            v.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) attachListener);
        }
    }
}
