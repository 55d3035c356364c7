package com.dalveren.react_lib.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Over-scroll bounce of a scrollable view: a drag past its first/last edge moves the view itself (state 1/2);
 * on release it slows down and bounces back (state 3) to where the drag began, then rests (state 0).
 */
public abstract class SwipeBounceBehavior implements PageView, View.OnTouchListener {
    public static final int STATE_IDLE = 0, STATE_DRAG_START = 1, STATE_DRAG_END = 2, STATE_BOUNCE_BACK = 3;
    public static final int MAX_BOUNCE_BACK_MS = 800, MIN_BOUNCE_BACK_MS = 200;

    public final ScrollEdgeProvider edges;
    public final float decelerateFactor, dragRatioForward, dragRatioBack;
    public final MotionState motion;
    public final AnimationState animation;
    public int state = STATE_IDLE;
    public int pointerId;
    public float startOffset, velocity;
    public boolean startForward;
    public ViewEventListener eventListener = new NoOpListeners.NoOpIntListener();
    public ValueListener stateListener = new NoOpListeners.NoOpFloatListener();

    public SwipeBounceBehavior(ScrollEdgeProvider edges, float decelerateFactor, float dragRatioForward, float dragRatioBack) {
        this.edges = edges;
        this.decelerateFactor = decelerateFactor;
        this.dragRatioForward = dragRatioForward;
        this.dragRatioBack = dragRatioBack;
        motion = createMotionState();
        animation = createAnimationState();
        View view = edges.getView();
        view.setOnTouchListener(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public abstract MotionState createMotionState();

    public abstract AnimationState createAnimationState();

    public abstract void translateViewAndEvent(View view, float offset, MotionEvent motionEvent);

    public abstract void translateView(View view, float offset);

    @Override
    public View getView() {
        return edges.getView();
    }

    @Override
    public int getPosition() {
        return state;
    }

    @Override
    public void detach() {
        getView().setOnTouchListener(null);
        getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @Override
    public void setEventListener(ViewEventListener listener) {
        eventListener = listener != null ? listener : new NoOpListeners.NoOpIntListener();
    }

    @Override
    public void setStateListener(ValueListener listener) {
        stateListener = listener != null ? listener : new NoOpListeners.NoOpFloatListener();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return onMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAG_START || state == STATE_DRAG_END) {
                    bounceBack();
                    return false;
                }
                return state == STATE_BOUNCE_BACK;
            default:
                return false;
        }
    }

    public void setState(int newState) {
        int old = state;
        state = newState;
        if (old != newState) {
            eventListener.onPageEvent(this, old, newState);
        }
    }

    public boolean onMove(MotionEvent event) {
        View view = getView();
        if (state == STATE_BOUNCE_BACK) {
            return true;
        }
        if (state == STATE_IDLE) {
            if (!motion.readFrom(view, event)
                    || !(motion.forward ? edges.isAtStart() : edges.isAtEnd())) {
                return false;
            }
            pointerId = event.getPointerId(0);
            startOffset = motion.offset;
            startForward = motion.forward;
            velocity = 0;
            setState(startForward ? STATE_DRAG_START : STATE_DRAG_END);
        }
        if (pointerId != event.getPointerId(0)) {
            bounceBack();
            return true;
        }
        if (!motion.readFrom(view, event)) {
            return true;
        }
        float delta = motion.delta / (motion.forward == startForward ? dragRatioForward : dragRatioBack);
        float offset = motion.offset + delta;
        if (startForward ? !motion.forward && offset <= startOffset : motion.forward && offset >= startOffset) {
            translateViewAndEvent(view, startOffset, event);
            stateListener.onValue(this, state, 0);
            setState(STATE_IDLE);
            return true;
        }
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        long dt = event.getEventTime() - event.getHistoricalEventTime(0);
        if (dt > 0) {
            velocity = delta / dt;
        }
        translateView(view, offset);
        stateListener.onValue(this, state, offset);
        return true;
    }

    /** Slows a fling away from the edge down at decelerateFactor (px/ms²), then eases back to the start offset. */
    public void bounceBack() {
        setState(STATE_BOUNCE_BACK);
        View view = getView();
        animation.readFrom(view);
        Animator anim;
        if (velocity == 0 || (velocity < 0) == startForward) {
            anim = animate(view, animation.offset, startOffset, bounceDuration(animation.offset));
        } else {
            float a = Math.abs(decelerateFactor);
            float end = animation.offset + velocity * Math.abs(velocity) / (2 * a);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animate(view, animation.offset, end, (long) (Math.abs(velocity) / a)),
                    animate(view, end, startOffset, bounceDuration(end)));
            anim = set;
        }
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                setState(STATE_IDLE);
            }
        });
        anim.start();
    }

    public long bounceDuration(float from) {
        float part = animation.maxOffset > 0 ? Math.abs(from - startOffset) / animation.maxOffset : 1;
        return Math.max(MIN_BOUNCE_BACK_MS, (long) (part * MAX_BOUNCE_BACK_MS));
    }

    public ObjectAnimator animate(View view, float from, float to, long duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, animation.property, from, to);
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                stateListener.onValue(SwipeBounceBehavior.this, STATE_BOUNCE_BACK, (Float) a.getAnimatedValue());
            }
        });
        return anim;
    }

    /** One move sample: the view's offset, the pointer's move along the axis and whether it points forward. */
    public abstract static class MotionState {
        public float offset;
        public float delta;
        public boolean forward;

        public abstract boolean readFrom(View view, MotionEvent motionEvent);
    }

    /** The animated property of the view, its offset and the largest offset (the view's size on the axis). */
    public abstract static class AnimationState {
        public Property<View, Float> property;
        public float offset;
        public float maxOffset;

        public abstract void readFrom(View view);
    }
}
