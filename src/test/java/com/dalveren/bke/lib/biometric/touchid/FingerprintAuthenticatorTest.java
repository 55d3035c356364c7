package com.dalveren.bke.lib.biometric.touchid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.lib.biometric.R;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.FingerDialogTheme;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The touch-id prompt: a finger that does not match shows the tip and keeps listening; cancel stops the sensor. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintAuthenticatorTest {

    @Test
    public void aWrongFingerShowsTheTipAndCancelStopsListening() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        FingerprintAuthenticator auth = new FingerprintAuthenticator();
        auth.statusCallback = new BiometricCallback() {
            @Override public void onSucceeded() { outcomes.add("succeeded"); }
            @Override public void onFailed() { outcomes.add("failed"); }
            @Override public void onCancel() { outcomes.add("cancel"); }
            @Override public void onLock() { outcomes.add("lock"); }
            @Override public void onHwUnavailable() { outcomes.add("hw"); }
            @Override public void onNoneEnrolled() { outcomes.add("none"); }
            @Override public void onDataChange() { outcomes.add("changed"); }
            @Override public void log(String message) { }
        };
        // what authenticate() sets up once the sensor listens (the key store it needs is not on this JVM)
        auth.cancellationSignal = new CancellationSignal();
        auth.fingerprintDialog = new CustomFingerDialog();
        auth.fingerprintDialog.setListener(auth.dialogListener);
        auth.fingerprintDialog.setTheme(new FingerDialogTheme(Color.RED, 0));
        auth.fingerprintDialog.show(activity.getSupportFragmentManager(), auth.TAG);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, auth.fingerprintDialog.cancelView.getCurrentTextColor());

        auth.authCallback.onAuthenticationFailed();
        assertEquals(activity.getString(R.string.bke_biometric_verify_failed), ((TextView) auth.fingerprintDialog.tipView).getText().toString());
        assertEquals(List.of("failed"), outcomes);

        auth.fingerprintDialog.cancelView.performClick();
        assertTrue(auth.cancellationSignal.isCanceled());
    }

    @Test
    public void aKeyStoreThatCannotBeOpenedStillAnswersTheCaller() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        BiometricCallback callback = new BiometricCallback() {
            @Override public void onSucceeded() { outcomes.add("succeeded"); }
            @Override public void onFailed() { outcomes.add("failed"); }
            @Override public void onCancel() { outcomes.add("cancel"); }
            @Override public void onLock() { outcomes.add("lock"); }
            @Override public void onHwUnavailable() { outcomes.add("hw"); }
            @Override public void onNoneEnrolled() { outcomes.add("none"); }
            @Override public void onDataChange() { outcomes.add("changed"); }
            @Override public void log(String message) { }
        };
        // this JVM has no Android key store, so the cipher cannot be made
        new FingerprintAuthenticator().authenticate(activity, new FingerDialogTheme(Color.RED, 0), callback);
        assertEquals(List.of("hw"), outcomes);
    }
}
