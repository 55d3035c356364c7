/*
 * Drives a delete target that appears while a sticker view is dragged. onTouchEvent routes each
 * action to down, move, up or cancel handlers, which show or hide the container, restyle its first
 * child ImageView and report through DeleteListener. Hit tests compare raw screen coordinates with
 * the container's on-screen bounds. Moving into the target with one pointer shrinks the dragged
 * view to zero while enlarging the icon, and moving out plays the reverse back to savedScaleX and
 * savedScaleY. The saved scales and scaleAnimating are shared between the handlers and the
 * animator listeners. Any up or cancel hides the container.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.RecorderFlags;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.sticker.R;

public class TouchDeleteHelper {
    /**
     * Scratch rectangle reused by isPointInside; its value from the constructor is overwritten on
     * each hit test.
     */
    public final Rect bounds;
    public AnimatorSet deleteAnimator = new AnimatorSet();
    public AnimatorSet restoreAnimator = new AnimatorSet();
    /**
     * Scale the dragged view returns to on leaving the target; set by setSavedScales or when the
     * delete animation starts.
     */
    public float savedScaleX;
    public float savedScaleY;
    /**
     * Set when either animation starts and cleared by a move outside the target or a cancelled
     * delete animation; while true, no new animation starts.
     */
    public boolean scaleAnimating;
    public int[] location = new int[2];
    @NonNull
    public final View container;
    public DeleteListener listener;

    public TouchDeleteHelper(@NonNull View container) {
        this.container = container;
        bounds = new Rect(container.getLeft(), container.getTop(), container.getRight(),
                container.getBottom());
    }

    public void onTouchEvent(View view, MotionEvent event, boolean onDelete) {
        int action = event.getAction();
        // getAction also carries the pointer index, so the mask removes it: a second finger down
        // gives 0x0105, and 0x0105 & 5 leaves 5, ACTION_POINTER_DOWN.
        switch (action & event.getActionMasked()) {
            case ACTION_DOWN:
                onTouchDown(view, event);
                break;
            case ACTION_POINTER_DOWN:
                // Extra fingers only rerun the down and up handling when the caller passes
                // onDelete as true.
                if (onDelete) {
                    onTouchDown(view, event);
                }
                break;
            case ACTION_MOVE:
                onTouchMove(view, event);
                break;
            case ACTION_UP:
                onTouchUp(view, event);
                break;
            case ACTION_POINTER_UP:
                if (onDelete) {
                    onTouchUp(view, event);
                }
                break;
            case ACTION_CANCEL:
                onTouchCancel(view, event);
            default:
                break;
        }
    }

    public final void onTouchMove(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // A hit counts only with exactly one pointer, so a two-finger gesture over the target
        // never highlights or triggers a delete.
        boolean right = isPointInside(container, x, y) && event.getPointerCount() == 1;
        // The container must be a ViewGroup whose first child is the icon ImageView, or this cast
        // throws.
        ImageView imageView = (ImageView) ((ViewGroup) container).getChildAt(0);
        if (imageView == null) {
            return;
        }
        imageView.setBackground(right ?
                ResourceUtils.getDrawable(R.drawable.media_sticker_bg_photo_editor_delete_ring_active) :
                ResourceUtils.getDrawable(R.drawable.media_sticker_bg_photo_editor_delete_ring));
        imageView.setImageDrawable(right ?
                ResourceUtils.getDrawable(R.drawable.media_sticker_ic_photo_editor_delete_active) :
                ResourceUtils.getDrawable(R.drawable.media_sticker_ic_photo_editor_delete));
        // Leaving the target during the shrink cancels it; the cancel listener restores the view's
        // saved scale, and the icon is reset to 1.
        if (!right && scaleAnimating) {
            deleteAnimator.cancel();
            scaleAnimating = false;
            if (imageView.getScaleX() > 1 || imageView.getScaleY() > 1) {
                imageView.setScaleX(1);
                imageView.setScaleY(1);
            }
        }
        // Shrinks the view only on entering the target when no shrink is running or pending, then
        // notifies the listener.
        if (right && !deleteAnimator.isRunning() && !scaleAnimating) { // 移动到指定区域，移除view
            Log.d("move>>", " start mAnimatorSet");
            playDeleteAnimation(view, imageView);
            if (listener != null) {
                listener.onDeleteHighlightChanged(false);
            }
        } else if (!right && view != null && view.getScaleX() < savedScaleX && !restoreAnimator
                .isRunning() && !scaleAnimating) {
            Log.d("move>>", " start animatorSet2>>");
            playRestoreAnimation(view, imageView, savedScaleX, savedScaleY);
            if (listener != null) {
                listener.onDeleteHighlightChanged(true);
            }
        }
    }

    public final void onTouchUp(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean onDelete = isPointInside(container, x, y) && event.getPointerCount() == 1;
        // View.setForeground exists only from API 23, so older devices skip clearing the icon's
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((ViewGroup) container).getChildAt(0).setForeground(null);
        }
        if (onDelete) {
            // The delete report and the debug toast, shown only when RecorderFlags.enabled, both
            // need a listener.
            if (listener != null) {
                listener.onViewDeleted(view);
                if (RecorderFlags.enabled) {
                    Toast.makeText(view.getContext(), "Delete view", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The target is hidden on every release, whether or not the view was deleted.
        container.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDeleteVisibilityChanged(false);
        }
    }

    public final void onTouchDown(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Unlike move and up, the press is tested without a pointer count, so a press starting
        // inside shows the active icon at 1.5x.
        boolean onDelete = isPointInside(container, x, y);
        ViewGroup deleteContainer = (ViewGroup) container;
        ImageView imageView = (ImageView) deleteContainer.getChildAt(0);
        container.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onDeleteVisibilityChanged(true);
        }
        if (imageView != null) {
            imageView.setBackground(onDelete ?
                    ResourceUtils.getDrawable(R.drawable.media_sticker_bg_photo_editor_delete_ring_active) :
                    ResourceUtils.getDrawable(R.drawable.media_sticker_bg_photo_editor_delete_ring));
            imageView.setImageDrawable(onDelete ?
                    ResourceUtils.getDrawable(R.drawable.media_sticker_ic_photo_editor_delete_active) :
                    ResourceUtils.getDrawable(R.drawable.media_sticker_ic_photo_editor_delete));
            imageView.setScaleX(onDelete ? 1.5f:1f);
            imageView.setScaleY(onDelete? 1.5f:1f);
        }
    }

    public final void onTouchCancel(View view, MotionEvent event) {
        container.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDeleteVisibilityChanged(false);
        }
    }

    public final boolean isPointInside(View container, int x, int y) {
        // getDrawingRect gives local bounds, which are shifted by the screen origin to match raw
        // coordinates: a 200x200 container at (100, 1800) spans 100–300 by 1800–2000, so (150,
        // 1900) is inside.
        container.getDrawingRect(bounds);
        container.getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        return bounds.contains(x, y);
    }

    public final void playDeleteAnimation(View view, View imageView) {
        // The view shrinks from its current scale to 0 while the icon grows from 1 to 1.5, all
        // four together over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0);
        ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 0);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, View.SCALE_X,
                1,
                1.5f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1,
                1.5f);
        // The repeat count stays at its default of zero, so each animator runs once and the repeat
        // mode has no visible effect.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        animator1.setRepeatMode(ValueAnimator.RESTART);
        animator3.setRepeatMode(ValueAnimator.RESTART);
        deleteAnimator.playTogether(animator, animator2, animator1, animator3);
        deleteAnimator.setDuration(300);
        deleteAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Records the view's scale at start as the restore target, and a cancel snaps the
                // view back to it.
                savedScaleX = view.getScaleX();
                savedScaleY = view.getScaleY();
                scaleAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                scaleAnimating = false;
                view.setScaleX(savedScaleX);
                view.setScaleY(savedScaleY);
            }
        });
        deleteAnimator.start();
    }

    public final void playRestoreAnimation(View view, View imageView, float x, float y) {
        // The restore always starts from 0, and a cancel jumps straight to the target scale x, y.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0, x);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0, y);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.5f,
                1);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.5f,
                1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        animator1.setRepeatMode(ValueAnimator.RESTART);
        animator3.setRepeatMode(ValueAnimator.RESTART);
        restoreAnimator.playTogether(animator, animator2, animator1, animator3);
        restoreAnimator.setDuration(300);
        restoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag set here is cleared by the next move outside the target, not when this
                // animation ends.
                scaleAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setScaleX(x);
                view.setScaleY(y);
            }
        });
        restoreAnimator.start();
    }

    /**
     * Sets the scale restored after leaving the target; starting the delete animation later
     * overwrites it with the view's current scale.
     */
    public void setSavedScales(float scaleX,float scaleY){
        savedScaleX = scaleX;
        savedScaleY = scaleY;
    }

    /**
     * Receives the deleted view, target visibility changes and highlight changes from the touch
     * handlers.
     */
    public interface DeleteListener {
        void onViewDeleted(View view);

        void onDeleteVisibilityChanged(boolean visible);

        void onDeleteHighlightChanged(boolean highlight);
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }
}
