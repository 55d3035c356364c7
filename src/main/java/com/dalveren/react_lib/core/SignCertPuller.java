package com.dalveren.react_lib.core;

import io.reactivex.Single;

/**
 * Pulls the signed-in user's signing certificate: a new RSA key pair, its public key sent with the
 * session token to the sign-cert service; the answer and the pair are kept for HttpSignInterceptor.
 * State: 0 none, 1 pulling, 2 pulled.
 */
public final class SignCertPuller {

    public interface PullCallback {
        /** Called once the pull is over, whatever its result. */
        void onNext();

        default void onResult(boolean result) {
        }
    }

    private static volatile boolean enabled;
    private static volatile int pullState;

    private SignCertPuller() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static int getPullState() {
        return pullState;
    }

    public static void pull(String userId, String token, PullCallback callback) {
        pull(userId, token, false, callback);
    }

    public static void pull(final String userId, String token, boolean force, final PullCallback callback) {
        if (!force && pullState == 2 && SignCertManager.getCertificate(userId) != null) {
            finish(true, callback);
            return;
        }
        final KeyPairInfo keys;
        Single<PostResult> request = null;
        try {
            java.util.Map<String, String> pair = Base64Util.generateRsaKeys(2048);
            keys = new KeyPairInfo(pair.get("RSAPublicKey"), pair.get("RSAPrivateKey"), System.currentTimeMillis());
            request = CommonUserBiz.getSignCer(token, keys.getPublicKey(), null);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("SignCertPuller", "key pair: " + e);
            finish(false, callback);
            return;
        }
        if (request == null) {
            finish(false, callback);
            return;
        }
        pullState = 1;
        request.subscribe(result -> {
            boolean ok = result != null && result.content != null && !result.content.isEmpty();
            if (ok) {
                UserKeyStore.put(userId, keys);
                SignCertManager.put(userId, result.content);
            }
            finish(ok, callback);
        }, error -> finish(false, callback));
    }

    private static void finish(boolean ok, PullCallback callback) {
        pullState = ok ? 2 : 0;
        if (callback != null) {
            callback.onResult(ok);
            callback.onNext();
        }
    }
}
