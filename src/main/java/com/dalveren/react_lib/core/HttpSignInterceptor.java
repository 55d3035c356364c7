/*
 * OkHttp interceptor that adds a user-specific digital signature to selected outgoing requests.
 * intercept first filters on the request method, a flag header, a non-empty last-part header and
 * the remote sign config in shouldSign. Only then does it read the body, join it with the
 * middle-part and last-part header values, hash the result with digest and sign the hash with
 * sign. The user id from AdapterCore selects both the key pair in UserKeyStore and the certificate
 * in SignCertManager. When any of these checks fails, the original request is sent on unchanged.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * HTTP 签名拦截器，为网络请求添加签名
 */
public class HttpSignInterceptor implements Interceptor {

    /** 签名标记请求头需要签名时的取值 */
    public static final String SIGN_FLAG_VALUE = StringDecoder.applyKey("140507191C1414021C1A1B581F06181B", "uuwuuwuvu");
    /** 签名标记请求头 */
    public static final String SIGN_FLAG_HEADER = StringDecoder.applyKey("361819011318025A230C0712", "uwwuvvvww");
    /** 需要签名的请求方法 */
    public static final String SIGNED_METHOD = StringDecoder.applyKey("27392522", "wvvvuvvww");
    /** 摘要算法 */
    public static final String DIGEST_ALGORITHM = StringDecoder.applyKey("263E365B444241", "uvwvvwwwv");
    /** 密钥算法 */
    public static final String KEY_FACTORY_ALGORITHM = StringDecoder.applyKey("272634", "uuuwuuuuw");
    /** 字符串编码格式 */
    public static final String CHARSET_NAME = StringDecoder.applyKey("232133584D", "vuuuuwuww");

    /*============= 相关http header key ===================*/
    /** 证书请求头 */
    public static final String CERTIFICATE_HEADER = StringDecoder.applyKey("061E180612125A15161B1D1E18105A0512065815120403", "uvwvwwwww");
    /** 签名请求头 */
    public static final String SIGNATURE_HEADER = StringDecoder.applyKey("051F190612135A1516181C1F18105B0512065B041F1119", "vwvvwvwww");
    /** 签名算法请求头 */
    public static final String ALGORITHM_HEADER = StringDecoder.applyKey("061D190513135A15141B1E1F1B115B051204581D17061E5B161B121A071F011E1B",
            "uuvuvvwwu");
    /** 参与签名的第二部分所在请求头 */
    public static final String MIDDLE_PART_HEADER = StringDecoder.applyKey("051F190510125B1717181C1F1B125A02071715123F11", "vwvuuwvuv");
    /** 参与签名的最后部分所在请求头，为空时不签名 */
    public static final String LAST_PART_HEADER = StringDecoder.applyKey("041E19051310581716191D1F1B11581400031F19041C0C14011C1819", "wvvuvuuuw");
    /** 读取签名配置时使用的日志标签 */
    public static final String CONFIG_LOG_TAG = StringDecoder.applyKey("3E010306241F11183F18011204141306021904", "vuwvwvvvv");

    /**
     * Tag for the warning and error logs written by this class.
     */
    private static final String LOG_TAG = "HttpSignInterceptor";

