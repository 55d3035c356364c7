/*
 * Collects the device's enabled and installed accessibility services as AppInfo entries and drops
 * those that match package prefixes, class-name keywords or exact package names held in static
 * lists. It then reports both counts and up to ten entries per list through EventFlags events
 * 4201, 4199 and 4200. Enabled services come from AccessibilityManager and from a secure settings
 * string, merged without duplicates; installed services come from AccessibilityManager only.
 * Separate helpers test a package-name array against a list built in the static block and read one
 * global setting as a flag.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.accessibility.AccessibilityManager;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.wuwvuvvww.request.task.EventFlags;
import com.dalveren.shpssdk.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityChecker {
    /**
     * Filled in the static block from two strings decoded and then Base64-decoded; if the second
     * throws, only the first is kept, and if the first throws, the list stays empty.
     */
    private static final List<String> blockedPackages = new ArrayList<>();
    /**
     * Each entry is tested with startsWith against a service's package name.
     */
    private static final String[] blockedPrefixes = {XorHexCodec.decode("15181A5B11181A101A1359", "vwwuvwuwv"),
            XorHexCodec.decode("141A1B5916181304181E1158", "wuvwwvwvw"),
            XorHexCodec.decode("14191A590516180400191159", "wvwwvwuwu"),
            XorHexCodec.decode("161A1B590D1E16191B1C5B", "uuvwuwwvv"),
            XorHexCodec.decode("141918581B1C021F58", "wvuvvuwvv"),
            XorHexCodec.decode("141A1A59041F1D1A1859", "wuwwuvuuw"),
            XorHexCodec.decode("161A1B591D021401131C5B", "uuvwuwuvv"),
            XorHexCodec.decode("1519185812161318191858", "vvuvvwvuv"),
            XorHexCodec.decode("141A1B59031C03195B", "wuvwuuuvu"),
            XorHexCodec.decode("14181B581805071A58", "wwvvwuwuv")};
    /**
     * Each entry is searched for as a substring of a service's getSignature value, not its package
     * name.
     */
    private static final String[] blockedKeywords = {XorHexCodec.decode("1702031A1E190503141A1B", "vwwuwwvwu"),
            XorHexCodec.decode("17000219101C1919", "vuvvvuuuw"),
            XorHexCodec.decode("1416191A051315190713", "wwuvwvvvu")};

    /**
     * Exact package names; the double-brace initialiser makes this an anonymous ArrayList
     * subclass.
     */
    private static final List<String> blockedServices = new ArrayList<String>() {{
        add(XorHexCodec.decode("151A1B58141A1F1F001707", "vuvvuvwvw"));
        add(XorHexCodec.decode("14191B59141F0304071E151359170303181A160213", "wvvwvvwww"));
        add(XorHexCodec.decode("16181A58191B171816191615581402021A1A140312", "uwwvuwvuw"));
        add(XorHexCodec.decode("15181A59001800041A1F1A070519", "vwwwvuuwv"));
    }};

    /**
     * Cap on the entries logged per list in reportAccessibilityServices.
     */
    private static final int MAX_ITEMS = 10;

    static {
        try {
            blockedPackages.add(new String(Base64.decode(XorHexCodec.decode("413D121B432E061942403D5C43423046403B4122422F211B42043821",
                    "wvwvvwwvw"), Base64.DEFAULT)));
            blockedPackages.add(new String(Base64.decode(XorHexCodec.decode("42180C3C402D250043403C5E43423047433A4123402F211B43073921",
                    "wwuvvwvuv"), Base64.DEFAULT)));
        } catch (Throwable e) {
            // entries that fail to decode are skipped
        }
    }

    /**
     * A null or invalid entry counts as excluded, so callers skip it. Otherwise the method returns
     * true on the first prefix match, then on the first keyword match, then on an exact package
     * match.
     */
    private static boolean isExcludedService(AppInfo serviceInfo) {
        if (serviceInfo == null || !serviceInfo.isValid()) {
            return true;
        }

        final String pkg = serviceInfo.getPackageName();
        final String cls = serviceInfo.getSignature();

        for (String prefix : blockedPrefixes) {
            if (pkg.startsWith(prefix)) {
                return true;
            }
        }

        for (String keyword : blockedKeywords) {
            if (cls.contains(keyword)) {
                return true;
            }
        }

        return blockedServices.contains(pkg);
    }

    /**
     * Records both raw sizes joined by a decoded separator, then logs up to MAX_ITEMS non-excluded
     * enabled services, then up to MAX_ITEMS non-excluded installed services that are not already
     * among the logged enabled ones. It returns the enabled count before filtering, so excluded
     * services still count.
     */
    public static int reportAccessibilityServices(Context context) {
        final List<AppInfo> activeList = getEnabledServices(context);
        final List<AppInfo> installedList = getInstalledServices(context);

        EventFlags.getInstance().recordEvent(4201, activeList.size() + XorHexCodec.decode("28", "wwwwvvwuv") + installedList.size());

        List<AppInfo> filteredActive = new ArrayList<>();
        List<String> activeLog = new ArrayList<>();
        List<String> installedLog = new ArrayList<>();
        if (context != null) {
            context.getPackageManager();
        }

        // Example: with 15 enabled services of which 3 are excluded, the first 10 kept ones are
        // logged and the loop stops; later ones are neither logged nor used in the installed-list
        // comparison.
        for (AppInfo activeItem : activeList) {
            if (filteredActive.size() == MAX_ITEMS) {
                break;
            }

            if (isExcludedService(activeItem)) {
                continue;
            }

            filteredActive.add(activeItem);
            activeLog.add(activeItem.toString());
        }

        EventFlags.getInstance().recordEvent(4199, activeLog);

        for (AppInfo installedItem : installedList) {
            if (installedLog.size() == MAX_ITEMS) {
                break;
            }

            // contains relies on AppInfo equality, so an installed service already logged as
            // enabled is skipped; enabled services that were excluded or past the cap are not in
            // filteredActive.
            if (isExcludedService(installedItem) || filteredActive.contains(installedItem)) {
                continue;
            }

            installedLog.add(installedItem.toString());
        }

        EventFlags.getInstance().recordEvent(4200, installedLog);

        return activeList.size();
    }

    /**
     * Returns true when any given name exactly equals an entry of blockedPackages; null or empty
     * input gives false.
     */
    public static boolean hasBlockedSignature(String[] packageNames) {
        if (packageNames != null && packageNames.length > 0) {
            for (String packageName : packageNames) {
                if (blockedPackages.contains(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads a decoded Settings.Global key with a default of 0 and treats any positive value as
     * enabled; any throwable, a null context included, is logged and gives false.
     */
    public static boolean isGlobalSettingEnabled(Context context) {
        try {
            final int enabled = Settings.Global.getInt(
                    context.getContentResolver(),
                    XorHexCodec.decode("1712142910181417191312", "vvvvuvuuu"),
                                                      0);

            return (enabled > 0);
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            return false;
        }
    }

    /**
     * Merges two sources into one list without duplicates: first the manager's enabled services,
     * with -1 setting every feedback-type bit, then the component names in a secure setting
     * string. A null context yields an empty list.
     */
    private static List<AppInfo> getEnabledServices(Context context) {
        final List<AppInfo> servicesList = new ArrayList<>();

        if (context == null) {
            return servicesList;
        }

        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(XorHexCodec.decode("1715141006051E141E1A1F030C",
                "vvwuuvwvw"));
        if (manager != null) {
            final List<AccessibilityServiceInfo> serviceInfoList = manager.getEnabledAccessibilityServiceList(-1);
            servicesList.addAll(toServiceEntries(serviceInfoList));
        }

        String servicesString = Settings.Secure.getString(context.getContentResolver(),
                XorHexCodec.decode("121B17171910112A1614161306061C171C1B1E010F2A061007031E141005", "wuvuuuuuw"));
        if (!TextUtils.isEmpty(servicesString)) {
            // The setting holds colon-separated component names, each split at the first decoded
            // separator into package and class; entries without the separator or with an empty
            // side are skipped.
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            splitter.setString(servicesString);
            while (splitter.hasNext()) {
                String componentNameString = splitter.next();
                if (TextUtils.isEmpty(componentNameString)) {
                    continue;
                }

                int slashIndex = componentNameString.indexOf(XorHexCodec.decode("5A", "uvwvuuvvv"));
                if (slashIndex < 0) {
                    continue;
                }

                String packageName = componentNameString.substring(0, slashIndex);
                String className = componentNameString.substring(slashIndex + 1);
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                    AppInfo serviceInfo = new AppInfo(packageName, className);
                    // An entry already found through the manager keeps its manager-built form,
                    // which carries ResolveInfo and risk names, and the settings copy is dropped.
                    if (servicesList.contains(serviceInfo)) {
                        continue;
                    }
                    servicesList.add(serviceInfo);
                }
            }
        }

        return servicesList;
    }

    /**
     * Converts system service descriptions into AppInfo, skipping those with no ResolveInfo, no
     * ServiceInfo or an empty package or class name, and keeping only the first of any duplicates.
     */
    private static List<AppInfo> toServiceEntries(List<AccessibilityServiceInfo> systemList) {
        if (systemList == null || systemList.isEmpty()) {
            return new ArrayList<AppInfo>();
        }

        List<AppInfo> serviceList = new ArrayList<>();
        for (AccessibilityServiceInfo serviceInfo : systemList) {
            ResolveInfo resolveInfo = serviceInfo.getResolveInfo();
            if (resolveInfo == null) {
                continue;
            }

            ServiceInfo service = resolveInfo.serviceInfo;
            if (service == null) {
                continue;
            }

            String packageName = service.packageName;
            String className = service.name;
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                AppInfo entry = new AppInfo(packageName, className);
                if (serviceList.contains(entry)) {
                    continue;
                }

                // packageNames is the service's package filter, which Android leaves null when the
                // service watches all packages, and it is handed as-is to scanRiskNames.
                entry.setResolveInfo(resolveInfo);
                entry.scanRiskNames(serviceInfo.packageNames);

                serviceList.add(entry);
            }
        }

        return serviceList;
    }

    /**
     * Lists installed services through AccessibilityManager only; a null context or manager gives
     * an empty list.
     */
    private static List<AppInfo> getInstalledServices(Context context) {
        final List<AppInfo> installedList = new ArrayList<>();
        if (context != null) {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(XorHexCodec.decode("1414141304061C151F191E030F",
                    "uwwvwuuwv"));
            if (manager != null) {
                List<AccessibilityServiceInfo> serviceInfoList = manager.getInstalledAccessibilityServiceList();
                installedList.addAll(toServiceEntries(serviceInfoList));
            }
        }

        return installedList;
    }
}
