/*
 * Starts install attribution and deep-link tracking when the listener is executed. execute first
 * starts install-referrer monitoring, then initAppsFlyer configures the shared AppsFlyerLib
 * instance. That setup enables debug logging outside production, subscribes the deep-link handler,
 * builds a conversion listener that only writes log lines, sets the custom OneLink domain, and
 * calls init with the native dev key and then start. appContext is the one context used by every
 * step.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dalveren.bke.digitalbank.container.base.security.SecurityNativeBridge;

import java.util.Map;
import java.util.Objects;

public class AppsFlyerTracker extends AbstractEventListener {

  /**
   * Each constant is computed once at class initialisation by StringDecoder.applyKey from a hex
   * string and a key string; ONE_LINK_DOMAIN is the domain handed to setOneLinkCustomDomain.
   */
  public static final String ONE_LINK_DOMAIN = StringDecoder.applyKey("191B10191F1B1E590413141714181E5B1418581C11", "vuuuvuuww");
  public static final String PRIMARY_LABEL = StringDecoder.applyKey("1E1B1F023E190603141B192217041C", "wuvvwwuwu");
  public static final String SECONDARY_LABEL = StringDecoder.applyKey("3C1B1C023E1B04021719192117041E", "uuuvwuwvv");

  /**
   * Public and non-final, so a later assignment changes the context used by the next execute call.
   */
  public Context appContext;

  public AppsFlyerTracker(Context context) {
    super(StringDecoder.applyKey("3F181E033E190503161A1A2316041C", "vvwwwwvww"), true);
    this.appContext = context;
  }

  /**
   * params is not read; referrer monitoring is started before the SDK is configured and started.
   */
  @Override public void execute(String params) {
    InstallReferrerUtil.startMonitor(appContext);
    initAppsFlyer();
  }

  public final void initAppsFlyer() {
    AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
    // Debug logging is switched on only when AppProxy reports a non-production mode; in production
    // the SDK default is left untouched.
    if (!AppProxy.getInstance().isProductionMode()) {
      appsFlyer.setDebugLog(true);
    }

    // The deep-link subscription is made on the same instance before init and start are called.
    AppsFlyerDeepLinkHandler.subscribeDeepLink(appContext, appsFlyer);

    AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

      // Every key/value pair is logged first; the method then returns early if the first looked-up
      // attribute is absent, otherwise it logs one of three fixed messages depending on two
      // attribute values.
      @Override public void onConversionDataSuccess(Map<String, Object> conversionData) {
        for (String attrName : conversionData.keySet()) {
          Logger4.log(StringDecoder.applyKey("1E191E033C180402171B1B2316061D", "wwwwuvwvv"), StringDecoder.applyKey("351919031307051C191856160102071F170302134D55", "vvwuvuvuv") + attrName + StringDecoder.applyKey("574856", "wuvvuvvvw") + conversionData.get(attrName));
        }
        Object primaryValue = conversionData.get(StringDecoder.applyKey("141328060217030304", "uuwuvvwvw"));
        if (primaryValue == null) {
          return;
        }
        if (primaryValue.toString().equals(StringDecoder.applyKey("3819185B1A051016191F15", "vvvvuwwww"))) {
          Object secondaryValue = conversionData.get(StringDecoder.applyKey("1E052A111E0505032A1B170019141F", "wvuwwwvwu"));
          // If the first attribute matched but the second attribute is absent, this throws
          // NullPointerException out of the callback and no message is logged.
          Objects.requireNonNull(secondaryValue);
          if (secondaryValue.toString().equals(StringDecoder.applyKey("03070013", "wuuvuuuww"))) {
            Logger4.log(StringDecoder.applyKey("1E1B1C033F1B0503171B192116051E", "wuuwvuvwv"), StringDecoder.applyKey("34181B001205041E1A194D55301E050403553B160018141F", "wwuvwwwwu"));
          } else {
            Logger4.log(StringDecoder.applyKey("1F181F013C180503141A1A2214061D", "vvvuuvvwu"), StringDecoder.applyKey("341819001007041F19194D57381A0157301F0504035639140218151F", "wwwvuuwvv"));
          }
        } else {
          Logger4.log(StringDecoder.applyKey("1F191C013F190403141A1B2114051C", "vwuuvwwwu"), StringDecoder.applyKey("361919031307041C191B4C57211E1C04551F0656161B561A0512171B1F14551F1B040117191A59", "uvwuvuwuv"));
        }
      }

      // Failures are only logged with the SDK's message appended; nothing is retried.
      @Override public void onConversionDataFail(String errorMessage) {
        Logger4.log(StringDecoder.applyKey("1F191C023E190401141A1B2117041C", "vwuvwwwuu"),
            StringDecoder.applyKey("130407190457111203021F1B1156141919011304061F191956131602174F56", "vvuvvwvww") + errorMessage);
      }

      // attributionData is ignored; only a fixed message is logged.
      @Override public void onAppOpenAttribution(Map<String, String> attributionData) {
        Logger4.log(StringDecoder.applyKey("1C181C033C1B040317191A2116061E", "uvuwuuwwv"), StringDecoder.applyKey("181B34060538071318360101041C1502021F181B4F56211F1E05561E065510141C12561516191958", "wuuvuwwvv"));
      }

      @Override public void onAttributionFailure(String errorMessage) {
        Logger4.log(StringDecoder.applyKey("1F1B1F013C1B0402141A192214061E", "vuvuuuwvu"), StringDecoder.applyKey("130405180756181B360202051E1703031C181830161E19030510574C56", "vvwwuvwuw") + errorMessage);
      }
    };
    // The domain is set before init and start so it is already configured when the SDK starts.
    appsFlyer.setOneLinkCustomDomain(ONE_LINK_DOMAIN);
    // The dev key comes from SecurityNativeBridge, and the listener is registered here, so
    // conversion callbacks only reach it through this init call.
    appsFlyer.init(SecurityNativeBridge.getDevKey(), conversionListener, appContext);
    appsFlyer.start(appContext);
  }
}
