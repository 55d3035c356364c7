package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The live-chat SDK's dialog presenter: the dialog shows the config and reports the chosen button / cancel. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDialogPresenterTest {
    private final List<Integer> codes = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AlertDialog show() {
        Config config = new Config.Builder().setTitle("End chat").setMessage("Leave the chat?")
                .setConfirmText("Yes").setCancelText("No").build();
        new MaterialDialogPresenter().launch(activity, config, new OnceCallback<Integer>() {
            @Override public void onFailure(int code, String msg) {}
            @Override public void onSuccess(Integer data) { codes.add(data); }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsAndCancelReportTheirCodes() {
        AlertDialog dialog = show();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        show().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, 1, 2), codes);
    }
}
