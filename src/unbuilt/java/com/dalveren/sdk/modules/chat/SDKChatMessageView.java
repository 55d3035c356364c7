/*
 * Base view for chat messages that ties each instance to a lifecycle dispatcher found for its
 * Context and stores per-message state in that dispatcher. The constructor registers the view as a
 * lifecycle listener. bindMessage then records the message, reads any state stored under the
 * message's path and passes both to the subclass's renderMessage.
 */
package com.dalveren.sdk.modules.chat;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.DialogClickListener;
import com.dalveren.react_lib.core.LifecycleDispatcher;
import com.dalveren.react_lib.core.ReactComponentHub;
import com.dalveren.react_lib.core.SessionData;
import com.dalveren.react_lib.core.TransferRecord;
import com.squareup.wire.Message;

import java.lang.ref.WeakReference;

/**
 *
 * Base class for custom chat message views.
 */

public abstract class SDKChatMessageView<T extends Message> extends LinearLayout implements LifecycleDispatcher.LifecycleListener {

    /**
     * Starts as a reference to null rather than as null itself, so callers can call get() without
     * a null check; it stays that way when no dispatcher is found.
     */
    @NonNull
    public WeakReference<LifecycleDispatcher> sessionRef = new WeakReference<>(null);

    @Nullable
    public TransferRecord message;

    public SDKChatMessageView(Context context) {
        super(context);

        LifecycleDispatcher session = ReactComponentHub.getInstance().getMetrics().getLifecycle(getContext());
        if (session != null) {
            session.addListener(this);
            sessionRef = new WeakReference<>(session);
        }
    }

    @Nullable
    public SessionData getSessionData() {
        LifecycleDispatcher session = sessionRef.get();
        if (session != null) {
           return session.getHost();
        }
        return null;
    }

    @Nullable
    public Object getState() {
        final LifecycleDispatcher session = sessionRef.get();
        if (session != null && message != null) {
            // State is keyed by the string form of the message's path, so two views bound to
            // records with the same path share one entry.
            return session.getAttribute(String.valueOf(message.getPath()));
        }
        return null;
    }

    public void setState(Object state) {
        final LifecycleDispatcher session = sessionRef.get();
        if (session != null && message != null) {
            session.setAttribute(String.valueOf(message.getPath()), state);
        }
    }

    public void onAttach() {

    }

    public void bindMessage(@NonNull TransferRecord message) {
        // The message must be set before getState runs, because getState keys on it and returns
        // null while it is unset.
        this.message = message;
        renderMessage(message, (T)message.getMessage(), getState());
    }

    public abstract void renderMessage(@NonNull TransferRecord message, T data, @Nullable Object state);

    @Nullable
    public CharSequence[] getOptions(boolean self) {
        return null;
    }

    @Nullable
    public DialogClickListener getActionCallback() {
        return null;
    }

    public void onRecycle() {
    }

    public void onDetach() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {

    }
}
