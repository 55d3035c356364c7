/*
 * Fetches a live chat access token for the signed-in user and keeps the chat call manager in step
 * with the login state. `execute` starts `InternetCallManager` with an environment URL, then
 * installs a token requester. The manager invokes that requester with an SDK parameter and a
 * listener; it posts the user's details to the token endpoint and reports an `ApiResponse5` back.
 * A user listener, added afterwards, asks for a new token after login and releases the manager
 * when the user is unauthorized.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class LiveChatTokenTask extends AbstractEventListener {
    /**
     * Each constant is built when the class initializes, by `StringDecoder.applyKey` from a hex
     * string and a key; `execute` passes one of the two URL constants to
     * `InternetCallManager.start`.
     */
    public static final String TAG_PREFIX = StringDecoder.applyKey("3C190110071B130134141B192114061D", "uwuuuuvuw");
    public static final String MODULE_NAME = StringDecoder.applyKey("3F190213051B120335171B1A2216061C", "vwvvwuwwv");
    public static final String ENV_URL_PRIMARY = StringDecoder.applyKey("1F020107054C595A16045806121714171B1E59151A591F12", "wvuwvvvuu");
    public static final String ENV_URL_SECONDARY = StringDecoder.applyKey("1E030205054D585A160559031402590410141416181E5814185B1C12", "vwvuvwwuu");

    public LiveChatTokenTask() {
        super(StringDecoder.applyKey("3F190210051B100334171B1A2116061E", "vwvuwuuww"), true);
    }

    @Override
    public void execute(String env) {
        // Release builds get `ENV_URL_PRIMARY`; all other builds get `ENV_URL_SECONDARY`.
        InternetCallManager.getInstance().start(new RnNavigator(), AdapterCore.getAppEnvHandler().isRelease() ? ENV_URL_PRIMARY : ENV_URL_SECONDARY);
        // The lambda runs each time the manager needs a token, so user details are read fresh per
        // request; `listener` may be null and is checked before every callback.
        InternetCallManager.getInstance().setTokenRequester((sdkParam, listener) -> {
            TokenRequest request = new TokenRequest();
            request.sdkParam = sdkParam;
            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
            // `TextUtils.isEmpty` treats null and "" alike, so either case falls back to the fixed
            // decoded id.
            if (!TextUtils.isEmpty(userManager.getUserId())) {
                request.userId = userManager.getUserId();
            } else {
                // fallback user id when no user is logged in
                request.userId = StringDecoder.applyKey("5847", "uvuwuwuvu");
            }
            request.userName = userManager.getUserName();
            // The country code and number are joined with no separator: code "90" and number
            // "5551234" give "905551234".
            request.phone = userManager.getUserInfo().getCyCode() + userManager.getPhoneNo();
            request.email = userManager.getUserInfo().getEmail();

            // The call runs on the io scheduler and the observer runs on the Android main thread,
            // so listener callbacks arrive on the main thread.
            ApiClient2.create(LiveChatTokenApi.class)
                    .requestToken(request)
                    .compose(CSRespTransformer.newInstance())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRespV2Observer<TokenResponse2>() {
                        @Override
                        public void onSuccess(@NonNull TokenResponse2 o) {
                            super.onSuccess(o);
                            AdapterCore.getLogHandler().d("InternetCallTask", "token received");
                            // The flat response fields are regrouped: error code and message at
                            // the top level, with token, both TTLs and chatbot user id inside
                            // `AuthData`.
                            ApiResponse5 response = new ApiResponse5(o.errCode, o.errMsg, new ApiResponse5.AuthData(o.accessToken, o.maxTtl, o.noVisitTtl, o.chatbotUserId));
                            if (listener != null)
                                listener.onTokenReady(response);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            super.onError(code, msg);
                            AdapterCore.getLogHandler().e("InternetCallTask", StringDecoder.applyKey("1818320705180755151812124F57", "wvwuwwuuv") + code + StringDecoder.applyKey("1805104C55", "uvwvuuwuv") + msg);
                            if (listener != null) {
                                // The error code must be a decimal string: "401" becomes 401,
                                // while a non-numeric code makes `Integer.parseInt` throw
                                // `NumberFormatException` here.
                                listener.onTokenError(new ApiResponse5(Integer.parseInt(code), msg, null));
                            }
                        }

                        @Override
                        public boolean intercept(String s, String s1, @Nullable ErrorCallback2 callback) {
                            return false;
                        }
                    });
        });

        // A new listener is added every time `execute` runs.
        ServiceLocator2.getInstance().getService(IUserManager.class).addUserListeners(new IUserManager.IUserListener() {
            @Override
            public void loginSuccess() {
                InternetCallManager.getInstance().requestToken();
            }

            @Override
            public void unAuthorized() {
                InternetCallManager.getInstance().release();
            }
        });
    }

    public interface LiveChatTokenApi {
        String TAG = StringDecoder.applyKey("580314071E590044581B1F0312141E17025803191E1219", "wvuwwvvvw");

        /**
         * The path is resolved against whatever base URL `ApiClient2` uses, and the `TokenRequest`
         * is sent as the body.
         */
        @POST("/uapi/v2/livechat/token")
        Single<BaseV2Resp<TokenResponse2>> requestToken(@Body TokenRequest request);
    }

    /**
     * The `SerializedName` values are the JSON keys; `accountType`, `cid` and `maxTtl` are never
     * assigned above, so they go out as 0, null and 0.
     */
    public static class TokenRequest {
        @SerializedName("sdk_param")
        public String sdkParam;
        @SerializedName("accountType")
        public int accountType;
        @SerializedName("userId")
        public String userId;
        @SerializedName("cid")
        public String cid;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("email")
        public String email;
        @SerializedName("phone")
        public String phone;

        @SerializedName("maxTtl")
        public int maxTtl;
    }

    /**
     * `onSuccess` reads every field into `ApiResponse5`.
     */
    public static class TokenResponse2 {
        @SerializedName("err_code")
        public int errCode;
        @SerializedName("err_msg")
        public String errMsg;
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("max_ttl")
        public int maxTtl;
        @SerializedName("no_visit_ttl")
        public int noVisitTtl;
        @SerializedName("chatbot_user_id")
        public String chatbotUserId;
    }
}
