package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.livechat.chatcommon.http.GetTokenResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The RN live chat's app-side providers: the token source and the pop-up dialog. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatRnProvidersTest {
    private final List<String> seen = new ArrayList<>();

    @Test
    public void tokenComesFromTheBankRequester() {
        InternetCallManager.getInstance().setTokenRequester((sdkParam, l) -> l.onTokenReady(
                new ApiResponse5(0, null, new ApiResponse5.AuthData("tk-" + sdkParam, 600, 60, "u1"))));
        new LiveChatConfig().requestToken("n1", new TokenListener2() {
            @Override public void onSuccess(GetTokenResponse r) { seen.add(r.getMData().getMAccessToken()); }
            @Override public void onFailure(GetTokenResponse r) { seen.add("fail"); }
        });
        InternetCallManager.getInstance().setTokenRequester(null);
        assertEquals(List.of("tk-n1"), seen);
    }

    @Test
    public void dialogReportsConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ChatProvider().showDialog(activity, "End chat?", "Yes", "No", true, new TransferListener2() {
            @Override public void onConfirm() { seen.add("confirm"); }
            @Override public void onCancel() { seen.add("cancel"); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), seen);
    }
}
