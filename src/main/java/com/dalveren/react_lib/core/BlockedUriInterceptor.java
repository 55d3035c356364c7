/*
 * Blocks navigation to one configured URI. handle returns null and logs a warning when the request
 * URI string equals url and either it has the router's default scheme and host, or url equals a
 * fixed constant. In every other case, including a null URI, it returns the provider's request
 * config so routing continues.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

public class BlockedUriInterceptor extends BaseInterceptor {

  public static final String TAG = NativeCipher.applyKey("34191A0616023E18011204141307021804", "wvwvwvwvu");
  /**
   * The whole URI string that is blocked. Matching uses exact equality of uri.toString(), so a
   * copy with extra query parameters or a trailing slash is not blocked.
   */
  public final String url;

  public BlockedUriInterceptor(String url) {
    super();
    this.url = url;
  }

  @Override
  public RouteResult handle(RequestProvider requestProvider) {
    final Uri uri = requestProvider.getRequest().getUri();
    if (uri != null) {
      if (TextUtils.equals(uri.getScheme(), OkRouter.getDefaultScheme())
        && TextUtils.equals(uri.getHost(), OkRouter.getDefaultHost())
        && TextUtils.equals(uri.toString(), url)) {
        Logger4.warn(TAG, NativeCipher.applyKey("1B131312551C1B02100715130601550004194F", "uvvvuuuvu") + uri.toString());
        return null;
      } else if (TextUtils.equals(uri.toString(), url)
        && TextUtils.equals(url, NativeCipher.applyKey("581406075A18161F1B", "wuvwuuwvu"))) {
        Logger4.warn(TAG, NativeCipher.applyKey("1B101211561E1B031307161205025700051A4F", "uuwuvwuwv") + uri.toString());
        return null;
      }
    }
    return requestProvider.getRequestConfig();
  }
}
