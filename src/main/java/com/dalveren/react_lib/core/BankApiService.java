/*
 * Retrofit interface for a banking backend in which every call takes its full URL at runtime plus
 * a header map and returns an RxJava Single wrapping a BaseV2Resp with a typed payload. The two
 * user lookups also send an authorization header, the post call sends a PostBody, and the template
 * fetch passes a template code as a query parameter. The string constants are values returned by
 * NativeCipher.applyKey.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BankApiService {
    @GET
    Single<BaseV2Resp<User>> getUserInfo(@Url String url, @HeaderMap Map<String, String> headers, @Query("loginNewFlag") String loginNewFlag, @Header("shopee-banking-authorization") String authorization);

    @GET
    Single<BaseV2Resp<User>> getUserInfoByToken(@Url String url, @HeaderMap Map<String, String> headers, @Header("shopee-banking-authorization") String authorization);

    @POST
    Single<BaseV2Resp<PostResult>> postRequest(@Url String url, @Body PostBody postBody, @HeaderMap Map<String, String> headers);

    @GET
    Single<BaseV2Resp<ContentPayload>> getTemplate(@Url String url, @Query("tplCode") String tplCode, @HeaderMap Map<String, String> headers);

    /**
     * Interface fields are implicitly static final, so each applyKey call runs once, when the
     * interface is initialized.
     */
    String VALUE_ALPHA = NativeCipher.applyKey("5A0016061C58004759000612045A15041C1313", "uuwvuwvuv");

    String VALUE_BETA = NativeCipher.applyKey("590017061E5A034459141C191B1201071F15055A1906121B", "vuvvwuuvv");

    String VALUE_GAMMA = NativeCipher.applyKey("5803455A151C19181303071E16045A0010041E130E581310001C1512", "wuwuwuvuv");

    String VALUE_DELTA = NativeCipher.applyKey("5914141A07171F1118590147580513101304041619580113041F100F", "vwuwwvvvv");

    String VALUE_EPSILON = NativeCipher.applyKey("580016061F5A014758141A1902041414015803101A061A14031058141A1902131B03", "wuwvvuwuw");

    String VALUE_ZETA = NativeCipher.applyKey("5A00465A1418011E5B13041600115907121B141F19580313071E100C5B1B1C181F01", "uvwuuvuwv");

    String VALUE_ETA = NativeCipher.applyKey("59061E10181C181258004458141307025A140410160313", "vuwwvuvuw");

    String VALUE_THETA = NativeCipher.applyKey("590217061E5900445810180411120259060513581A19101F1859071F19", "vwvvwvvvw");

    String VALUE_IOTA = NativeCipher.applyKey("580316051C5A01445A11190512100158060712591B1A121C1959050012", "wvwuuuwvu");
}
