package com.dalveren.social.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Social sign-in client B: request token, auth page, verifier exchanged for a kept access token. */
@RunWith(RobolectricTestRunner.class)
public class TwitterClientTest {
    @Test
    public void signInKeepsAccessToken() throws Exception {
        List<String> paths = new ArrayList<>();
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            paths.add(path);
            String body = path.endsWith("request_token") ? "{\"error\":0,\"data\":{\"oauth_token\":\"rt\"}}"
                    : "{\"error\":0,\"data\":{\"oauth_token\":\"at\",\"oauth_token_secret\":\"s\",\"user_id\":7,\"screen_name\":\"me\"}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.test/").client(http)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Activity activity = Robolectric.setupActivity(Activity.class);
        SharedPreferences prefs = activity.getSharedPreferences("twitter", Context.MODE_PRIVATE);
        CountDownLatch redirected = new CountDownLatch(1), connected = new CountDownLatch(1);
        String[] page = new String[1];
        TwitterClient client = new TwitterClient(activity, prefs, retrofit, (a, code, url) -> { page[0] = code + " " + url; redirected.countDown(); });
        client.requestToken(activity, new TwitterClient.AuthListener() {
            public void onTwitterConnected(AccessTokenData data) { connected.countDown(); }
            public void onTwitterFailed(String errMsg) { }
        });
        assertTrue(redirected.await(5, TimeUnit.SECONDS));
        assertEquals("126788 https://api.twitter.com/oauth/authorize?oauth_token=rt", page[0]);
        client.onActivityResult(126788, Activity.RESULT_OK, new Intent().putExtra("result", "cb://x?oauth_token=rt&oauth_verifier=v"));
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        assertTrue(client.isAuthed());
        assertEquals(Long.valueOf(7), client.getTokenData().getUserId());
        assertEquals("/api/v2/authentication/twitter/access_token", paths.get(1));
    }

    @Test
    public void requestTokenWithoutTokenReportsFailure() throws Exception {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"error\":1,\"data\":null}", MediaType.get("application/json"))).build()).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.test/").client(http)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Activity activity = Robolectric.setupActivity(Activity.class);
        SharedPreferences prefs = activity.getSharedPreferences("twitter", Context.MODE_PRIVATE);
        List<String> pages = new ArrayList<>();
        CountDownLatch failed = new CountDownLatch(1);
        TwitterClient client = new TwitterClient(activity, prefs, retrofit, (a, code, url) -> pages.add(url));
        client.requestToken(activity, new TwitterClient.AuthListener() {
            public void onTwitterConnected(AccessTokenData data) { }
            public void onTwitterFailed(String errMsg) { failed.countDown(); }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        assertEquals(new ArrayList<String>(), pages);
    }
}