    /**
     * Sends a rebuilt request only when every check passes. The rebuilt request keeps all original
     * headers, including the flag header, because the builder only appends. addHeader also adds a
     * second value rather than replacing one with the same name.
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The header is null when absent, and SIGN_FLAG_VALUE.equals(null) is false, so such
        // requests skip signing.
        final String signFlag = request.header(SIGN_FLAG_HEADER);
        // 请求方法不符或未带签名标记的请求无需签名
        if (!request.method().equalsIgnoreCase(SIGNED_METHOD)
                || !SIGN_FLAG_VALUE.equals(signFlag)) {
            return chain.proceed(request);
        }

        final String lastPart = request.header(LAST_PART_HEADER);
        // The remote config is consulted only after the cheaper header check; a missing or empty
        // last part always means no signature.
        if (TextUtils.isEmpty(lastPart) || !shouldSign(request.url())) {
            return chain.proceed(request);
        }

        String postBodyString = null;
        // Body 体转string
        Buffer buffer = new Buffer();
        // With no body, postBodyString stays null, and the concatenation below then writes the
        // text "null" in its place.
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // readUtf8 decodes the copied bytes as UTF-8 and empties the local buffer.
            requestBody.writeTo(buffer);
            postBodyString = buffer.readUtf8();
        }

        // If this header is missing, the value is null and is likewise joined as the text "null".
        final String middlePart = request.header(MIDDLE_PART_HEADER);

        // 当前用户UID
        String uid = AdapterCore.getUserHandler().getUserId();
        // Without a user id there is no key pair or certificate to look up, so the request goes
        // out unsigned after a warning.
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().w(LOG_TAG, "uid is null ~ ");
            return chain.proceed(request);
        }

        // A user with no stored key pair is treated the same way: no signing headers are added.
        KeyPairInfo keyPairInfo = UserKeyStore.getKeyPair(uid);
        if (keyPairInfo == null) {
            return chain.proceed(request);
        }
        // 用户的私钥
        String privateKey = keyPairInfo.getPrivateKey();
        // 签名的格式： Body参数 + 分隔符 + 第二部分 + 分隔符 + 最后部分
        String toBeEncryptStr = postBodyString + StringDecoder.applyKey("59", "uuvuuwuww") + middlePart
                + StringDecoder.applyKey("5A", "vuvwvuuwv") + lastPart;
        // 对签名的数据摘要
        byte[] digest = digest(toBeEncryptStr);
        // 加密后签名的结果
        String signature = null;
        // An empty private key leaves signature null, so only the certificate, if any, and the
        // algorithm header are added.
        if (!TextUtils.isEmpty(privateKey)) {
            signature = sign(digest, privateKey);
        }

        // 用户证书
        String certificate = SignCertManager.getCertificate(uid);
        Request.Builder builder = request.newBuilder();
        // The certificate is looked up separately by uid, so it can be present even when no
        // signature was produced.
        if (certificate != null) {
            builder.addHeader(CERTIFICATE_HEADER, certificate);
        }
        if (signature != null) {
            builder.addHeader(SIGNATURE_HEADER, signature);
        }
        // Once past the checks, the algorithm header is always added, carrying the name held in
        // DIGEST_ALGORITHM.
        builder.addHeader(ALGORITHM_HEADER, DIGEST_ALGORITHM);
        return chain.proceed(builder.build());
    }

    /**
     * 使用私钥对请求进行数字签名
     * @param data          请求 body 求摘要后的值
     * @param privateKey    当前用户私钥
     * @return  签名，失败时为空字符串
     */
    public static String sign(byte[] data, String privateKey) {
        // Failure yields "" rather than null, so intercept's null check still lets an empty
        // signature header through.
        String signature = "";
        try {
            // The key text is Base64 of PKCS#8-encoded bytes, which is why it is decoded before
            // building the key spec.
            byte[] priSecret = Base64Util.decode(privateKey);
            // 固定写法，用来生成密钥对象
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(priSecret);
            KeyFactory fac = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            PrivateKey priKey = fac.generatePrivate(spec);
            // The Signature instance signs whatever bytes it is given; in intercept those bytes
            // are already the digest, not the raw joined text.
            Signature sig = Signature.getInstance(StringDecoder.applyKey("253D36474243221C021E272434", "vuwuwuuuv"));
            sig.initSign(priKey);
            sig.update(data);
            // 字符串签名结果
            signature = Base64Util.encode(sig.sign());
        } catch (Exception e) {
            // Any exception, such as bad Base64, an invalid key spec or an unknown algorithm, is
            // logged, and the empty default is returned.
            AdapterCore.getLogHandler().e(LOG_TAG, StringDecoder.applyKey("330E151307021C181B561F0556", "vvvvwvuwu") + e);
        }
        return signature;
    }

    /**
     * 对字符串进行摘要
     *
     * @param content 明文字符串
     * @return 摘要字节数组，失败时为 null
     */
    public static byte[] digest(String content) {
        MessageDigest md;
        // Stays null if any step throws, so callers get null instead of an exception.
        byte[] messageDigest = null;
        try {
            // An unsupported charset name or digest algorithm both end in the catch below.
            byte[] contentStream = content.getBytes(CHARSET_NAME);
            md = MessageDigest.getInstance(DIGEST_ALGORITHM);
            // 追加源字符串
            md.update(contentStream);
            // 摘要
            messageDigest = md.digest();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(LOG_TAG, StringDecoder.applyKey("061F14444340571007071807564C", "uwuvvvwuu") + e);
        }
        return messageDigest;
    }

    /**
     * 判断该请求是否需要签名
     *
     * @param requestUrl 请求的url地址
     * @return true 需要签名，false 不需要签名
     */
    public final boolean shouldSign(HttpUrl requestUrl) {
        // When no high config is loaded, the method logs and returns true, so signing is the
        // default.
        HighConfigResp baseConf = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        if (baseConf == null) {
            Logger4.log(CONFIG_LOG_TAG, StringDecoder.applyKey("15170613341A19111E1024100507551E04571903191A", "wvuvwuwww"));
            return true;
        }
        HighConfigResp.BankingNetSignConfig signConf = baseConf.bankingNetSignConfig;
        // 配置标记为 true 且 url 在 black_list 中时，不需要签名
        if (signConf.url_black_list != null && signConf.disabled) {
            // The black list is applied only when both the list exists and the disabled flag is
            // true; otherwise every URL is signed.
            for (String url : signConf.url_black_list) {
                // 如果在黑名单中，则不需要签名
                if (requestUrl != null && requestUrl.toString().contains(url)) {
                    return false;
                }
            }
        }
        // For a URL not on the black list, signing is required.
        return true;
    }
}
