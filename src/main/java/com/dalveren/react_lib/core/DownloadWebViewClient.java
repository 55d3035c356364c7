/*
 * Answers WebView resource requests from the WebPackageManager cache when it has them. Otherwise
 * it lets the WebView load normally while starting a download of the same URL into the web
 * resource directory. Both shouldInterceptRequest overloads follow this path through
 * loadCachedResponse and downloadResource. A finished download is handed to
 * WebPackageManager.checkResource on the main thread. TAG and the log texts are produced at
 * runtime by NativeCipher.applyKey.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.net.download.DownloadInfo;

public class DownloadWebViewClient extends WebViewClient {
   public static final String TAG = NativeCipher.applyKey("3A1111191E1B10221017211E100036191C101B03", "uwwuwuuuu");
   /**
    * Optional; called after each page finishes loading, and receives no URL.
    */
   public DownloadWebViewClient.PageFinishedListener listener;

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      Logger4.debug(TAG, NativeCipher.applyKey("54560908080B0908561A1927171110311F181C041F13124F", "uwwvvuwvv") + url);
      if (this.listener != null) {
         this.listener.onFinished();
      }

   }

   /**
    * Used on API 21 and later. A cache miss starts a download and returns the default result,
    * which is null, so the WebView fetches the resource itself.
    */
   @Override
   @TargetApi(21)
   public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
      String requestUrl = webResourceRequest.getUrl().toString();
      WebResourceResponse response = this.loadCachedResponse(requestUrl);
      if (response == null) {
         this.downloadResource(requestUrl);
         return super.shouldInterceptRequest(view, webResourceRequest);
      }
      return response;
   }

   /**
    * The file name is the lower-cased text after the last occurrence of the first separator
    * returned by NativeCipher.applyKey. When there is no separator, lastIndexOf gives −1 and +1
    * gives 0, so the whole URL is used. Only names containing the second returned marker are
    * downloaded; the rest are logged and skipped.
    */
   public final void downloadResource(final String requestUrl) {
      if (TextUtils.isEmpty(requestUrl)) {
         Logger4.debug(TAG, NativeCipher.applyKey("121A011B19191411250410241006561C06301B05020C55030719", "vuvuuvuuu"));
      } else {
         String fileName = requestUrl.substring(requestUrl.lastIndexOf(NativeCipher.applyKey("58", "wuwuwuvwu")) + 1).toLowerCase();
         if (fileName.lastIndexOf(NativeCipher.applyKey("5B", "uuwwvvwuw")) < 0) {
            Logger4.debug(TAG, NativeCipher.applyKey("121802191A1A14122604122712055500041A99CBEF", "vwuwvuuvv") + requestUrl + NativeCipher.applyKey("561B180257041306", "vuwvwvvuw"));
         } else {
            Logger4.info(TAG, NativeCipher.applyKey("111A01181B1814122607102413042C", "uuvvwwuvv") + requestUrl + NativeCipher.applyKey("2857131F19123B141810571C0555", "uwuvuwuuu") + fileName);
            final DownloadInfo info = new DownloadInfo(requestUrl, fileName, WebPackageManager.getInstance().getWebResDir(), true);
            DownloadManager2.getInstance().startDownload(info, new DownloadListener2() {
               @Override
               public void onStateChanged(final DownloadInfo downloadInfo) {
                  int downloadState = downloadInfo.downloadState;
                  // Only state 4 acts: on the main thread it resolves the file path and passes URL
                  // and path to checkResource. States 3 and 5 only log, and other states are
                  // ignored.
                  switch(downloadState) {
                  case 3:
                     Logger4.info(NativeCipher.applyKey("3A1311191C1810201017231E100235191E101B01", "uuwuuvuwu"), info.getDownloadUrl() + NativeCipher.applyKey("1218021B1B1A1411570616000612", "vwuuwuuuw"));
                     break;
                  case 4:
                     ThreadUtils2.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                           String filePath = downloadInfo.getFilePath(AppProxy.getInstance().getApplication());
                           Logger4.info(NativeCipher.applyKey("3913111A1F1912221214231E1301341B1C121801", "vuwvvwwuw"), info.getDownloadUrl() + NativeCipher.applyKey("1118011B1918141355131E181C061F9ACBEF", "uwvuuwuwu") + filePath);
                           WebPackageManager.getInstance().checkResource(info.getDownloadUrl(), filePath);
                        }
                     });
                     break;
                  case 5:
                     Logger4.info(NativeCipher.applyKey("3913101B1E1810201014231F120035191E101801", "vuvwwvuwu"), info.getDownloadUrl() + NativeCipher.applyKey("121A00191A1A1413551307051804", "vuwwvuuwu"));
                  }

               }
            }, true);
         }
      }
   }

   /**
    * Any exception from the lookup is logged and turned into null, which callers treat as a miss,
    * so they start a download.
    */
   public final WebResourceResponse loadCachedResponse(String url) {
      try {
         return WebPackageManager.getInstance().getResource(url);
      } catch (Exception e) {
         Logger4.error(TAG, NativeCipher.applyKey("11120320101527120519020514102510040619190412551E0657021E0518004F57", "vwwwuwuwv"), e);
         return null;
      }
   }

   /**
    * Older overload with the same miss-then-download behaviour as the request-object version.
    */
   @Override
   @Nullable
   public WebResourceResponse shouldInterceptRequest(WebView webView, String requestUrl) {
      WebResourceResponse response = this.loadCachedResponse(requestUrl);
      if (response == null) {
         this.downloadResource(requestUrl);
         return super.shouldInterceptRequest(webView, requestUrl);
      }
      return response;
   }

   public void setListener(DownloadWebViewClient.PageFinishedListener listener) {
      this.listener = listener;
   }

   public interface PageFinishedListener {
      void onFinished();
   }
}
