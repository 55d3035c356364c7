package com.dalveren.sz.mediasdk.callbackframework;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.KeyProvider;

/** A dialog whose callbacks go to the listener its host screen registered (BaseActivity.registerEditListeners) under the key set here. */
public class BaseDialogFragment extends DialogFragment {
    private Class<?> listenerClass;
    private String listenerKey;

    public void setListenerClass(Class<?> listenerClass, String listenerKey) {
        this.listenerClass = listenerClass;
        this.listenerKey = listenerKey;
    }

    /** The registered listener when it is of the requested type (and of the class set), else null. */
    @Nullable
    public <T> T getListener(Class<T> type) {
        if (!(getActivity() instanceof BaseActivity) || listenerKey == null) {
            return null;
        }
        KeyProvider listener = ((BaseActivity) getActivity()).getEditListener(listenerKey);
        if (!type.isInstance(listener) || (listenerClass != null && !listenerClass.isInstance(listener))) {
            return null;
        }
        return type.cast(listener);
    }
}
