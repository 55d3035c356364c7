/*
 * Builds the backend host settings for the current environment. It chooses the primary (live) host
 * and a DR list taken from EnvConfig, and normalises host strings with two prefix helpers. It also
 * sets the tracking hosts held in TrackingConfig and AuroraConfig. Each host constant is computed
 * once, at class initialisation, by NativeCipher.applyKey. In every method, an EnvConfig.envType
 * of 2 or 4 makes the DR hosts take priority. Without an EnvConfig, the defaults are used.
 */
package com.dalveren.bke.digitalbank.container.base;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.env.EnvConfig;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.TrackingConfig;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AuroraConfig;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.EnvManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ApiClient2;

import java.util.ArrayList;

public class NetEnvUtils {

    /**
     * getDomainListGlobal uses these defaults without a prefix, while setHostByEnvConfig first
     * passes them through addPrefix.
     */
    public static final String DEFAULT_LIVE_HOST = NativeCipher.applyKey("14051E5B05131415171B1E591619581C13", "uuwuvvuwv");
    public static final String DEFAULT_DR_HOST = NativeCipher.applyKey("14071E5A1205590612141516191D59141A591C13", "uwwwvwwuw");

    /**
     * Each tracking host comes as a LIVE and a UAT form. The code picks LIVE when the app env type
     * is 0 and UAT for any other type.
     */
    public static final String TRACKING_HOST_LIVE = NativeCipher.applyKey("1E010207064C5A5A010414151C1C18125B06131414161B1D5B161A581C12", "vuvwuvuuu");
    public static final String TRACKING_HOST_UAT = NativeCipher.applyKey("1D020305054F585A030717141E1F1B1058021402465B0314035B0410171514181E5916185B1F13", "uvwuvuwuw");
    public static final String TRACKING_DR_HOST_LIVE = NativeCipher.applyKey("1F020107064F5A5A030517161C1C1B125813055806121417141B1C59151A591C11", "wvuwuuuuw");
    public static final String TRACKING_DR_HOST_UAT = NativeCipher.applyKey("1F030105054F5A5A010516161E1F1B1258001603445812075B0014035906101717141B1E59141A5B1F11", "wwuuvuuuu");

    /**
     * Holds eight entries, which initDefaultHosts passes to the app env handler as a single array.
     */
    private static final String[] sHostUrls = {
            NativeCipher.applyKey("1D020206054D595816051F580513161416191E581519581E12", "uvvvvwvww"),
            NativeCipher.applyKey("1D010305064C595A17051C5A001402475B031401590610171414181E5B141A5B1F12", "uuwuuvvuv"),
            NativeCipher.applyKey("1F030206054F585A16071E5B051F01465B031204025B050116171B125905131717161B1C591419581F11", "wwvvvuwuw"),
            NativeCipher.applyKey("1E010206044C595A16061C5B121200475B03130602580413171716181E581518581F11", "vuvvwvvuw"),
            NativeCipher.applyKey("1D020106054C585917051F58051F024558021005015B050216141A10580613171416181D5B151A581F12", "uvuvvvwvv"),
            NativeCipher.applyKey("1E010106064C5A5A17061C58121000475B02130601580613141717181E5B151A581C11", "vuuvuvuuv"),
            NativeCipher.applyKey("1F030305064D5A5816071E5A0014034759021603590610161716191C59141A5B1E11", "wwwuuwuww"),
            NativeCipher.applyKey("1E030207054F585917061E58040214101F1811590512171716181D581419591F11", "vwvwvuwvv"),
    };

