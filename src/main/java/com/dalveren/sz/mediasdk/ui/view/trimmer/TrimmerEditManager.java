package com.dalveren.sz.mediasdk.ui.view.trimmer;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

/**
 * Hands the trimmer's result to the page that opened it: each opener registers a listener under the
 * source code it starts the trimmer with (SSZMediaTrimmerActivity.FROM_SOURCE_KEY).
 */
public class TrimmerEditManager {
    public interface TrimmerListener {
        boolean onTrimmed(FragmentActivity activity, TrimVideoParams params, Object object);
    }

    private static final TrimmerEditManager INSTANCE = new TrimmerEditManager();
    private final SparseArray<TrimmerListener> listeners = new SparseArray<>();

    public static TrimmerEditManager getInstance() {
        return INSTANCE;
    }

    public void register(int source, TrimmerListener listener) {
        listeners.put(source, listener);
    }

    /** Only the listener that is registered under the source is removed. */
    public void unregister(int source, TrimmerListener listener) {
        if (listeners.get(source) == listener) {
            listeners.remove(source);
        }
    }

    /** False when no page listens for this source. */
    public boolean applyTrimEdit(int source, FragmentActivity activity, TrimVideoParams params, Object object) {
        TrimmerListener listener = listeners.get(source);
        return listener != null && listener.onTrimmed(activity, params, object);
    }
}
