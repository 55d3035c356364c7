/*
 * React root view that records whether it has been attached to a React instance and notifies a
 * single optional observer when that happens. The flag is set only after the framework's own
 * attach handling has run, and nothing in this class clears it again.
 */
package com.dalveren.bke.lib.react.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;

@SuppressLint("ViewConstructor")
public class ExtendsReactRootView extends ReactRootView {

    private static final String TAG = "RootReactView";
    private boolean isAttachedToReact = false;
    private AttachedToReactInstanceObserver observer = null;

    public ExtendsReactRootView(Context context) {
        super(context);
    }

    public boolean isAttachedToReact() {
        return isAttachedToReact;
    }

    @Override
    public void onAttachedToReactInstance() {
        super.onAttachedToReactInstance();
        isAttachedToReact = true;
        if (observer != null) {
            observer.attachedToReactInstance();
        }
    }

    /**
     * Only one observer is held, and a later call replaces it. An observer set after attachment
     * gets no callback, so callers should check isAttachedToReact as well.
     */
    public void setObserver(AttachedToReactInstanceObserver observer) {
        this.observer = observer;
    }

    public interface AttachedToReactInstanceObserver {
        void attachedToReactInstance();
    }

    public ExtendsReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendsReactRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