    /**
     * A null or empty input comes back unchanged. So does a string that already starts with either
     * of the two prefixes, so calling this twice adds nothing more.
     */
    public static String addPrefix(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }
        if (raw.startsWith(NativeCipher.applyKey("1E0302064D5859", "vwvvwwvvu")) || raw.startsWith(NativeCipher.applyKey("1D020205044C5859", "uvvuwvwvv"))) {
            return raw;
        }
        // Env types 0, 1, 6 and 7 get one prefix and every other type gets the other. For example,
        // type 6 takes the first branch and type 3 takes the default branch.
        int envType = AdapterCore.getAppEnvHandler().getEnvType();
        switch (envType) {
            case 0:
            case 1:
            case 6:
            case 7:
                return NativeCipher.applyKey("1D010306044F595A", "uuwvwuvuv") + raw;
            default:
                return NativeCipher.applyKey("1E0202074D5859", "vvvwwwvvv") + raw;
        }
    }

    /**
     * Returns hosts in the order they should be tried. The live host has its prefix removed, while
     * entries from envConfig.hosts are copied as they are. Duplicates are not removed.
     */
    public static ArrayList<String> getDomainListGlobal() {
        EnvConfig envConfig = EnvManager.getInstance().getConfig();
        ArrayList<String> hosts = new ArrayList<>();
        String liveHost = removePrefix(AdapterCore.getAppEnvHandler().getHost());
        if (TextUtils.isEmpty(liveHost)) {
            liveHost = DEFAULT_LIVE_HOST;
        }

        // With no EnvConfig, the list is always exactly [live host, DEFAULT_DR_HOST].
        if (envConfig == null) {
            hosts.add(liveHost);
            hosts.add(DEFAULT_DR_HOST);
            return hosts;
        }
        ArrayList<String> return_hosts = new ArrayList<>();
        // An empty host list in the config is replaced by DEFAULT_DR_HOST, so the DR part of the
        // list is never empty.
        if (envConfig.hosts == null || envConfig.hosts.size() < 1) {
            return_hosts.add(DEFAULT_DR_HOST);
        } else {
            return_hosts.addAll(envConfig.hosts);
        }
        // With config hosts [a, b], envType 4 gives [a, b, live] and envType 1 gives [live, a, b].
        if (envConfig.envType == 2 || envConfig.envType == 4) {
            hosts.addAll(return_hosts);
            hosts.add(liveHost);
        } else {
            hosts.add(liveHost);
            hosts.addAll(return_hosts);
        }

        return hosts;
    }

    /**
     * The new baseUrl must be stored in the shared config before buildClient, because buildClient
     * reads that config. ApiClient2 is rebuilt with the base URL from the net adapter handler, not
     * with the argument.
     */
    public static void rebuildRetrofit(String baseUrl) {
        NetManager.getInstance().config.baseUrl = baseUrl;
        NetManager.getInstance().client = NetManager.getInstance().buildClient(NetManager.getInstance().config);
        ApiClient2.rebuild(AdapterCore.getNetAdapterHandler().getBaseUrl());
    }

    /**
     * Only the first matching prefix is removed. The number of characters cut off equals the
     * length of the second string that applyKey returns in each branch. Null, empty and unprefixed
     * inputs come back unchanged.
     */
    public static String removePrefix(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }
        if (raw.startsWith(NativeCipher.applyKey("1D030107054D5A59", "uwuwvwuvw"))) {
            return raw.substring(NativeCipher.applyKey("1F030205064D5859", "wwvuuwwvv").length());
        }
        if (raw.startsWith(NativeCipher.applyKey("1D0203064D5A5A", "uvwvwuuuu"))) {
            return raw.substring(NativeCipher.applyKey("1D0102064F5A58", "uuvvuuwvu").length());
        }
        return raw;
    }

    /**
     * Exactly one of the two TrackingConfig slots gets a host and the other gets an empty string.
     * Env type 0 fills the first slot and any other type fills the second.
     */
    private static void setDefaultTrackingHost() {
        int envType = AdapterCore.getAppEnvHandler().getEnvType();
        if (envType == 0) {
            TrackingConfig.setHosts(TRACKING_HOST_LIVE, "");
        } else {
            TrackingConfig.setHosts("", TRACKING_HOST_UAT);
        }
    }

    /**
     * The live host read from the handler is used as it stands, with no prefix removed. A prefixed
     * default is used only when it is empty.
     */
    public static void setHostByEnvConfig(EnvConfig envConfig) {
        int envType = AdapterCore.getAppEnvHandler().getEnvType();
        String liveHost = AdapterCore.getAppEnvHandler().getHost();
        if (TextUtils.isEmpty(liveHost)) {
            liveHost = addPrefix(DEFAULT_LIVE_HOST);
        }
        // With no config, the handler simply keeps or receives the live host for the current env
        // type.
        if (envConfig == null) {
            AdapterCore.getAppEnvHandler().setHost(envType, liveHost);
        } else {
            String drHost = addPrefix(DEFAULT_DR_HOST);
            // In production mode, the DR fallback becomes the live host itself. A non-empty first
            // config host then overrides both defaults, and any later entries are ignored.
            if (AppProxy.getInstance().isProductionMode()) {
                drHost = liveHost;
            }
            if (envConfig.hosts != null && envConfig.hosts.size() >= 1 && !TextUtils.isEmpty(envConfig.hosts.get(0))) {
                drHost = addPrefix(envConfig.hosts.get(0));
            }
            // Only envType 2 or 4 switches to the DR host. For example, in production mode with an
            // empty host list and envType 2, the live host is still the one set.
            if (envConfig.envType == 2 || envConfig.envType == 4) {
                AdapterCore.getAppEnvHandler().setHost(envType, drHost);
            } else {
                AdapterCore.getAppEnvHandler().setHost(envType, liveHost);
            }
        }
    }

    /**
     * A null config, or any envType other than 2 or 4, restores the default live/UAT Aurora pair.
     */
    public static void updateAuroraConfig(EnvConfig envConfig) {
        if (envConfig == null) {
            setDefaultAuroraHost();
        } else {
            String trackingHost = envConfig.trackingDomain;
            String drTrackingHost;
            // A configured trackingDomain gets a fixed prefix added. Without one, the DR tracking
            // default is chosen by app env type. The value is computed even when the envType
            // branch below does not use it.
            if (TextUtils.isEmpty(trackingHost)) {
                int envType = AdapterCore.getAppEnvHandler().getEnvType();
                if (envType == 0) {
                    drTrackingHost = TRACKING_DR_HOST_LIVE;
                } else {
                    drTrackingHost = TRACKING_DR_HOST_UAT;
                }
            } else {
                drTrackingHost = NativeCipher.applyKey("1F030306054D5859", "wwwvvwwvu") + trackingHost;
            }
            // The DR tracking host replaces only the slot for the current app env. Env 0 gives
            // (DR, UAT) and any other env gives (LIVE, DR).
            if (envConfig.envType == 2 || envConfig.envType == 4) {
                int envType = AdapterCore.getAppEnvHandler().getEnvType();
                if (envType == 0) {
                    AuroraConfig.setHosts(drTrackingHost, TRACKING_HOST_UAT);
                } else {
                    AuroraConfig.setHosts(TRACKING_HOST_LIVE, drTrackingHost);
                }
            } else {
                setDefaultAuroraHost();
            }
        }
    }

    /**
     * This mirrors updateAuroraConfig, but the slot not in use is set to an empty string instead
     * of the default host.
     */
    public static void updateTrackingConfig(EnvConfig envConfig) {
        if (envConfig == null) {
            setDefaultTrackingHost();
        } else {
            String trackingHost = envConfig.trackingDomain;
            String drTrackingHost;
            if (TextUtils.isEmpty(trackingHost)) {
                int envType = AdapterCore.getAppEnvHandler().getEnvType();
                if (envType == 0) {
                    drTrackingHost = TRACKING_DR_HOST_LIVE;
                } else {
                    drTrackingHost = TRACKING_DR_HOST_UAT;
                }
            } else {
                drTrackingHost = NativeCipher.applyKey("1F010305064F5958", "wuwuuuvww") + trackingHost;
            }
            if (envConfig.envType == 2 || envConfig.envType == 4) {
                int envType = AdapterCore.getAppEnvHandler().getEnvType();
                if (envType == 0) {
                    TrackingConfig.setHosts(drTrackingHost, "");
                } else {
                    TrackingConfig.setHosts("", drTrackingHost);
                }
            } else {
                setDefaultTrackingHost();
            }
        }
    }

    /**
     * Passes the whole eight-host array in one call. What the handler does with it is up to the
     * handler.
     */
    public static void initDefaultHosts() {
        AdapterCore.getAppEnvHandler().setDefaultHosts(sHostUrls);
    }

    /**
     * Sets both Aurora slots at once, LIVE first and UAT second, whatever the env type.
     */
    private static void setDefaultAuroraHost() {
        AuroraConfig.setHosts(TRACKING_HOST_LIVE, TRACKING_HOST_UAT);
    }
}
