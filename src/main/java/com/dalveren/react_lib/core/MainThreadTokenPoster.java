/*
 * Posts runnables to the main thread under a string token so that all pending runnables for one
 * token can be cancelled together. postWithToken acquires a shared, reference-counted TokenRef for
 * the token and attaches it as the message object. The custom handler runs the callback and then
 * releases that reference. cancelCallbacks drops the map entry and removes every message tagged
 * with that TokenRef. The tokenRefs map is guarded by synchronizing on itself.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class MainThreadTokenPoster {
    public static final Handler mainHandler;
    public static final Map<String, TokenRef> tokenRefs;

    static {
        tokenRefs = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                Runnable cb = msg.getCallback();
                // Only messages that carry a TokenRef are counted down; plain postDelayed messages
                // fall through to the default dispatch.
                if (cb != null && msg.obj instanceof TokenRef) {
                    cb.run();
                    release((TokenRef)msg.obj);
                } else {
                    super.dispatchMessage(msg);
                }
            }
        };
    }

    public static TokenRef acquire(String token) {
        synchronized (tokenRefs) {
            TokenRef ref = tokenRefs.get(token);
            if (ref == null) {
                ref = new TokenRef(token);
                tokenRefs.put(token, ref);
            }
            ++ref.refCount;
            return ref;
        }
    }

    public static void release(TokenRef tokenRef) {
        synchronized (tokenRefs) {
            if (--tokenRef.refCount == 0) {
                TokenRef removed = tokenRefs.remove(tokenRef.token);
                // The entry stays removed only when it is this same ref; otherwise whatever remove
                // returned is put back under the token.
                if (removed != tokenRef) {
                    tokenRefs.put(tokenRef.token, removed);
                }
            }
        }
    }

    public static void postWithToken(String token, Runnable runnable, long delay) {
        // An empty token posts without a TokenRef, so those runnables are never counted and
        // cancelCallbacks cannot reach them.
        if ("".equals(token)) {
            mainHandler.postDelayed(runnable, delay);
        } else {
            TokenRef tokenRef = acquire(token);
            long uptimeMillis = SystemClock.uptimeMillis() + delay;
            mainHandler.postAtTime(runnable, tokenRef, uptimeMillis);
        }
    }

    public static void cancelCallbacks(String token) {
        TokenRef tokenRef;
        synchronized (tokenRefs) {
            tokenRef = tokenRefs.remove(token);
        }

        if (tokenRef == null) {
            return;
        }

        mainHandler.removeCallbacksAndMessages(tokenRef);
    }

    public static final class TokenRef {
        public int refCount = 0;
        public final String token;

        public TokenRef(String token) {
            this.token = token;
        }
    }
}
