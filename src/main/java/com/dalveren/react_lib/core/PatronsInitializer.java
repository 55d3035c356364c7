/*
 * A startup task that initializes Patrons with the app context, but only when the high config's
 * banking stability flag patronsEnabled is set. It then stores the returned code as a Crashlytics
 * custom key. execute only delegates to initPatrons.
 */
package com.dalveren.react_lib.core;

import com.alibaba.android.patronus.Patrons;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

public class PatronsInitializer extends AbstractEventListener {

  /**
   * Log tags are kept encoded and decoded once, when the class loads.
   */
  public static final String LOG_TAG = StringDecoder.decode("3F191F01240316171C1A1E020C311216010004122214041C", "vwvuwwwuu");
  public static final String ALTERNATE_TAG = StringDecoder.decode("3E191F03250214171F1B1E020E301314010305122216051D", "wwvwvvuuv");

  public PatronsInitializer() {
    super(StringDecoder.decode("3F181F03260314141C1A1F020E331214020004132216061C", "vvvwuwuvu"), true);
  }

  @Override
  public void execute(String taskName) {
    initPatrons();
  }

  public void initPatrons() {
    // Nothing happens unless the config is a HighConfigResp instance.
    BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
    if (baseConfigResp instanceof HighConfigResp) {
      HighConfigResp highConfigResp = (HighConfigResp) baseConfigResp;
      boolean isOpenPatrons =
          highConfigResp.bankingStabilityFeatureConfig.patronsEnabled;
      if (isOpenPatrons) {
        try {
          Logger4.info(LOG_TAG, StringDecoder.decode("1C181F0355271603051A1805", "uvvwuwwww"));
          int initResult = Patrons
              .init(AppProxy.getInstance().getContext(), null);
          // Attaches the init result to later crash reports under a custom key.
          FirebaseCrashlytics.getInstance()
              .setCustomKey(StringDecoder.decode("07140305181806281E191C0328051306021B03", "wuwwwvuww"), initResult);
        } catch (Throwable e) {
          Logger4.error(LOG_TAG, StringDecoder.decode("1C1B1C0157251403051A1B065512070718054F", "uuuuwuuww"), e);
        }
      }
    }
  }
}
