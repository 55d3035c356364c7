package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.livechat.chatcommon.http.GetTokenResponse;
import com.dalveren.livechat.chatcommon.http.TokenResponse;
import com.dalveren.livechat.chatcommon.proto.ApplicationInfo;
import com.dalveren.livechat.chatcore.token.TokenManager;
import com.dalveren.livechat.chatcore.view.ChatBotView;
import com.dalveren.livechat.impl.CustomProxyActivityDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The RN live chat's start: a signed-in user's token comes through the app's token service, then the bubble is set up. */
@RunWith(RobolectricTestRunner.class)
public class ChatSetupTest {
    @Test
    public void userLoginFetchesTokenAndStartsTheBubble() {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.setApplication(app);
        List<String> asked = new ArrayList<>();
        TokenService tokens = (sdkParam, listener) -> {
            asked.add(sdkParam);
            listener.onSuccess(new GetTokenResponse(0, "", new TokenResponse("tk1", 600, 60, "u1")));
        };
        ServiceLocator.INSTANCE.register(TokenService.class, () -> tokens);
        UserIdHolder user = new UserIdHolder() {
            String id = "-1";
            @Override public String getUserId() { return id; }
            @Override public void setUserId(String userId) { id = userId; }
        };
        ServiceLocator.INSTANCE.register(UserIdHolder.class, () -> user);
        ChatSetup.INSTANCE.init(app, new AppConfig() {
            @Override public ApplicationInfo getApplicationInfo() {
                return new ApplicationInfo("ID", "d1", "14", "phone", "test", "en", "1.0", "b", "m");
            }
            @Override public String getUserId() { return "-1"; }
            @Override public boolean isEnabled() { return false; }
        });
        ChatSetup.INSTANCE.setSdkParam("p1");
        ChatSetup.INSTANCE.onUserChanged("42");
        assertEquals(List.of("p1"), asked);
        assertEquals("tk1", TokenManager.INSTANCE.getToken2());
        assertEquals("42", user.getUserId());
        assertTrue(ChatBotManager2.getInstance().initialized);
    }

    @Test
    public void bubbleCloseAsksInTheDialogHost() {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.setApplication(app);
        ServiceLocator.INSTANCE.register(ActionCallback2.class, ChatProvider::new);
        ServiceLocator.INSTANCE.register(ActivityProvider.class, JumpDialogActivityProvider::new);
        new ChatBotView(app).openRatingPage("s1", "user");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        CustomProxyActivityDialog host = Robolectric.buildActivity(CustomProxyActivityDialog.class, started).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
