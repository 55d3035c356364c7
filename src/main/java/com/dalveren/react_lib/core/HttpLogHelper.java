/*
 * Builds an OkHttp logging interceptor that sends each line through logBody. Lines with one
 * encoded prefix are URL-decoded and logged at debug level, and all other lines are masked before
 * being logged.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.base.rn.util.SeabankLogMaskUtil;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HttpLogHelper {

    public static final String LOG_TAG = NativeCipher.applyKey("3D0301073A1A11111E1B3F101B061004", "uwuwvuvvw");

    public static HttpLoggingInterceptor createInterceptor() {
        HttpLoggingInterceptor.Logger logger = message -> {
            logBody(message);
        };
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        // Production mode selects BODY. Outside production, debug mode selects HEADERS and
        // anything else selects BODY.
        interceptor.setLevel(AppProxy.getInstance().isProductionMode() ?
            HttpLoggingInterceptor.Level.BODY : (AppProxy.getInstance().isDebugMode() ?
                HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.BODY
        ));
        return interceptor;
    }

    public static void logBody(String message) {
        // Lines with this prefix have a second encoded substring removed, and the rest is
        // URL-decoded with an encoded charset name and then logged at debug level.
        if(message.startsWith(NativeCipher.applyKey("1D0619183216021448", "wuvvvwvuu"))) {
            try {
                Logger4.logDebug(LOG_TAG,
                        URLDecoder.decode(message.replace(NativeCipher.applyKey("1C061818321703144A", "vuwvvvwuw"), ""),
                        NativeCipher.applyKey("2023315A4F", "uwwwwwuuw")));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // Malformed percent escapes or an unsupported charset end up here, and in that
                // case the line itself is not logged.
                Logger4.warn(LOG_TAG, NativeCipher.applyKey("221B040007061805031211321B1419131E1910300F161206031E18194F", "wuwuwvwww"), e);
            }
        }else{
            // Every other line passes through SeabankLogMaskUtil.maskBody before it reaches the
            // shared log handler.
            AdapterCore.getLogHandler().d("HttpLogginHelper", SeabankLogMaskUtil.maskBody(message));
        }
    }
}
