/*
 * Holds the app's network environment: primary, backup and default host arrays, a selected host,
 * an envType index and a region string. envType indexes the host arrays. getCurrentHost,
 * getCurrentDefaultHost and getCurrentEnvSuffix all read envType. selectHost sets envType by
 * matching a host string against hosts. Index 0 counts as release, 1 and 6 as pre-production and 7
 * as sandbox. Out-of-range indexes make the host getters return empty strings. Region follows the
 * saved language, with one language code mapped to a different region code.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppEnvHandler implements AppEnvAdapter {

    /**
     * hostMarkerA and hostMarkerB are the substrings isTestHost searches for in a host.
     */
    public static final String hostMarkerA = NativeCipher.applyKey("5904131614171B1D591418581E12", "wwvwvvuvw");
    public static final String hostMarkerB = NativeCipher.applyKey("5915141B1E141D121B18151C1910581518581E13", "wwuuuvvwv");
    public static final String hostMarkerC = NativeCipher.applyKey("3607063319003F1719131B1304", "wwvvwvwvw");


    /**
     * Stored by setCyCode and returned unchanged by getCyCode; it is null until set.
     */
    public String cyCode;
    /**
     * Primary hosts indexed by envType; setHost overwrites single entries in place and setHosts
     * replaces the whole array.
     */
    public String[] hosts = new String[]{
            NativeCipher.applyKey("1D030305064D595A17051E590610161414181E59141A5B1E12", "uwwuuwvuv"),
            NativeCipher.applyKey("1F030306044C5A5917071E5A0316024458031603590512171717181C591419591F11", "wwwvwvuvv"),
    };
    /**
     * Backup hosts use the same indexing through getBackupHost; setBackupHosts replaces the array
     * as given.
     */
    public String[] backupHosts = new String[]{
            NativeCipher.applyKey("1D010205054D585A1405055806131615141B1E5B151A581E13", "uuvuvwwuu"),
            NativeCipher.applyKey("1D030207044C58581705075B0216024659031403580412171516181E591518591F13", "uwvwwvwwv"),
    };
    /**
     * Starts at 0, the release index. selectHost sets it to -1 when a host matches no entry, and
     * then getHost and getDefaultHost return empty strings.
     */
    public int envType = 0;
    /**
     * Host chosen by selectHost; getCurrentHost falls back to it when the envType slot is empty or
     * out of range.
     */
    public String selectedHost = "";

    // Default hosts; setDefaultHosts rejects an empty list
    public String[] defaultHosts = new String[]{
            NativeCipher.applyKey("1F010307054D595917071C590413161417181C5B1418581E12", "wuwwvwvvv"),
            NativeCipher.applyKey("1E010205054C5A5A17061C5B001702445B031701580613171714181D5B151A581F11", "vuvuvvuuv"),
    };


    public String region = NativeCipher.applyKey("1019", "uwvwuuuuu");

    @Override
    public AppEnvAdapter setCyCode(String cyCode) {
        AdapterCore.getLogHandler().d("AppEnvHandler", NativeCipher.applyKey("140E3519121355", "wwvvvvuwv") + cyCode);
        this.cyCode = cyCode;
        return this;
    }

    @Override
    public String getCyCode() {
        return cyCode;
    }

    @Override
    public String getLegacyCode() {
        return null;
    }

    @Override
    public String getChannel() {
        // The channel is the saved language read through the app context, and initRegion also
        // turns it into the region.
        return EnvUtils.getSavedLanguage(AppProxy.getInstance().getContext());
    }

    @Override
    public String[] getHosts() {
        return hosts;
    }

    @Override
    public AppEnvAdapter setHosts(String[] clone) {
        // The array is kept by reference, so changes made later by the caller or by setHost are
        // shared.
        hosts = clone;
        return this;
    }

    @Override
    public AppEnvAdapter applyHosts(String[] hosts) {
        return RequestUtils.select(this, hosts);
    }

    @Override
    public String getCurrentHost() {
        // For example, with two hosts and envType 1 this returns hosts[1]. With envType -1 it
        // returns selectedHost, and if that is empty it falls back to hosts[0], or to an empty
        // string when hosts is empty.
        if (!TextUtils.isEmpty(getHost(envType))) {
            return getHost(envType);
        }
        if (!TextUtils.isEmpty(selectedHost)) {
            return selectedHost;
        }
        return getHost(0);
    }

    @Override
    public String getHost(int envType) {
        // Indexes outside 0 to length-1 return an empty string instead of throwing.
        if (envType >= 0 && envType < hosts.length) {
            return hosts[envType];
        } else {
            return "";
        }
    }

    @Override
    public AppEnvAdapter initEnv() {
        // In debug-only mode the reflective call is skipped and only a debug line is logged.
        if (!AppProxy.getInstance().isDebugOnlyMode()) {
            try {
                // Loads a class by name and invokes its public no-argument static method. Each
                // lookup or invocation failure is logged as a warning, and initEnv still returns
                // this.
                Class<?> configBuildClass = Class.forName(NativeCipher.applyKey("16181B58061F1A07101059141D1059171E0F5B13131400105B321B031E04191B1A101901361818101C10", "uwvvuwuwu"));
                Method initMethod = configBuildClass.getMethod(NativeCipher.applyKey("1E181E01321803", "wvwuwvuuv"));
                initMethod.invoke(null);
                AdapterCore.getLogHandler().w("AppEnvHandler", "call initEnv() succeed");
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().w("AppEnvHandler", "call initEnv() failed by:", e);
            } catch (NoSuchMethodException e) {
                AdapterCore.getLogHandler().w("AppEnvHandler", "call initEnv() failed by:", e);
            } catch (IllegalAccessException e) {
                AdapterCore.getLogHandler().w("AppEnvHandler", "call initEnv() failed by:", e);
            } catch (InvocationTargetException e) {
                AdapterCore.getLogHandler().w("AppEnvHandler", "call initEnv() failed by:", e);
            }
        } else {
            AdapterCore.getLogHandler().d("AppEnvHandler", "call initEnv() return by !isExternalRelease()");
        }
        return this;
    }

    @Override
    public String getRegion() {
        return getRegionCode();
    }

    @Override
    public String getRegionCode() {
        return region;
    }

    @Override
    public AppEnvAdapter setRegion(String region) {
        // One specific region code is stored as another; every other value, including null, is
        // stored as given.
        if(NativeCipher.applyKey("1C19", "uwvvvvuwv").equals(region))
            this.region = NativeCipher.applyKey("1C13", "uwvvvvvww");
        else
            this.region = region;
        return this;
    }

    @Override
    public void setLanguage(String language) {
        // The language argument is ignored; the region is recomputed from the saved language
        // instead.
        initRegion(AppProxy.getInstance().getContext());
    }

    @Override
    public void initRegion(Context context) {
        // Applies the saved language as the app locale, then derives the region from it.
        String channel = getChannel();
        EnvUtils.setAppLocale(context, channel);
        if (NativeCipher.applyKey("1E18", "wvwuwuuuv").equals(channel)) {
            this.region = NativeCipher.applyKey("1F13", "vwwvuwvvw");
        } else {
            this.region = channel;
        }
    }

    @Deprecated
    @Override
    public AppEnvAdapter setLegacyHost(int envType, String host, String bupHost) {
        return this;
    }

    @Override
    public AppEnvAdapter selectHost(String newHost) {
        // Debug-only mode pins envType to 0 and selects hosts[0] whatever newHost is, so it needs
        // a non-empty hosts array.
        if (AppProxy.getInstance().isDebugOnlyMode()) {
            setEnvType(0);
            selectedHost = hosts[0];
            return this;
        }
        // A null or empty newHost leaves selectedHost and envType unchanged.
        if (!TextUtils.isEmpty(newHost)) {
            selectedHost = newHost;
            boolean selected = false;
            // Searches from the last index down and stops at the first match, so the highest index
            // wins when a host appears twice. For example, a newHost equal to hosts[1] sets
            // envType 1.
            for (int i = hosts.length - 1; i >= 0; i--) {
                String host = hosts[i];
                if (TextUtils.equals(newHost, host)) {
                    setEnvType(i);
                    selected = true;
                    AdapterCore.getLogHandler().d("AppEnvHandler", NativeCipher.applyKey("0610013D1906024F", "uuuuvuvuv") + newHost + NativeCipher.applyKey("5612011B4A", "vwwuwwuvw") + i);
                    break;
                }
            }
            // An unmatched host stays in selectedHost while envType becomes -1, so getCurrentHost
            // then returns selectedHost.
            if (!selected) {
                AdapterCore.getLogHandler().d("AppEnvHandler", NativeCipher.applyKey("0512033F1A06014C", "vwwwuuuvu") + newHost + NativeCipher.applyKey("551C04561310111E1B101157140E550204100755001F1B195714141919570512013219035D58465F", "uuwvwuwwu"));
                setEnvType(-1);
            }
        }
        return this;
    }

    @Override
    public AppEnvAdapter setHost(int envType, String host) {
        // An entry is replaced only for an in-range index and a non-empty host. Otherwise the
        // array is left unchanged and an error is logged with a new Exception carrying the stack
        // trace.
        if (envType >= 0
                && envType < hosts.length && !TextUtils.isEmpty(host)) {
            this.hosts[envType] = host;
        } else {
            AdapterCore.getLogHandler().e("AppEnvHandler", NativeCipher.applyKey("051202331B033D1906025F", "vwvvuuuvu") + this.envType + NativeCipher.applyKey("99CAFB", "vvwvwwuvu") + host + NativeCipher.applyKey("5C5511161F19131157", "uuwwvuvuv"), new Exception(NativeCipher.applyKey("14171B1955051601141C4C", "wvwuuvwuw")));
        }
        return this;
    }

    @Override
    public String getCurrentDefaultHost() {
        return getDefaultHost(envType);
    }

    @Override
    public AppEnvAdapter setDefaultHosts(String[] hosts) {
        // A null or empty array is refused with a debug log, and the previous defaults are kept.
        if (hosts != null && hosts.length > 0) {
            this.defaultHosts = hosts;
        } else {
            AdapterCore.getLogHandler().d("AppEnvHandler", "Default host can not be empty ");
        }
        return this;
    }

    @Override
    public String getDefaultHost(int envType) {
        if (envType >= 0 && envType < defaultHosts.length) {
            return defaultHosts[envType];
        } else {
            return "";
        }
    }

    @Override
    public AppEnvAdapter setBackupHosts(String[] backupHosts) {
        this.backupHosts = backupHosts;
        return this;
    }

    @Override
    public AppEnvAdapter applyBackupHosts(String[] backupHosts) {
        return RequestUtils.sort(this, backupHosts);
    }

    @Override
    public String getBackupHost(int envType) {
        if (envType >= 0 && envType < backupHosts.length) {
            return backupHosts[envType];
        } else {
            return "";
        }
    }

    @Override
    public String getCurrentEnvLabel() {
        // Returns one label for envType 0, another for 1 or 6, and a third for every other value,
        // including -1.
        if (getEnvType() == 0){
            return NativeCipher.applyKey("1505161E16035B0410171414181C5916185B1F12", "vvuvwwuwu");
        }
        if (getEnvType() == 1 || getEnvType() == 6) {
            return NativeCipher.applyKey("1404161E160158031603590613161717181C59141A581E11", "wwuvwuvvw");

        } else {
            return NativeCipher.applyKey("47455B444144594540584C40", "vuuuwvwvv");
        }
    }

    @Override
    public String getCurrentEnvSuffix() {
        return getEnvSuffix(envType);
    }

    @Override
    public int getEnvType() {
        return envType;
    }

    @Override
    public boolean isRelease() {
        return getEnvType() == 0;
    }

    @Override
    public boolean isPreProduction() {
        return envType == 1 || envType == 6;
    }

    @Override
    public boolean isSandbox() {
        return this.envType == 7;
    }

    /**
     * True for envType 0, 1, 6 or 7, that is release, pre-production or sandbox.
     */
    @Override
    public boolean isNonProduction() {
        return isRelease() || isPreProduction() || isSandbox();
    }

    @Override
    public boolean isTestHost(String host) {
        // A null host throws NullPointerException, because contains is called on it directly.
        return host.contains(hostMarkerA) || host.contains(hostMarkerB);
    }

    @Override
    public String getEnvSuffix(int envType) {
        // Each envType from 0 to 7 has a fixed suffix. Any other value, such as -1 after an
        // unmatched selectHost, gets a name derived from the current host of the handler returned
        // by AdapterCore.getAppEnvHandler().
        switch (envType) {
            case 0:
                return NativeCipher.applyKey("191E0010", "uwvuuvvvv");
            case 1:
                return NativeCipher.applyKey("00170244", "uvvuwuvvu");
            case 2:
                return NativeCipher.applyKey("061C0347", "uuwvvwvwv");
            case 3:
                return NativeCipher.applyKey("12130346", "vvuwvwwwv");
            case 4:
                return NativeCipher.applyKey("061E0347", "uwwuuuwuv");
            case 5:
                return NativeCipher.applyKey("11120144", "uwwvvvuwu");
            case 6:
                return NativeCipher.applyKey("03140147", "vuuuuvvuv");
            case 7:
                return NativeCipher.applyKey("040317121E1B12", "wwvuwuuww");
            default:
                return NetworkStateUtils.getDefaultEnvName(AdapterCore.getAppEnvHandler().getCurrentHost());
        }
    }

    @Override
    public AppEnvAdapter setEnvType(int envType) {
        // Any int is accepted; out-of-range values make the host getters return empty strings.
        this.envType = envType;
        return this;
    }

    @Override
    public String getHostInfo() {
        return RequestUtils.getIdKey(this);
    }

    @Override
    public String getApiPath() {
        // Picks one path string for envType 0 and another for every other value, each paired with
        // its own key.
        return NativeCipher.applyKey(getEnvType() == 0 ?
                "1E020306044D585A010417141D1E19105B0613171517191C59161A581F13591312581C11590205" : "1F010306054F5A5A020514141D1F1B125803160146580314015B0512141517181E5B1619591C135912105A1C12580105", getEnvType() == 0 ? "vvwvwwwuu" : "wuwvvuuuv");
    }
}
