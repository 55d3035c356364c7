/*
 * Declares an update check that returns a string map and reports its outcome through Callback,
 * with an optional retry counter, plus event reporting to Firebase.
 */
package com.dalveren.bke.lib.react.update;

import java.util.HashMap;

public interface IReactUpdate {
    interface Callback {
        void onSuccess();

        void onFailed();
    }

    HashMap<String, String> checkUpdate(boolean tryAllVersion, Callback callback);

    HashMap<String, String> checkUpdate(boolean tryAllVersion, Callback callback, int curRetry);

    void reportEventToFirebase(String event, String data);

    void reportEventToFirebase(String event);
}
