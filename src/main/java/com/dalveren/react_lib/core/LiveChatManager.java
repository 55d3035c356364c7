/*
 * Configures the live chat SDK and sends every way of opening the chat page into
 * gotoDefaultLiveChatActivity. init derives the chatbot hosts, registers onChatMessage as the
 * SDK's callback, and passes country, domain and the live flag to the upload helper. processUrl
 * then opens the chat only for URLs whose host is one of those hosts, forwarding the query as
 * parameters. The SDK's push flag is set only when the parameters carry __source__ equal to
 * push_notification, as openBankMePage's do.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.library.livechat.model.ApplicationInfo;
import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sets up the live chat SDK and opens the chat page from chatbot URLs, push notifications and the bank page.
 */
public class LiveChatManager {
  public static final String LOG_TAG = "LiveChatManager";

  public static final String CHATBOT_PREFIX = "chatbot";

  public static final String LIVE_CHAT_ID = "1000139";

  public static final String SOURCE_KEY = "__source__";
  public static final String PUSH_SOURCE = "push_notification";
  public static final String UAT_ENV = "uat";
  public static final String LIVE_ENV = "live";

  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  public volatile static LiveChatManager instance;

  public static final String FROM_KEY = "from";

  /**
   * Empty until init runs, so processUrl matches nothing before then. init clears the list first,
   * so each call replaces the hosts.
   */
  public List<String> hosts = new ArrayList<>();

  public static LiveChatManager getInstance() {

    if (instance == null) {
      synchronized (LiveChatManager.class) {
        if (instance == null) {
          instance = new LiveChatManager();
        }
      }
    }
    return instance;
  }

  public void init(Application application, String country, String deviceId, boolean isLive, String language, String versionName, String domainStr) {
    String env = isLive ? LIVE_ENV : UAT_ENV;
    ApplicationInfo applicationInfo = new ApplicationInfo(country, deviceId, Build.VERSION.RELEASE, Build.DEVICE, env, language, versionName, Build.BRAND, Build.MODEL);
    StringBuilder builder = new StringBuilder();
    // With a resolved domain D, hosts become chatbot.uat.D and chatbot.D, whichever environment
    // isLive selects.
    String uat = BankDomainResolver.INSTANCE.resolveDomain(applicationInfo.getCountry(), domainStr);
    String segment = builder.append(CHATBOT_PREFIX).append(".").append(BankDomainResolver.INSTANCE.resolveDomain(applicationInfo.getCountry(), domainStr)).toString();
    hosts.clear();
    hosts.add("chatbot.uat." + uat);
    hosts.add(segment);
    // The lambda sends each chat message from the SDK back into onChatMessage on this instance.
    LiveChatSdk2.INSTANCE.init(application, "-1", applicationInfo, (activity, tabsData, url) -> onChatMessage(activity, tabsData, url), domainStr);
    initVideoUploadConfig(country, isLive, domainStr);

  }

  /**
   * isLive is boxed, so a null value prints as null in the log line.
   */
  public final void initVideoUploadConfig(String country, Boolean isLive, String domainSuffix) {
    LogManager.getLogHandler()
            .d(LOG_TAG,
                    String.format("initVideoUploadConfig, country is %s, domainStr is %s, isLive is %s",
                            country,
                            domainSuffix,
                            isLive));
    UploadSdkHelper.updateCountry(country);
    UploadSdkHelper.updateDomain(domainSuffix);
    UploadSdkHelper.updateIsLive(isLive);

  }

  public boolean processUrl(Context context, String url) {
    LogManager.getLogHandler().d(LOG_TAG, "processUrl: " + url);
    // true tells the caller that the URL was handled here.
    boolean skipable = false;
    if (!TextUtils.isEmpty(url)) {
      // Parsed as given; a link encoded whole is decoded once before parsing, so it still yields its host and query.
      Uri uri = Uri.parse(url);
      if (uri.getHost() == null) {
        url = Uri.decode(url);
        uri = Uri.parse(url);
      }
      // A host that is still null matches no entry, because TextUtils.equals is true for two nulls
      // only and every stored host is a non-null string.
      String host = uri.getHost();

      for (String tempHost : hosts) {
        if (TextUtils.equals(tempHost, host)) {

          // Each name keeps one value. For a repeated key getQueryParameter returns the first, so
          // ?a=1&a=2 gives a=1.
          Set<String> collection = uri.getQueryParameterNames();
          Map<String, String> map = new HashMap<>();
          if (collection != null) {
            for (String key : collection) {
              map.put(key, uri.getQueryParameter(key));
            }
          }
          gotoDefaultLiveChatActivity(context, map);
          skipable = true;
          break;
        }
      }
    }
    return skipable;
  }

  /**
   * tabsData and source are ignored. The chat opens with empty parameters, and so without the push
   * flag, while a null activity does nothing.
   */
  public final void onChatMessage(@Nullable Activity activity, @NonNull TabsData tabsData, @NonNull String source) {
    if (activity != null) {
      HashMap<String, String> paramsMap = new HashMap<>();
      LiveChatManager.getInstance()
              .gotoDefaultLiveChatActivity(activity, paramsMap);
    }
  }

  public void openBankMePage(Activity activity) {
    Map<String, String> params = new HashMap<>();
    // __source__=push_notification makes gotoDefaultLiveChatActivity pass withPush as true.
    params.put(FROM_KEY, "BankMePage");
    params.put(SOURCE_KEY, PUSH_SOURCE);
    gotoDefaultLiveChatActivity(activity, params);
  }


  public void gotoDefaultLiveChatActivity(Context context, Map<String, String> paramsMap) {
    // A null map is logged and dropped, but an empty map still opens the chat.
    if (paramsMap == null) {
      LogManager.getLogHandler().w(LOG_TAG, "map is null");
      return;
    }
    LogManager.getLogHandler().d(LOG_TAG, "gotoDefaultLiveChatActivity: " + paramsMap.toString());

    boolean withPush = false;
    // A missing key reads as null here, and TextUtils.equals then yields false.
    if (TextUtils.equals(paramsMap.get(SOURCE_KEY), PUSH_SOURCE)) {
      withPush = true;
    }
    LiveChatSdk2.INSTANCE.gotoDefaultLiveChatActivity(context, paramsMap, withPush);
  }

  public LiveChatSdk2 getChatHelper() {
    return LiveChatSdk2.INSTANCE;
  }

  /**
   * A null handler is ignored, so the current one stays in place.
   */
  public void setLogInjector(LogHandler logHandler) {
    if (logHandler != null) {
      LogManager.setLogHandler(logHandler);
    }
  }

}
