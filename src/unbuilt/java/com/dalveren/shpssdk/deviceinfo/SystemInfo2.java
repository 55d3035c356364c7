/*
 * Gathers device, app, network and environment readings through static methods, most of which
 * catch their own failures and return an empty or default value. Most names, paths, setting keys,
 * patterns and separators are stored as hex text and turned into strings by XorHexCodec.decodeXor
 * at the point of use. A few helpers are shared. hasPermission gates many readings, and
 * canConnectLocalSocket backs getProcFileLines and getRootStatus. mergeConfigList extends known
 * package lists with native config items so positions can become mask bits, and getFileInode and
 * stripNonAscii feed appendPackageInfo. The only mutable shared state is two lazily filled caches,
 * one for the storage directory and one for the meta-data value.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.Os;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dalveren.shpssdk.io.IoUtils;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.detect.result.DetectResult;
import com.dalveren.shpssdk.deviceinfo.time.Clock;
import com.dalveren.shpssdk.CacheEntry;
import com.dalveren.shpssdk.ShpssNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class SystemInfo2 {

    public static final String TAG = "wwuvwwwwv";

    /**
     * Callback for detectMockLocation. onDetect gets isFromMockProvider of the last fused
     * location, or false when the permissions are missing or setting up the request throws.
     */
    public interface MockLocationListener{
        void onDetect( boolean isMockLocation);
    }

    /**
     * Subtracts milliseconds since boot (elapsedRealtime, which keeps counting through deep sleep)
     * from Clock.serverTimeMillis(). A caller can later add a fresh elapsedRealtime to get a time
     * on that clock without querying it again. Example: clock 1,700,000 and elapsed 200,000 give
     * 1,500,000; 50,000 ms later, adding elapsed 250,000 yields 1,750,000.
     */
    public static long getServerTimeOffset() {
        return Clock.serverTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * Probes a local socket by name; the single-argument LocalSocketAddress constructor uses the
     * abstract namespace. Returns true when connect succeeds and false for an empty name. When
     * connect throws, it returns true only if the exception text contains a decoded error message,
     * so that one kind of failure still counts as a hit.
     */
    private static boolean canConnectLocalSocket(final String name) {
        if (!TextUtils.isEmpty(name)) {
            LocalSocket testSocket = null;
            try {
                testSocket = new LocalSocket();
                final LocalSocketAddress address = new LocalSocketAddress(name);
                testSocket.connect(address);
            } catch (Throwable e) {
                boolean hasErrorMsg = false;
                String eStr = e.toString();
                // The expected message is decoded on each failure; any other exception text, or an
                // empty one, gives false.
                final String errorMsg = XorHexCodec.decodeXor("2710051A1C04041C19195513121B1E1211", "wuwwuwwuv");
                if (!TextUtils.isEmpty(eStr)) {
                    hasErrorMsg = eStr.contains(errorMsg);
                }
                e.printStackTrace();
                return hasErrorMsg;
            } finally {
                // Only a socket that reports itself connected is closed here, and closeQuietly
                // hides any error from close.
                if (null != testSocket) {
                    if (testSocket.isConnected()) {
                        IoUtils.closeQuietly(testSocket);
                    }
                }
            }
            // Reached only when connect returned normally.
            return true;
        } else {
            return false;
        }
    }

    public static boolean verifyProcessName() {
        TextUtils.isEmpty(getProcessName(null));
        return true;
    }

    /**
     * Returns firstInstallTime as a decimal millisecond string. A null context, a missing package
     * manager or package name, or any lookup failure such as an unknown package gives the empty
     * string.
     */
    public static String getFirstInstallTime(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            if (packageManager != null && !TextUtils.isEmpty(packageName)) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    return String.valueOf(packageInfo.firstInstallTime);
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Reads one secure setting whose key is decoded at call time. A thrown error, including one
     * from a null context, leaves the empty string, while a setting that does not exist comes back
     * as the null that Settings.Secure.getString returns.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), XorHexCodec.decodeXor("17181105181E12281E12", "vvuwwwvww"));
        } catch (Throwable e) {
        }
        return androidId;
    }

    /**
     * Same pattern as getAndroidId with a different decoded key; a thrown error returns the empty
     * string.
     */
    public static String getSecureSetting(Context context) {
        String value = "";
        try {
            value = Settings.Secure.getString(context.getContentResolver(), XorHexCodec.decodeXor("1412031305031F061F1B112A1F13", "uvuvwwvuv"));
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * Values of matching lines whose local socket can be reached, at most three.
     */
    public static List<String> getProcFileLines() {
        // Reads a file at a decoded path line by line. A line counts when a decoded regular
        // expression is found in it. Its value is the text after the first decoded separator, and
        // the value is kept only if it is non-empty, not yet collected, and canConnectLocalSocket
        // accepts it. Any read error ends the scan with what was gathered so far.
        BufferedReader br = null;
        ArrayList<String> ioLines = new ArrayList<>();
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(XorHexCodec.decodeXor("5A06051914581912015A03191F0F", "uvwvwwwwu"))));
            String sep = XorHexCodec.decodeXor("35", "uvuwvuvuu");
            String regexp = XorHexCodec.decodeXor("375E484A595D2C345B2D2B5E5F484A595F2D165B0D2A5E5F4848585D2D475A4E2A5E2E375A2C165A0D475A4C2B5C52", "wvwwwwwuv");
            String line;
            while ((line = br.readLine()) != null) {
                // The limit is tested before each new line, so after the third hit the loop ends
                // on its next read rather than at once.
                if (ioLines.size() == 3) {
                    break;
                }
                if (!TextUtils.isEmpty(line)) {
                    if (Pattern.compile(regexp).matcher(line).find()) {
                        int sepPos = line.indexOf(sep);
                        if (sepPos >= 0) {
                            // The value starts at sepPos plus the separator's length and runs to
                            // the end of the line.
                            String value = line.substring(sepPos + sep.length());
                            if (!TextUtils.isEmpty(value) && !ioLines.contains(value)) {
                                // Each probe opens a socket, so the contains check above keeps
                                // duplicate lines from being probed again.
                                if (canConnectLocalSocket(value)) {
                                    ioLines.add(value);
                                }
                            }
                        }
                    }

                }
            }
        } catch (Throwable e) {
        } finally {
            // Runs whether the loop finished, broke early or threw.
            IoUtils.closeQuietly(br);
        }
        return ioLines;
    }

    /**
     * Queries a content provider at a decoded URI with a one-column projection. Returns the string
     * in the first row from a column found by a second decoded name. A null cursor, an empty
     * result or any thrown error gives the empty string.
     */
    public static String getGsfId(Context context) {
        String ret = "";
        Cursor query = null;
        try {
            final Uri URI = Uri.parse(XorHexCodec.decodeXor("141918021219014C585815191B59111415121519191D591C140216191758060518031F13120458370303071F1502021F19193E11260518001F121205", "wvvvwwuvw"));
            final String ID_KEY = XorHexCodec.decodeXor("161F12", "wvvvuwuvw");
            final String[] params = {ID_KEY};
            query = context.getContentResolver().query(URI, params, null, null, null);
            if (query == null || !query.moveToFirst()) {
                return ret;
            }
            ret = query.getString(query.getColumnIndex(XorHexCodec.decodeXor("161C12", "wuvvuwwvw")));

        } catch (Throwable ignored) {
        } finally {
            // Closes the cursor on every path, including the early return above.
            IoUtils.closeQuietly(query);
        }
        return ret;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Removes every match of a decoded pattern; replaceAll treats it as a regular expression. Null
     * or empty input gives the empty string, so callers never get null back.
     */
    private static String stripQuotes(String s) {
        return !TextUtils.isEmpty(s) ? s.replaceAll(XorHexCodec.decodeXor("57", "uwwwwvwww"), "") : "";
    }

    /**
     * Wraps System.getProperty and skips the lookup for an empty name. An unset property returns
     * null rather than empty, so callers test the result with TextUtils.isEmpty, as
     * getBuildFingerprint does. Errors are logged and leave the empty string.
     */
    private static String getJavaProperty(String name) {
        String value = "";
        try {
            if (!TextUtils.isEmpty(name)) {
                value = System.getProperty(name);
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Loads a class by a decoded name and calls its one-String method, also decoded, with a
     * decoded key. Reflection ignores the receiver argument for static methods, so passing clz
     * there has no effect on such a call. Any failure, including a missing class or method, is
     * logged and gives the empty string.
     */
    public static String getSystemProperty() {
        String value = "";
        try {
            Class<?> clz = Class.forName(XorHexCodec.decodeXor("14191207181F115B1A0659250C04021018250718061005021C1006", "uwvuwvuuu"));
            Method paramClazz = clz.getDeclaredMethod(XorHexCodec.decodeXor("121003", "uuwwvvwuv"), String.class);
            value = (String) paramClazz.invoke(clz, XorHexCodec.decodeXor("07185B14031E1A115B131E1B11130506071C1B03", "uwuvvwvuu"));
        } catch (Throwable ignored) {
            SdkLog.logWarningThrowable(ignored);
            value = "";
        }
        return value;
    }

    /**
     * Returns the cached directory when one is set; otherwise it picks one and caches it. On API
     * 29 and above without legacy external storage, it builds a path from the storage root, a
     * decoded segment, the package name and another decoded segment. Older or legacy setups use
     * the storage root itself. A thrown error returns null and leaves the cache unset, so the next
     * call tries again.
     */
    public static File getAppStorageDir() {
        if (cachedDirectory != null) {
            return cachedDirectory;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
                // On this branch the context comes from AppContextHolder3, so that holder must
                // already hold a context. A null context throws into the catch and gives null.
                Context context = AppContextHolder3.getInstance().getContext();
                //从Android 10（API 级别 29）开始，Android 文件系统支持分区存储
                final String dirName = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + XorHexCodec.decodeXor("5A361B11071A1C115A111601145A", "uwuuuuuuu") + context.getPackageName()
                        + XorHexCodec.decodeXor("5A131C191306583119021B191A1711", "uuuuvuwuv");
                File file = new File(dirName);
                if (!file.exists()) {
                    if (file.mkdirs()) {
                        cachedDirectory = file;
                        return cachedDirectory;
                    }
                    // Used when mkdirs fails. getExternalFilesDir can return null, and because the
                    // cache test is for non-null, such a result is recomputed on the next call.
                    cachedDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    return cachedDirectory;
                }
                // Reached when the directory already exists, for example from an earlier run.
                cachedDirectory = file;
                return cachedDirectory;
            } else {
                cachedDirectory = Environment.getExternalStorageDirectory();
                return cachedDirectory;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Hashes the first signature of the named package with CryptoUtils.hashBytes, using the
     * signature array that GET_SIGNATURES fills. An unknown package, a missing signature array or
     * a hashing error all return the empty string.
     */
    public static String getPackageSignatureHash(Context context, String packageName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return CryptoUtils.hashBytes(pi.signatures[0].toByteArray());
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Joins up to two Java system properties named by decoded strings: the first value, then a
     * decoded separator, then the second value. The second is read only when the first was found.
     * The result is therefore empty, first plus separator, or first plus separator plus second.
     */
    public static String getBuildFingerprint() {
        StringBuilder fp = new StringBuilder();
        String rom = getJavaProperty(XorHexCodec.decodeXor("1F020207580707180E0E3E190402", "wvvwvwuwv"));
        if (!TextUtils.isEmpty(rom)) {
            fp.append(rom);
            fp.append(XorHexCodec.decodeXor("4D", "wvwvuvvuv"));
        }

        if (fp.length() > 0) {
            rom = getJavaProperty(XorHexCodec.decodeXor("1D030106580705180E0C271A0402", "uwuvvwwwv"));
            if (!TextUtils.isEmpty(rom)) {
                fp.append(rom);
            }
        }
        return fp.toString();
    }

    /**
     * Same as getPackageSignatureHash for the app's own package, but the failure is logged before
     * the empty string is returned.
     */
    public static String getAppSignatureHash(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return CryptoUtils.hashBytes(pi.signatures[0].toByteArray());
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            return "";
        }
    }

    /**
     * Writes one comma-separated record for the package: firstInstallTime, package name, label,
     * version code, version name, install time and the inode of the APK path. Nothing is written
     * when packageInfo or pm is null.
     */
    public static void appendPackageInfo(StringBuilder builder, PackageManager pm, PackageInfo packageInfo) {
        if (packageInfo != null && pm != null) {
            if (builder == null) {
                builder = new StringBuilder();
            }
            // Clears the builder first, so a reused builder ends up holding only this package's
            // record.
            builder.setLength(0);
            builder.append(packageInfo.firstInstallTime).append(',');
            String packageName = packageInfo.applicationInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                // When the name starts with a decoded prefix, every occurrence of one decoded
                // substring is replaced by another. String.replace is literal, not a regular
                // expression.
                if (packageName.startsWith(XorHexCodec.decodeXor("16181B59", "uwvwvvvvv"))) {
                    packageName = packageName.replace(XorHexCodec.decodeXor("15191B58", "vvvvwwvww"), XorHexCodec.decodeXor("58", "uuuwvwvvu"));
                }
                builder.append(packageName);
            }
            builder.append(',');
            // The label goes through stripNonAscii, which may re-decode text that does not fit the
            // first charset it tests.
            builder.append(stripNonAscii(packageInfo.applicationInfo.loadLabel(pm).toString()));
            builder.append(',');
            // getLongVersionCode exists from API 28 and carries versionCodeMajor in its high 32
            // bits; older releases only have the int versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                builder.append(packageInfo.getLongVersionCode()); // versionCode
            } else {
                builder.append(packageInfo.versionCode);
            }
            builder.append(',');
            builder.append(packageInfo.versionName); // versionName
            builder.append(',');
            // Example: first install 1000 and last update 1000 write 1000; first install 1000 and
            // last update 5000 write 0.
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) { // 安装与升级同一时间，
                builder.append(packageInfo.lastUpdateTime); // installTime
            } else {
                builder.append(0);
            }
            builder.append(',');
            // Writes an empty string when the APK path is missing or no inode can be read.
            builder.append(getFileInode(packageInfo.applicationInfo.sourceDir));
        }
    }

    /**
     * Same reflective lookup as getSystemProperty, with its own decoded class, method and key. It
     * uses getMethod, which finds public methods including inherited ones, where getSystemProperty
     * uses getDeclaredMethod. Errors are logged and give the empty string.
     */
    public static String getBootProperty() {
        String boot = "";
        try {
            Class<?> clz = Class.forName(XorHexCodec.decodeXor("161B11071A1F12591A045B260C0602131A25051A051007021F1206", "wuuuuvvwu"));
            Method paramClazz = clz.getMethod(XorHexCodec.decodeXor("111201", "vwuwuwwvv"), String.class);
            boot = (String) paramClazz.invoke(clz, XorHexCodec.decodeXor("071A5812121703121114171A13", "uuvvwuvuv"));
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
            boot = "";
        }
        Debug.isDebuggerConnected();
        return boot;
    }

    /**
     * Queries a content provider at a decoded URI, passing a one-element array as selection
     * arguments with no projection or selection. It reads column index 1 of the first row as a
     * decimal long and returns it as upper-case hex. Example: a stored 255 becomes FF, and -1
     * becomes FFFFFFFFFFFFFFFF because toHexString treats the value as unsigned. A null cursor, no
     * row, fewer than two columns or a parse error gives the empty string.
     */
    public static String getGsfAndroidIdHex(Context context) {
        String gsfId = "";
        Cursor query = null;
        try {
            final Uri URI = Uri.parse(XorHexCodec.decodeXor("161919031219034C5A5A15181A591018191219135916191305191C11581004115910051007001E141204", "uvwwwwwvu"));
            final String ID_KEY = XorHexCodec.decodeXor("16191207191C13281E13", "wwvuvuwww");
            final String[] params = {ID_KEY};
            query = context.getContentResolver().query(URI, null, null, params, null);
            // Logs whether the cursor came back null, after a decoded prefix.
            SdkLog.logVerbose(XorHexCodec.decodeXor("2443425A", "wwvvvvuvu") + (query==null));
            if (query == null) {
                return gsfId;
            }
            if (!query.moveToFirst() || query.getColumnCount() < 2) {
                return gsfId;
            }
            // Long.parseLong throws on a null or non-numeric cell, and the catch turns that into
            // the empty result.
            String hex = Long.toHexString(Long.parseLong(query.getString(1)));
            query.close();
            gsfId = hex.toUpperCase().trim();
        } catch (Throwable ignored) {
            SdkLog.logWarningThrowable(ignored);
            ignored.printStackTrace();
            gsfId = "";
        } finally {
            IoUtils.closeQuietly(query);
        }
        return gsfId;
    }

    /**
     * Cache for getAppStorageDir; it is used only once it holds a non-null directory.
     */
    private static File cachedDirectory = null;
    /**
     * Cache for getMetaDataValue. -1 means not yet read, and a failed read stores 0 so it is not
     * retried.
     */
    private static int metaValue = -1;

    /**
     * Base list for the getInputMethodPackages mask, where an entry's index is its bit position.
     * Reordering or inserting entries changes the meaning of every mask returned. The list is
     * filled by an instance initializer on an anonymous ArrayList subclass.
     */
    private static List<String> knownInputMethodPackages = new ArrayList<String>() {
        {
            add(XorHexCodec.decodeXor("16181B5919100113160612581912180029011C190602035B1B131A00", "uwvwwuuvw"));
            add(XorHexCodec.decodeXor("161A1A5B181C140518031C05015B18121A021C1812", "uuwuuuwww"));
            add(XorHexCodec.decodeXor("161A1859031902151D0605071E031359171B11071A1E13", "uuuwwvwvu"));
            add(XorHexCodec.decodeXor("161A185B011A03161F0605071C0110131B035B141B11071A1F11", "uuuuuuvuw"));
            add(XorHexCodec.decodeXor("15181858160E1D1F591B18171F191216191D1F161B", "vwuvuwwww"));
        }
    };

    /**
     * On API 23 and above, finds a decoded one-String method on a decoded class by reflection and
     * invokes it on the given context. An Integer result of 0, the value of
     * PackageManager.PERMISSION_GRANTED, means granted. Below API 23 it asks
     * PackageManager.checkPermission for this package. A null context, a missing method, a
     * non-Integer result or any other failure returns false.
     */
    public static boolean hasPermission(Context context, String pn) {
        boolean hasPermission = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                @SuppressLint("PrivateApi") Class<?> clz = Class.forName(XorHexCodec.decodeXor("16181307191F135B141818031018025936181902120D02", "wvwuvvwuw"));
                @SuppressLint("PrivateApi") Method paramClazz = clz.getMethod(XorHexCodec.decodeXor("151E10151C261219102613071B1E06041C1918", "vvuvwuwuv"), String.class);
                Object result = paramClazz.invoke(context, pn);
                if (result instanceof Integer) {
                    if ((int) result == 0) {
                        hasPermission = true;
                    }
                }
            } else {
                if (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(pn, context.getPackageName())) {
                    hasPermission = true;
                }
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
        }
        return hasPermission;
    }


    /**
     * Starts from UNKNOWN. Below API 23 it compares a decoded secure setting with a decoded value
     * and reports SETTINGS_ENABLED on a match. From API 23 it needs either of two decoded
     * permissions, then walks the enabled providers and reports PROVIDER_MOCK_DETECTED at the
     * first last-known location flagged by isFromMockProvider. Without the permissions, when
     * nothing is flagged, or when anything throws, UNKNOWN is returned; there is no separate
     * not-mocked result.
     */
    @SuppressLint("MissingPermission")
    public static DetectResult.MockStatus getMockLocationState(Context context) {
        DetectResult.MockStatus mockStatus = DetectResult.MockStatus.UNKNOWN;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                if (TextUtils.equals(XorHexCodec.decodeXor("44", "uvvuvwwwv"),
                        Settings.Secure.getString(context.getContentResolver(), XorHexCodec.decodeXor("181A141E2819191416011C181B", "uuwuwuvww")))) {
                    mockStatus = DetectResult.MockStatus.SETTINGS_ENABLED;
                }
                return mockStatus;
            }
            if (
                    hasPermission(context, XorHexCodec.decodeXor("14181305191E125B0610041A1E05041F1A185B3734343324252A303C3832283A383534223C3939", "uvwwvwvuv"))
                            || hasPermission(context, XorHexCodec.decodeXor("161B1305181E135B0612071A1E04041E1A18593434343224242A353834252432283B3A3536213E3839", "wuwwwwwuv"))
            ) {
                LocationManager locationManager = (LocationManager) context.getSystemService(XorHexCodec.decodeXor("1B1A1617031C1818", "wuuvwuwvw"));
                // getProviders(true) lists only enabled providers. A provider with no cached fix
                // returns a null location and is skipped below.
                List<String> providers = locationManager.getProviders(true);
                if (providers == null) {
                    return mockStatus;
                }
                for (String provider : providers) {
                    Location loc = locationManager.getLastKnownLocation(provider);
                    if (loc != null) {
                        if (loc.isFromMockProvider()) {
                            mockStatus = DetectResult.MockStatus.PROVIDER_MOCK_DETECTED;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mockStatus;
    }


    /**
     * Sensor types grouped by lower-cased vendor, one entry per vendor.
     */
    public static String[] getSensorVendors(Context context) {
        // Builds a map from lower-cased vendor name to that vendor's sensor type numbers, joined
        // by a decoded separator. It then emits one string per map entry: the vendor, a decoded
        // separator, and the types. Example: sensors of type 1 from "Acme" and type 4 from "ACME"
        // merge under "acme" as 1, then 1 followed by the separator and 4. HashMap order is
        // undefined, so the array order can change between calls. No sensors or any failure gives
        // an empty array.
        try {
            SensorManager mSensorManager = (SensorManager) context.getSystemService(XorHexCodec.decodeXor("051018041807", "vuvwwuwuw"));
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensors.size() > 0) {
                Map<String, String> iouns = new HashMap<>();
                for (Sensor s : sensors) {
                    String vendor = s.getVendor();
                    if (TextUtils.isEmpty(vendor)) {
                        // Sensors with an empty vendor take no part in the grouping.
                        continue;
                    }
                    vendor = vendor.toLowerCase();
                    String sentexSt = iouns.get(vendor);
                    sentexSt = TextUtils.isEmpty(sentexSt) ? String.valueOf(s.getType()) : sentexSt + XorHexCodec.decodeXor("59", "uuwwvvvuv") + s.getType();
                    iouns.put(vendor, sentexSt);
                }
                String[] result = new String[iouns.size()];
                int idx = 0;
                for (HashMap.Entry<String, String> it : iouns.entrySet()) {
                    result[idx++] = it.getKey() + XorHexCodec.decodeXor("59", "uwuwwwvwu") + it.getValue();
                }
                return result;
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
        }
        return new String[]{};
    }

    /**
     * The catch returns an empty array if the field cannot be read; otherwise the platform's ABI
     * list comes back in its own preference order.
     */
    public static String[] getSupportedAbis() {
        try {
            return Build.SUPPORTED_ABIS;
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            return new String[0];
        }
    }

    /**
     * Splits the first string on one decoded separator and the second on another; String.split
     * takes regular expressions. Each must split into exactly five parts. Parts 1 to 4 are
     * compared pairwise, and each non-empty equal pair sets bit idx-1, so the result runs from 0
     * to 15 and part 0 is never compared. Example: if only parts 1 and 3 match, bits 0 and 2 give
     * 5. Null input, a length other than two or an empty string returns 0.
     */
    public static int countMatchingFields(String[] fields) {
        int factor = 0;
        if (fields != null && fields.length == 2) {
            if (!TextUtils.isEmpty(fields[0]) && !TextUtils.isEmpty(fields[1])) {
                final String componentSeparator = XorHexCodec.decodeXor("5B", "wuwuuuuuw");
                final String separator = XorHexCodec.decodeXor("59", "uvwwuuvwv");
                String[] result0 = fields[0].split(componentSeparator);
                String[] result1 = fields[1].split(separator);
                if (result0 != null && result1 != null) {
                    // split drops trailing empty parts, so a string whose fifth part is empty
                    // yields only four parts and the result stays 0.
                    if (result0.length == 5 && result1.length == 5) {
                        for (int idx = 1; idx < result0.length; ++idx) {
                            if (!TextUtils.isEmpty(result0[idx]) && !TextUtils.isEmpty(result1[idx])) {
                                if (TextUtils.equals(result0[idx], result1[idx])) {
                                    factor |= 1 << (idx - 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        return factor;
    }

    /**
     * Probes two local sockets named by decoded strings and maps the outcome to a decoded
     * one-character code. Both reachable, and only the second reachable, return two separately
     * decoded codes. Only the first reachable, or neither, returns a third code, so the first
     * socket alone does not change the result.
     */
    public static String getRootStatus() {
        boolean canConnectSu = canConnectLocalSocket(XorHexCodec.decodeXor("0402131612121901", "wvuwuwwuv"));
        boolean canConnectMagisk = canConnectLocalSocket(XorHexCodec.decodeXor("040211061205031C1412", "wvwuwwuuw"));
        if (canConnectSu && canConnectMagisk) {
            return XorHexCodec.decodeXor("45", "vwwuuvvuw");
        } else if (canConnectMagisk) {
            return XorHexCodec.decodeXor("45", "wuvuvwwwv");
        }
        return XorHexCodec.decodeXor("46", "wwwvvwvuw");
    }

    /**
     *
     * @return 返回file inode, 第一次取stat,取不到再取命令输出结果, 如果都取不到或error,返回空串
     */
    private static String getFileInode(String path) {
        // First tries Os.stat for the inode number. If that fails, it runs a decoded command with
        // the path appended through PackageUtils.runCommand and takes the trimmed text between a
        // begin marker and an end marker, starting 6 characters past the begin marker's index. An
        // empty or missing path, a missing marker, an end marker before the begin marker, a
        // substring error or any other error gives the empty string.
        String inode = "";
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return inode;
        }

        try {
            // st_ino is a long, so the result is its decimal text.
            inode = Long.toString(Os.stat(path).st_ino); // API level >= 21
        } catch (Throwable ignored) {
        }

        if (!TextUtils.isEmpty(inode)) {
            return inode;
        }

        try {
            String output = PackageUtils.runCommand(XorHexCodec.decodeXor("0503140355", "vwuwuuuww") + path);
            final String INODE_BEGIN_STR = XorHexCodec.decodeXor("3C181912104F", "uvvvuuvvv");
            final String INODE_END_STR = XorHexCodec.decodeXor("3B1C191E064D", "wuwuuwuvu");
            int inodeBegin = output.indexOf(INODE_BEGIN_STR);
            int inodeEnd = output.indexOf(INODE_END_STR);
            if (inodeBegin >= 0 && (inodeBegin < inodeEnd)) {
                inode = output.substring(inodeBegin + 6,
                        inodeEnd).trim();
            }
        } catch (Throwable ignored) {
        }
        return inode;
    }

    public static String getUsbDevices(Context context) {
        try {
            UsbManager usbManager = (UsbManager) context.getSystemService(XorHexCodec.decodeXor("000517", "uvuwuvvww"));
            if (usbManager == null) {
                return "";
            }
            HashMap<String, UsbDevice> usbList = usbManager.getDeviceList();
            UsbAccessory[] accessoryList = usbManager.getAccessoryList();
            if (usbList.isEmpty()) {
                return "";
            }
            return "";
        } catch (Throwable ignored) {
            SdkLog.logWarningThrowable(ignored);
        }
        return "";
    }

    /**
     * Input method packages (at most ten) and, if requested, a bit mask of their positions in the known list.
     */
    public static Pair<String[], Long> getInputMethodPackages(Context context, boolean applyFlags) {
        // Lists installed input methods and keeps the first ten distinct non-empty package names
        // in the order the system gives them. When applyFlags is set, the known list is first
        // extended by mergeConfigList with id 4114, and each kept package found in it sets the bit
        // at its index. Example: a package at index 2 adds 4 to the mask. A failure returns an
        // empty array together with any bits already set.
        long flags = 0;
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(XorHexCodec.decodeXor("1C1B050303291812031D1A11", "uuuvwvuww"));

            List<InputMethodInfo> list = inputManager.getInputMethodList();
            List<String> mockFlagList = null;
            if (applyFlags) {
                mockFlagList = mergeConfigList(4114, knownInputMethodPackages);
            }
            if (list != null && !list.isEmpty()) {
                List<String> packages = new ArrayList<>();
                for (InputMethodInfo input: list) {
                    String packageName = input.getPackageName();
                    if (!TextUtils.isEmpty(packageName) && !packages.contains(packageName)) {
                        if (applyFlags) {
                            int flagPos = mockFlagList.indexOf(packageName);
                            if (flagPos >= 0) {
                                // Java masks a long shift count to six bits, so only indices 0 to
                                // 63 give distinct bits. mergeConfigList stops adding config items
                                // once the list holds 64 entries.
                                flags |= 1L << flagPos;
                            }
                        }

                        packages.add(packageName);
                        // The cap counts distinct packages, so a package that provides several
                        // input methods uses one slot.
                        if (packages.size() == 10) {
                            break;
                        }
                    }
                }
                String[] res = new String[packages.size()];
                return new Pair<>(packages.toArray(res), flags);
            }
        } catch (Throwable ignored) {
        }
        return new Pair<>(new String[0], flags);
    }

    /**
     * Packages of the running tasks' top activities (at most five) and, if requested,
     * a bit mask of their positions in the known list.
     */
    public static Pair<String, Long> getRunningAppPackages(Context context, boolean multiline) {
        // Asks ActivityManager for up to 50 running tasks and joins the top-activity package of
        // each, comma-separated, stopping after five. When multiline is set,
        // PackageUtils.KNOWN_PACKAGES extended by mergeConfigList with id 4134 supplies the bit
        // positions, as in getInputMethodPackages. A null context yields an empty string and 0. A
        // failure keeps whatever was joined and flagged before it.
        long flags = 0;
        StringBuilder stringBuilder = new StringBuilder();
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(XorHexCodec.decodeXor("1716031F001F030E", "vuwvvvwwu"));
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50); //max 50 tasks
                List<String> mockFlagList = null;
                String packageName;
                if (multiline) {
                    mockFlagList = mergeConfigList(4134, PackageUtils.KNOWN_PACKAGES);
                }
                if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                    int appendCount = 0;
                    for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
                        packageName = taskInfo.topActivity.getPackageName();
                        if (!TextUtils.isEmpty(packageName)) {
                            // Skips a package whose name already appears in the joined text.
                            if (stringBuilder.indexOf(packageName) < 0) {
                                if (multiline) {
                                    int flagPos = mockFlagList.indexOf(packageName);
                                    if (flagPos >= 0) {
                                        flags |= 1L << flagPos;
                                    }
                                }

                                // The comma goes before every entry except the first, so the
                                // result has no trailing separator.
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(',');
                                }
                                stringBuilder.append(packageName);
                                if ((++appendCount) == 5) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return new Pair<>(stringBuilder.toString(),flags);
    }

    /**
     * Tries up to three sources in turn. From API 26, with a decoded permission granted, it uses
     * Build.getSerial. If the result is empty or starts with one decoded prefix, a reflective call
     * on a decoded class reads a decoded key. If that result is still empty or starts with a
     * second decoded prefix, Build.SERIAL is used. Each step only replaces the previous value, and
     * a reflective null counts as empty for the next test.
     */
    public static String getDeviceSerial(Context context) {
        String serial = "";
        if (Build.VERSION.SDK_INT >= 26) {
            if (hasPermission(context, XorHexCodec.decodeXor("141B1205181F13580610071B1E04051E19185B2733363329273E393B30292423372333", "uuvwwvwvv"))) {
                try {
                    serial = Build.getSerial();
                } catch (Throwable e) {
                    SdkLog.logWarningThrowable(e);
                    serial = "";
                }
            }
        }
        if (TextUtils.isEmpty(serial) || serial.startsWith(XorHexCodec.decodeXor("03181E18190118", "vvuvvvvuw"))) {
            try {
                Class<?> clz = Class.forName(XorHexCodec.decodeXor("16181204181F115B1A0458250F04021018250519061305021C1006", "wvvvwvuuu"));
                Method paramClazz = clz.getMethod(XorHexCodec.decodeXor("101203", "wwwvuvwuv"), String.class);
                serial = (String) paramClazz.invoke(clz, XorHexCodec.decodeXor("0718580612071C171B1B18", "uwvuwuuvw"));
            }
            catch (Throwable e) {
                SdkLog.logWarningThrowable(e);
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(serial) || serial.startsWith(XorHexCodec.decodeXor("00191C18180019", "uwwvwwwvw"))) {
            try {
                serial = android.os.Build.SERIAL;
            } catch (Throwable e) {
                SdkLog.logWarningThrowable(e);
            }
        }
        return serial;
    }

    /**
     * From API 23, returns empty unless a first decoded permission is granted. On every version a
     * second decoded permission must also be granted before DeviceIds.getDeviceIds is consulted.
     * With exactly two ids the second is preferred, falling back to the first when it is empty;
     * with one id, or three or more, the first is used.
     */
    public static String getPhoneInfo(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!hasPermission(context, XorHexCodec.decodeXor("161911041A1C1158071205181F06061C191959253037312A253E3839322A2521342133", "wwuvuuuvw"))) {
                return "";
            }
        }
        String phoneInfo = "";
        if (hasPermission(context, XorHexCodec.decodeXor("161B1104181F135B061207181F04051E1A18592730373329273D3939302A2523372330", "wuuvwvwuv"))) {
            try {
                ArrayList<String> ids = DeviceIds.getDeviceIds(context);
                if (ids.size() > 0) {
                    if (ids.size() == 2) {
                        phoneInfo = ids.get(1);
                    }

                    if (TextUtils.isEmpty(phoneInfo)) {
                        phoneInfo = ids.get(0);
                    }
                }
            } catch (Throwable e) {
                SdkLog.logWarningThrowable(e);
                e.printStackTrace();
            }
        }
        return phoneInfo;
    }

    /**
     * Returns a new list that starts as a copy of src. When ShpssNative.queryConfig(63, id as
     * text) reports status 1 with non-empty content, it appends the content's items, split on a
     * decoded separator and skipping empties and duplicates. Appending stops when the list reaches
     * 64 entries, matching the 64 bits of the long masks its callers build; a src already longer
     * than that is kept whole. Example: five src names plus content holding a, b and a again give
     * seven entries.
     */
    public static List<String> mergeConfigList(int cfgId, List<String> src) {
        List<String> dest = new ArrayList<>();
        if (src != null && !src.isEmpty()) {
            dest.addAll(src);
        }
        CacheEntry cfgItem = ShpssNative.queryConfig(63, ""+cfgId);
        if (cfgItem.status == 1) {
            if (!TextUtils.isEmpty(cfgItem.content)) {
                try {
                    String[] items = cfgItem.content.split(XorHexCodec.decodeXor("59", "uwwvuwwwu"));
                    for (String item : items) {
                        if (dest.size() == 64) {
                            break;
                        }
                        if (!TextUtils.isEmpty(item) && !dest.contains(item)) {
                            dest.add(item);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return dest;
    }

    /**
     * Returns the first up interface whose name, or display name when the name is empty, fully
     * matches a decoded regular expression; String.matches requires the whole name to match. If
     * none matches and a decoded permission is granted, it scans all networks and returns a
     * decoded label when a connected one carries the VPN transport. Otherwise, and for a null
     * context, it returns the empty string.
     */
    public static String getWifiInterfaceName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ArrayList<NetworkInterface> copy = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (!copy.isEmpty()) {
                final String prefix = XorHexCodec.decodeXor("5E01021B0A0706060B060503055F2C465B4E2B5F53", "vuwuvwvvw");
                NetworkInterface nif;
                String name;
                for (Iterator<NetworkInterface> iterator =
                        copy.iterator(); iterator.hasNext(); ) {
                    nif = iterator.next();
                    if (nif.isUp()) {
                        name = nif.getName();
                        if (TextUtils.isEmpty(name)) { // fall back to the display name
                            name = nif.getDisplayName();
                        }
                        if (!TextUtils.isEmpty(name)) {
                            if (name.matches(prefix)) { // is interface valid
                                return name;
                            }
                        }
                    }
                } //for
            }
        } catch (SocketException e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        }

        if (!hasPermission(context, XorHexCodec.decodeXor("161B1304191E115B0512071A1F05041C1A1B593434353324262A3B32212039243C2A2621362132", "wuwvvwuuu"))) {
            return "";
        }
        try {
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(XorHexCodec.decodeXor("15191B191314011E001F020C", "vvuwvwuwv"));
            Network[] networks=connectManager.getAllNetworks();
            if (networks != null && networks.length > 0) {
                for (Network network:networks) {
                    NetworkInfo networkInfo=connectManager.getNetworkInfo(network);
                    if (networkInfo.isConnected()) {
                        NetworkCapabilities nc = connectManager.getNetworkCapabilities(network);
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            return XorHexCodec.decodeXor("01071B", "wwuwwwvwu");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the application context's WifiManager and reads the BSSID of the current connection
     * only while Wi-Fi is enabled; otherwise the empty string stays. A null from getBSSID is
     * returned as it is.
     */
    public static String getWifiBssid(Context context) {
        String bssid = "";
        try {
            WifiManager wiFiManage = (WifiManager) context.getApplicationContext().getSystemService(XorHexCodec.decodeXor("011C131E", "vuuwwwuwv"));
            boolean isOpen = wiFiManage.isWifiEnabled();
            if (isOpen) {
                bssid = wiFiManage.getConnectionInfo().getBSSID();
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
        }
        return bssid;
    }

    /**
     * Needs at least one of three decoded permissions and returns an empty array otherwise. It
     * collects distinct SSIDs with their BSSIDs from the scan results, falls back to configured
     * networks only when the scan gave nothing, and stops at maxCount entries. Each SSID passes
     * through stripQuotes before it is used as a key. The output holds one string per entry, SSID
     * then a decoded separator then BSSID, with an empty BSSID for a null one, in HashMap
     * iteration order.
     */
    public static String[] getWifiNetworks(Context context,int maxCount ) {
        String results[]={};
        if (!hasPermission(context, XorHexCodec.decodeXor("17181207191E135B0613041B1C05041E1A18583735363324242A353937242633283B3A3537223F3A38", "vvvuvwwuv"))
                && !hasPermission(context, XorHexCodec.decodeXor("16191304191E12590512051A1F05041F181B5936343533242528333E3932293A383536213E3839", "wwwvvwvwu"))
                && !hasPermission(context, XorHexCodec.decodeXor("161B1207181E135B0612071B1C04041E1A18593435363224242A213E333F2A2423362133", "wuvuwwwuv"))
        ) {
            return results;
        }

        try {
            WifiManager wf = (WifiManager) context.getSystemService(XorHexCodec.decodeXor("011E111F", "vwwvuuvwv"));
            Map<String, String> nameToBssidMap = new HashMap<>();

            // A scan failure is contained here so the configured-network fallback below still
            // runs.
            try { // native call, may get exception
                List<ScanResult> srs = wf.getScanResults();
                if (srs != null && !srs.isEmpty()) {
                    for (ScanResult sr : srs) {
                        // SSID是可以重复的
                        if (!TextUtils.isEmpty(sr.SSID) && !nameToBssidMap.containsKey(sr.SSID)) {
                            nameToBssidMap.put(stripQuotes(sr.SSID), sr.BSSID);
                            // A maxCount of zero or less never equals the map size after an
                            // insert, so in that case no limit applies.
                            if (nameToBssidMap.size() == maxCount) {
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                SdkLog.logWarningThrowable(ignored);
                ignored.printStackTrace();
            }
            if (nameToBssidMap.isEmpty()) {
                // Reached only when the scan produced no usable SSID, including when it threw.
                List<WifiConfiguration> wcs = wf.getConfiguredNetworks();
                if (wcs != null && !wcs.isEmpty()) {
                    for (WifiConfiguration configuration : wcs) {
                        if (!TextUtils.isEmpty(configuration.SSID) && !nameToBssidMap.containsKey(configuration.SSID)) {
                            nameToBssidMap.put(stripQuotes(configuration.SSID), configuration.BSSID);
                            if (nameToBssidMap.size() == maxCount) {
                                break;
                            }
                        }
                    }
                }
            }
            if (!nameToBssidMap.isEmpty()) {
                results = new String[nameToBssidMap.size()];
                Iterator<String> iterator = nameToBssidMap.keySet().iterator();
                String key;
                int pos=0;
                while(iterator.hasNext()) {
                    key = iterator.next();
                    String bssid = nameToBssidMap.get(key);
                    if (TextUtils.isEmpty(bssid)) {
                        bssid = "";
                    }
                    results[pos++] = key + XorHexCodec.decodeXor("59", "uwwvvuuuu") + bssid;
                }
            }
        } catch (Throwable ignored) {
            SdkLog.logWarningThrowable(ignored);
            ignored.printStackTrace();
        }
        return results;
    }

    /**
     * On API 26 and below and on 28 and above, reads the current connection's SSID from
     * WifiManager. Only API 27 takes the ConnectivityManager branch, which uses the active
     * network's extra info. Both branches remove every occurrence of a decoded character with a
     * literal replace. A missing service or a null anywhere along the call chain throws into the
     * catch and gives the empty string.
     */
    public static String getWifiSsid(Context context) {
        String wifiSsid = "";
        try {
            if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT >= 28) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(XorHexCodec.decodeXor("021E131C", "uwuuuuvvv"));
                assert wifiManager != null;
                wifiSsid = wifiManager.getConnectionInfo().getSSID().replace(XorHexCodec.decodeXor("54", "vwvuvuvwv"), "");
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(XorHexCodec.decodeXor("1518181B1316031C031F030F", "vwvuvuwuu"));
                assert connectivityManager != null;
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getExtraInfo() != null) {
                        wifiSsid = networkInfo.getExtraInfo().replace(XorHexCodec.decodeXor("54", "vuvwvwvuu"), "");
                    }
                }
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        }
        return wifiSsid;
    }

    /**
     * Walks all network interfaces. For each one whose name equals a decoded name, ignoring case,
     * it formats every hardware-address byte with a decoded format string and drops the final
     * character of the joined text. If several interfaces match, the last one wins. A matching
     * interface without a hardware address returns the value held so far at once.
     */
    public static String getMacAddress(Context context){
        String macAddress = "";
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaceList) {
                if (nif.getName().equalsIgnoreCase(XorHexCodec.decodeXor("0219171B46", "uuvuvuwuw"))) {
                    byte [] macBytes = nif.getHardwareAddress();
                    if (macBytes==null)
                        return macAddress;
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(XorHexCodec.decodeXor("5046472E4C", "uvuvvuuwv"), b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String address = res1.toString().trim();
                    if (TextUtils.isEmpty(address)) {
                        return macAddress;
                    }
                    macAddress = address;
                }
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
        }

        return macAddress;
    }

    /**
     * Copies the array into a new mutable ArrayList. A null or empty array gives an empty list,
     * and null elements are kept.
     */
    public static <T> List<T> toList(T[] items) {
        List<T> list = new ArrayList<>();
        if (items != null && items.length > 0) {
            try {
                for (T item : items) {
                    list.add(item);
                }
            } catch (Throwable ignored) {
            }
        }
        return list;
    }

    /**
     * Up to three values parsed from the output of a shell command.
     */
    public static List<String> getShellOutputLines() {
        // Runs a decoded command and scans its standard output, counting a line when a decoded
        // regular expression is found in it. The value taken runs from just after the first
        // decoded marker to the first decoded separator. It is kept when non-empty and not yet
        // collected. Scanning stops at three values, and any failure returns what was gathered so
        // far.
        BufferedReader br = null;

        List<String> ioLines = new ArrayList<>();
        try {
            String cmd = XorHexCodec.decodeXor("10120207051906", "wwvwwvvvu");
            Process process = Runtime.getRuntime().exec(cmd);

            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            final String kernelMarker = XorHexCodec.decodeXor("2C1C181E015805011459", "wuvwuvvww");
            final String sep = XorHexCodec.decodeXor("28", "uvuuwuuwv");
            String regexp = XorHexCodec.decodeXor("28292D1E1B1F015B040016585F4A4B5B5F2C37582C2A5C2D34582D17580C47584F285E2A4C552A2C06021A050713112B53", "vuvwuvuuw");
            while ((line = br.readLine()) != null) {
                if (ioLines.size() == 3) {
                    break;
                }
                if (!TextUtils.isEmpty(line) && Pattern.compile(regexp).matcher(line).find()) {
                    // If the marker is absent, indexOf gives -1 and the start becomes one less
                    // than the marker's length; the start-before-end test below then decides
                    // whether anything is taken.
                    int kernelBegin = line.indexOf(kernelMarker) + kernelMarker.length();
                    int kernelEnd = line.indexOf(sep);
                    // Requiring start before end also rejects a missing separator (index -1) and a
                    // separator that comes before the marker.
                    if (kernelBegin < kernelEnd) {
                        String kernel = line.substring(kernelBegin, kernelEnd);
                        if (!TextUtils.isEmpty(kernel) && !ioLines.contains(kernel)) {
                            ioLines.add(kernel);
                        }
                    }
                }
            } //while
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(br);
        }
        return ioLines;
    }

    /**
     * Runs the command and returns its standard output, one line per row.
     */
    private static String readCommandOutput(String[] command) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }

    /**
     * Reads a decoded global setting as an int with a default of 0 and reports any non-zero value
     * as enabled. Unlike most methods here it has no catch, so an error from a null context or the
     * resolver reaches the caller.
     */
    @RequiresApi(api = 17)
    public static boolean isAdbEnabled(Context context) {
        return 0 != Settings.Global.getInt(context.getContentResolver(), XorHexCodec.decodeXor("141C05051B14191228181A1310281A19", "uuwuwuwww"), 0);
    }

    /**
     * Reduces the uid modulo 100000, the per-user uid range, to get the app-level part, then
     * compares it with 90000. Example: uid 1099005 gives 99005, which is at least 90000, so the
     * result is true; uid 10123 stays 10123, so the result is false.
     */
    public static boolean isIsolatedUid() {
        return Os.getuid() % AID_USER_OFFSET >= FIRST_ISOLATED_UID;
    }

    private static final int AID_USER_OFFSET = 100000;
    private static final int FIRST_ISOLATED_UID = 90000;

    /**
     * Reads an int from the app's manifest meta-data under a decoded key, once, and caches it in
     * metaValue. A missing key gives 0 through the default, and a missing meta-data bundle or any
     * lookup error also stores 0. A null context from AppContextHolder3 returns 0 without caching,
     * so a later call retries. The method is not synchronized, so concurrent first calls may each
     * do the lookup.
     */
    public static int getMetaDataValue() {
        if (metaValue < 0) {
            try {
                final Context context = AppContextHolder3.getInstance().getContext();
                if (context == null) {
                    return 0;
                }
                final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle data = applicationInfo.metaData;
                metaValue = data.getInt(XorHexCodec.decodeXor("262524273122283627253C33", "uuwwuvwww"), 0);
            } catch (Throwable unused) {
                metaValue = 0;
            }
        }
        return metaValue;
    }

    /**
     * Combines getWifiInterfaceName and getBuildFingerprint. When an interface result exists, it
     * returns a fixed decoded label, followed by a decoded separator and the fingerprint when that
     * is non-empty; the interface result itself is not included. Otherwise it returns the
     * fingerprint alone, or the empty string.
     */
    public static String getNetworkEnvironment(Context context) {
        String interfaceName = getWifiInterfaceName(context);
        String fingerprint = getBuildFingerprint();
        if (!TextUtils.isEmpty(interfaceName)) {
            return XorHexCodec.decodeXor("000519", "vuwwvuuwv")
                    + (!TextUtils.isEmpty(fingerprint) ? XorHexCodec.decodeXor("5B", "wuwvwvuvu") + fingerprint : "");
        }
        return TextUtils.isEmpty(fingerprint) ? "" : fingerprint;
    }

    /**
     * Counts the entries of a decoded directory whose names fully match a decoded regular
     * expression. A directory that cannot be listed makes listFiles return null, giving 0, while a
     * thrown error returns 1.
     */
    public static int countMatchingDirEntries() {
        try {
            File[] files = new File(XorHexCodec.decodeXor("5A050E065A1210031E1613045A060F060112185914050059", "uvwuuvuuw"))
                    .listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            return Pattern.matches(XorHexCodec.decodeXor("1605022C475B4E285C", "uuwwwvwuw"), file.getName());
                        }
                    });
            return files != null ? files.length : 0;
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            return 1;
        }
    }

    /**
     * Builds timeStamp, a decoded separator, then a random signed long, so the random part can
     * carry a minus sign. The generator is constructed with 20 bytes from SecureRandom.getSeed.
     */
    public static String buildRandomId(long timeStamp) {
        long random = new SecureRandom(SecureRandom.getSeed(20)).nextLong();
        return timeStamp + XorHexCodec.decodeXor("29", "vvwwuuwwu") + random;
    }

    /**
     * Maps a SIM state code (0 to 9) to its text, anything else to "".
     */
    private static String simStateName(int state) {
        // Each case only selects the hex text and its key. Decoding happens once after the switch,
        // and an out-of-range code returns before any decoding.
        String encoded;
        String key;
        switch (state) {
            case 0:
                encoded = "263F382A24213623332A233B3E393A2039";
                key = "uvuuwuwwv";
                break;
            case 1:
                encoded = "253C3B28252234233029343424333821";
                key = "vuvwvvuwu";
                break;
            case 2:
                encoded = "253F3829242134233029263C3828273026203F243032";
                key = "vvuvwuuwu";
                break;
            case 3:
                encoded = "253C3B2826233623302925233C2A253226203F273333";
                key = "vuvwuwwwu";
                break;
            case 4:
                encoded = "263E3A2824233622332A3932232038253D293938343C3233";
                key = "uwwwwwwvv";
                break;
            case 5:
                encoded = "243F3829242236223328243037332F";
                key = "wvuvwvwvv";
                break;
            case 6:
                encoded = "263E382825233623332A393A2329253236322C";
                key = "uwuwvwwwv";
                break;
            case 7:
                encoded = "243F38282423342230282630253A28313F263634393233";
                key = "wvuwwwuvu";
                break;
            case 8:
                encoded = "243C382926233422332836342431283C39293227273927";
                key = "wuuvuwuvv";
                break;
            case 9:
                encoded = "243C3A29252334233228363624322827322423273E35223231";
                key = "wuwvvwuww";
                break;
            default:
                return "";
        }
        return XorHexCodec.decodeXor(encoded, key);
    }

    /**
     * On API 26 and above with a phone count of exactly two, names the states of slots 0 and 1 and
     * joins them with a decoded separator; otherwise it names the single default SIM state. A code
     * outside 0 to 9 maps to an empty part, so a dual result can be the separator alone. Any
     * failure gives the empty string.
     */
    public static String getSimState(Context context) {
        String state;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(XorHexCodec.decodeXor("061D181B12", "vuwuwwuvv"));
            if (Build.VERSION.SDK_INT >= 26 && telephonyManager.getPhoneCount() == 2) {
                int firstState = telephonyManager.getSimState(0);
                int secondState = telephonyManager.getSimState(1);
                state = simStateName(firstState) + XorHexCodec.decodeXor("59", "uvuuuuwuv") + simStateName(secondState);
            } else {
                state = simStateName(telephonyManager.getSimState());
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            state = "";
        }
        return state;
    }

    /**
     * Turns a null Build field into the empty string; getModel below does the same.
     */
    public static String getBrand() {
        final String brand = Build.BRAND;
        return brand != null ? brand : "";
    }

    public static String getModel() {
        final String model = Build.MODEL;
        return model != null ? model : "";
    }

    /**
     * Returns non-empty input unchanged when a decoded charset can encode it. Otherwise it takes
     * the text's ISO-8859-1 bytes, where characters outside that set become '?', and decodes those
     * bytes with a second decoded charset. If that throws, the original is returned. Null or empty
     * input returns the empty string.
     */
    public static String stripNonAscii(final String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        final Charset ascii = Charset.forName(XorHexCodec.decodeXor("30353E", "wwuuvuwwv"));
        if (!ascii.newEncoder().canEncode(value)) {
            try {
                String ret = new String(value.getBytes(StandardCharsets.ISO_8859_1), XorHexCodec.decodeXor("2023305B4E", "uwvvvwvwv"));
                return ret;
            } catch (Throwable ignored) {
            }
        }
        return value;
    }

    /**
     * From API 28, uses Application.getProcessName. Before that it makes a decoded method on a
     * decoded class accessible and invokes it statically. If the result is empty, it falls back to
     * matching this process's pid against ActivityManager's running app processes, which needs a
     * non-null context. Any failure returns the name found so far, or the empty string.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                Class<?> activityThread = Class.forName(XorHexCodec.decodeXor("17181104191E115B1606065B3715031C031E020F211E04121411", "vvuvvwuuw"));
                Method currentProcessName = activityThread.getDeclaredMethod(XorHexCodec.decodeXor("150005041018032604191612050638161B13", "vuwvuvwvv"));
                currentProcessName.setAccessible(true);
                processName = (String) currentProcessName.invoke(null);
            }
            if (TextUtils.isEmpty(processName)) {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(XorHexCodec.decodeXor("1416021C011F020F", "uuvuwvvvv"));
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null && !processes.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.pid == pid) {
                            processName = process.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return processName;
    }

    /**
     * Compares the process name with the package name, which is the name of an app's default
     * process. Returns true whenever context or either name is missing, so an unknown case counts
     * as the main process.
     */
    public static boolean isMainProcess(Context context) {
        if (context != null) {
            String processName = getProcessName(context);
            if (!TextUtils.isEmpty(processName)) {
                String packageName = context.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    return TextUtils.equals(packageName, processName);
                }
            }
        }
        return true;
    }

    /**
     * When either of two decoded permissions is granted, the method works asynchronously. It
     * requests the fused provider's last location and, from the success callback, passes
     * isFromMockProvider to listener.onDetect. If the task fails, the listener is not called.
     * Without the permissions, or if setting up the request throws, onDetect(false) is called
     * synchronously when a listener is given.
     */
    public static void detectMockLocation(Context context, final MockLocationListener listener) {
        try {
            if (hasPermission(context, XorHexCodec.decodeXor("141911071A1E125B061005181C06041F1A185B3636363024252A303C39302A39383534223C383B", "uwuuuwvuv"))
                    || hasPermission(context, XorHexCodec.decodeXor("141811071A1E115B061004181C06041C1A185B3736363024262A353A3727263028393A3534223C3A3B", "uvuuuwuuv")))
            {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // A null location skips the listener entirely rather than reporting false.
                        if (null != location) {
                            try {
                                boolean ret = location.isFromMockProvider();
                                listener.onDetect(ret);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                if (null != listener) {
                    listener.onDetect(false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onDetect(false);
            }
        }
    }

    /**
     * Returns true when the component is disabled in any way.
     */
    public static boolean isComponentEnabled(final Context context, final PackageManager packageManager, final Class<?> clazz) {
        // Null arguments return false. The three disabled states (explicit, by user, and until
        // used) return true. The default and enabled states, and a lookup error such as an unknown
        // component, return false.
        if (context == null || packageManager == null || clazz == null) {
            return false;
        }
        try {
            int res = packageManager.getComponentEnabledSetting(new ComponentName(context, clazz));
            if (res == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || res == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || res == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses Locale.ENGLISH so the decimal separator is the same on every device whatever its
     * locale.
     */
    private static String formatFloat(float value) {
        return String.format(Locale.ENGLISH, XorHexCodec.decodeXor("50584610", "uvwvwuwwu"), value);
    }

    /**
     * One entry per camera: lens facing, apertures, first focal length and the larger output size.
     * Values that cannot be read for a camera keep those of the previous one.
     */
    public static String[] getCameraInfos(Context context) {
        // Returns null for a null context, a missing CameraManager, a null id list, or when no
        // entry was built. For each camera id it reads the lens facing, all apertures joined by a
        // decoded separator (a decoded placeholder when there are none) and the first focal
        // length. It also takes the width and height of whichever of the first and last JPEG
        // output sizes is wider, and writes all of these with decoded separators between them.
        if (context != null) {
            CameraManager cameraMgr = (CameraManager) context.getSystemService(XorHexCodec.decodeXor("161718100414", "uvuuvuvvu"));
            if (cameraMgr != null) {
                List<String> ret = new ArrayList<>();
                try {
                    String[] cameraIds = cameraMgr.getCameraIdList();
                    if (cameraIds == null) {
                        return null;
                    }
                    StringBuilder builder = new StringBuilder();
                    String apertures = "";
                    int lastFace = -1;
                    float lastFocalLength = -1.0f;
                    int maxSize = -1;
                    int minSize = -1;
                    for (String id : cameraIds) {
                        builder.setLength(0);
                        try {
                            CameraCharacteristics cameraCharacteristics = cameraMgr.getCameraCharacteristics(id);
                            // A null characteristics object skips the camera without adding an
                            // entry.
                            if (cameraCharacteristics == null) {
                                continue;
                            }
                            Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                            // Facing, focal length and apertures are overwritten for each camera
                            // whose reads succeed. The sizes keep the previous camera's values
                            // when the stream configuration map is null.
                            lastFace = lensFacing == null ? -1 : lensFacing.intValue();
                            float[] sensorFLens = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                            lastFocalLength = (sensorFLens == null || sensorFLens.length <= 0) ? -1.0f : sensorFLens[0];
                            float[] sensorApertures = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
                            apertures = "";
                            if (sensorApertures != null) {
                                for (int indx = 0; indx < sensorApertures.length; ++indx) {
                                    if (indx != 0) {
                                        apertures = apertures + XorHexCodec.decodeXor("50", "vvwvvwvvw");
                                    }
                                    apertures = apertures + formatFloat(sensorApertures[indx]);
                                }
                            }
                            StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            if (streamConfigurationMap != null) {
                                // When no JPEG sizes are listed, a second format code is tried
                                // before both sizes are set to -1.
                                Size[] preSizes = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG);
                                if (preSizes == null) {
                                    preSizes = streamConfigurationMap.getOutputSizes(1144402265);
                                }
                                if (preSizes == null) {
                                    maxSize = minSize = -1;
                                } else {
                                    // Only the first and last listed sizes are compared, by width;
                                    // the wider one supplies maxSize (its width) and minSize (its
                                    // height). Example: first 4000x3000 and last 640x480 give 4000
                                    // and 3000.
                                    Size size = preSizes[0];
                                    if (preSizes.length > 1) {
                                        Size pre = (preSizes[preSizes.length - 1]);
                                        if (size.getWidth() > pre.getWidth()) {
                                            maxSize = size.getWidth();
                                            minSize = size.getHeight();
                                        } else {
                                            maxSize = pre.getWidth();
                                            minSize = pre.getHeight();
                                        }
                                    } else {
                                        maxSize = size.getWidth();
                                        minSize = size.getHeight();
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                            SdkLog.logWarningThrowable(ignored);
                            ignored.printStackTrace();
                        }
                        builder.append(lastFace);
                        builder.append(XorHexCodec.decodeXor("59", "uwvuwvwuu"));
                        builder.append(TextUtils.isEmpty(apertures) ? XorHexCodec.decodeXor("5A46", "wwuwvvvvw") : apertures);
                        builder.append(XorHexCodec.decodeXor("59", "uwwwuvvww"));
                        builder.append(formatFloat(lastFocalLength));
                        builder.append(XorHexCodec.decodeXor("59", "uwuvwuuuw"));
                        builder.append(maxSize);
                        builder.append(XorHexCodec.decodeXor("5A", "vvvvwuuwv"));
                        builder.append(minSize);
                        ret.add(builder.toString());
                    }
                } catch (Throwable ignored) {
                    SdkLog.logWarningThrowable(ignored);
                    ignored.printStackTrace();
                }
                if (ret.isEmpty()) {
                    return null;
                }
                String[] result = new String[ret.size()];
                return ret.toArray(result);
            }
        }
        return null;
    }
}
