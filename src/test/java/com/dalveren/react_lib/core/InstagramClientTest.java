package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The social sign-in client: media paging through the API, and sign-in through the auth page. */
@RunWith(RobolectricTestRunner.class)
public class InstagramClientTest {
    private final List<String> urls = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    private InstagramClient client(String... bodies) {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(bodies[urls.size() - 1], MediaType.get("application/json"))).build();
        }).build();
        Activity activity = Robolectric.setupActivity(Activity.class);
        return new InstagramClient.Builder().context(activity).httpClient(http).appId("app").redirectUrl("https://cb")
                .authRedirector((a, code, url) -> log.add(code + " " + url))
                .tokenFetcher((c, code, uri, cb) -> cb.onTokenResult(
                        new TokenResult.Success("tok-" + code, System.currentTimeMillis() + 60_000))).build();
    }

    @Test
    public void pagesMediaUntilTheCursorEnds() throws Exception {
        InstagramClient client = client("{\"data\":[{\"id\":\"1\",\"media_type\":\"IMAGE\"}],\"paging\":{\"cursors\":{\"after\":\"c1\"}}}",
                "{\"data\":[{\"id\":\"2\",\"media_type\":\"VIDEO\"}]}");
        for (int i = 0; i < 3; i++) client.getApi().getMoreMediaSync("t", 25);
        assertEquals(2, urls.size());
        assertEquals("c1", okhttp3.HttpUrl.get(urls.get(1)).queryParameter("after"));
        assertEquals("2", client.getApi().getMediaList().get(0).getId());
    }

    @Test
    public void signInKeepsTokenAndRefusesEarlyRefresh() {
        InstagramClient client = client();
        AuthManager auth = client.getAuth();
        auth.setAuthListener(new AuthManager.AuthListener() {
            public void onSuccess(String token) { log.add("ok " + token); }
            public void onCancel() { log.add("cancel"); }
            public void onError(int code, String message) { log.add("error " + code); }
        });
        auth.init(Robolectric.setupActivity(Activity.class));
        auth.onActivityResult(1392, Activity.RESULT_OK, new Intent().putExtra("code", "abc"));
        shadowOf(Looper.getMainLooper()).idle();
        auth.requestToken(new AuthManager.TokenListener() {
            public void onSuccess(String token) { log.add("refreshed"); }
            public void onError(int code, String message) { log.add("refresh " + code); }
        });
        assertEquals("1392 " + auth.getSessionId(), log.get(0));
        assertEquals(List.of("ok tok-abc", "refresh 1003"), log.subList(1, 3));
        assertEquals("tok-abc", auth.getToken());
    }
}
