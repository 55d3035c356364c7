/*
 * Gathers device and environment signals for a TaskHandler and delivers them through EventFlags
 * events rather than a return value. runChecks, which getResult calls, first runs
 * reportRootStatus: it feeds two probes into one JSON object and events 4238/4239, then fills
 * primaryMap from a command built around the current process id and registers that map with
 * RootDetector. When reportEnabled is true, collectBuildInfo then fills secondaryMap with screen,
 * storage, build, CPU, sensor, identifier and advertising values. Both maps are fields shared
 * across calls, and every non-empty one is recorded under event 4152. putSessionInfo also writes
 * into secondaryMap, so it must run before runChecks for its entry to be reported.
 */
package com.dalveren.shpssdk.device.checks;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.io.IoUtils;
import com.dalveren.shpssdk.data.MapBuilder2;
import com.dalveren.shpssdk.data.SessionLoader;
import com.dalveren.shpssdk.deviceinfo.AccessibilityChecker;
import com.dalveren.shpssdk.deviceinfo.DeviceIds2;
import com.dalveren.shpssdk.deviceinfo.DeviceInfo3;
import com.dalveren.shpssdk.deviceinfo.IdentifierHelper;
import com.dalveren.shpssdk.deviceinfo.JsonUtils;
import com.dalveren.shpssdk.deviceinfo.PackageUtils;
import com.dalveren.shpssdk.deviceinfo.RiskTokenManager;
import com.dalveren.shpssdk.deviceinfo.RootDetector;
import com.dalveren.shpssdk.deviceinfo.SdkLog;
import com.dalveren.shpssdk.wuwvuvvww.request.task.EventFlags;
import com.dalveren.shpssdk.wuwvuvvww.request.task.TaskHandler;
import com.dalveren.shpssdk.deviceinfo.time.Clock;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both maps live for the lifetime of the instance and reset does nothing, so entries from one run
 * stay present in later runs.
 */
public class DeviceInfoCollector implements TaskHandler {

    /**
     * Tag returned by getTag, computed once when the class loads.
     */
    public static final String SOURCE_KEY = XorHexCodec.decodeXor("3127", "uuuuwwwww");

    /**
     * Filled only by scanProcessMaps and handed to RootDetector.registerMap on every
     * reportRootStatus call.
     */
    private final MapBuilder2 primaryMap;
    /**
     * Filled by collectBuildInfo and putSessionInfo.
     */
    private final MapBuilder2 secondaryMap;
    /**
     * Decides whether runChecks calls collectBuildInfo; the root probes run either way.
     */
    private final boolean reportEnabled;

    public DeviceInfoCollector(final boolean reportEnabled) {
        primaryMap = new MapBuilder2(0);
        secondaryMap = new MapBuilder2(1);
        this.reportEnabled = reportEnabled;
    }

    /**
     * Runs a command and cuts out the text starting 4 characters after the last match of one
     * marker, ending at the last match of a second marker or at the end. After newlines are
     * removed, an all-digit value is reduced by 10000 and formatted, so a cut-out of "10123"
     * becomes a string built from 123. Anything else gives "".
     */
    private String readMatchedProcessId() {
        String uid = execCommand(XorHexCodec.decodeXor("141602565907051A145804131A1058141205180206", "wwvvvwwuw"));
        if (uid.length() == 0) {
            return "";
        }
        int pos1 = uid.lastIndexOf(XorHexCodec.decodeXor("001C11", "uuuwwwvww"));
        int pos2 = uid.lastIndexOf(XorHexCodec.decodeXor("58071C11", "wwuuuuvvv"));
        if (pos1 < 0) {
            return "";
        }
        // Treats a missing second marker, or one at index 0, as "run to the end of the output".
        if (pos2 <= 0) {
            pos2 = uid.length();
        }
        String str = uid.substring(pos1 + 4, pos2);
        try {
            str = str.replaceAll("\n", "");
            // Digit runs too long for an int make Integer.valueOf throw, which the catch turns
            // into "".
            if (isNumeric(str)) {
                int uidInt = Integer.valueOf(str);
                str = String.format(Locale.ENGLISH, XorHexCodec.decodeXor("034628145012", "vvwuuvuvw"), uidInt - 10000);
            } else {
                str = "";
            }
        } catch (Exception e) {
            str = "";
            e.printStackTrace();
        }
        return str;
    }

    /**
     * All puts share one try, so a throw from any getter stops the remaining entries while the
     * ones already added stay in secondaryMap.
     */
    private void collectBuildInfo() {
        try {
            final Context context = RiskTokenManager.getInstance().getContext();
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("2645", "uwvvvwuvv"), DeviceInfo3.getScreenSize(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("2445", "wvwwwwvvv"), DeviceInfo3.getScreenDensity(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("2545", "vuwuwvvvv"), DeviceInfo3.getTotalStorage(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254E", "vwuwuuwuu"), DeviceInfo3.sanitize(Build.MANUFACTURER));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("264445", "uuuwuuwuw"), DeviceInfo3.sanitize(DeviceInfo3.getSerial()));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("244647", "wwuwwuuww"), Build.VERSION.RELEASE);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254640", "vwwvuwvwu"), DeviceInfo3.getKernelVersion());
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254145", "vuuuvvwuu"), String.valueOf(AccessibilityChecker.isAccessibilityEnabled(context)));
            // The first ABI goes under one key and the second ABI under another. When an ABI is
            // absent, the code still calls putNonEmpty, with an empty value.
            final String[] abi = DeviceInfo3.getSupportedAbis();
            if (abi != null && abi.length > 0) {
                secondaryMap.putNonEmpty(XorHexCodec.decodeXor("24474E", "wvwuuvwuv"), abi[0]);
                if (abi.length > 1) {
                    secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254747", "vuwvvuwvu"), abi[1]);
                } else {
                    secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254745", "vuuvvvvvu"), "");
                }
            } else {
                secondaryMap.putNonEmpty(XorHexCodec.decodeXor("26474F", "uvvuuvuvu"), "");
                secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254745", "vuuvvwwwv"), "");
            }
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("264446", "uvwuuuvuu"), "" + DeviceInfo3.getCpuCount());
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("244743", "wuuwwvuvw"), DeviceInfo3.getCpuInfo());
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254742", "vuuvuuuvu"), DeviceInfo3.getProximitySensorInfo(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("24474E", "wuvvvvuuw"), DeviceInfo3.getGyroscopeInfo(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254347", "vuvwvwwvu"), DeviceInfo3.getMagneticSensorInfo(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("264241", "uvwuuuwvw"), DeviceIds2.getImei(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("26424E", "uwvvwwwuw"), DeviceIds2.getImsi(context));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254242", "vwvvuuvuw"), DeviceIds2.getMacAddress());
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254240", "vvwvwwuvv"), Build.getRadioVersion());
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("25434D", "vwuuuvvwv"), String.valueOf(Build.DISPLAY));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("24434F", "wvvwvuvuu"), String.valueOf(Build.BOARD));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254145", "vwuwwvwww"), String.valueOf(Build.DEVICE));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("26434C", "uwuvwwvwu"), "" + Build.TIME);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("244246", "wwvuwwwuv"), Build.TAGS);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254044", "vuuwuwwvu"), Build.HARDWARE);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254244", "vwvvwwvuu"), Build.BRAND);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("264345", "uvvuvwwwv"), Build.PRODUCT);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("24474C", "wuuwuwuwu"), "" + Clock.now());

            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("254E4E", "vvwwwuwwv"), "" + Build.VERSION.SDK_INT);
            // Stores one of two short flag strings depending on whether the file at the decoded
            // path exists.
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("384547", "wvvwuwvvu"), PackageUtils.fileExists(XorHexCodec.decodeXor("59040E0502101A5A191F15581A1F171F1A00121E191F580618", "vwwvvuwuu")) ? XorHexCodec.decodeXor("47", "vuwuvwvuw") : XorHexCodec.decodeXor("46", "vvwvvwwuu"));
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("11171E133007041907", "vvwwuuvvu"), String.valueOf(IdentifierHelper.getPlayServicesAvailability(context)));
            // The pair's second element is cast to String and its first is stringified. A null
            // pair throws here and ends the block through the outer catch.
            final Pair idInfo = IdentifierHelper.fetchAdIdPair(context);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("10141F11", "wuvuvuwvv"), (String) idInfo.second);
            secondaryMap.putNonEmpty(XorHexCodec.decodeXor("11141F13331B14151B1311", "vuvwvuuww"), String.valueOf(idInfo.first));
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        }
    }

    /**
     * Both probes are evaluated into locals before the test, so checkFdLink runs even when
     * putDeviceFingerprint already found something. Event 4239 carries the JSON only when at least
     * one probe succeeded.
     */
    private void reportRootStatus() {
        try {
            Context config = RiskTokenManager.getInstance().getContext();
            JSONObject obj = new JSONObject();
            boolean resultA = putDeviceFingerprint(obj);
            boolean resultB = checkFdLink(config.getApplicationInfo().dataDir, obj);
            if (resultA || resultB) {
                EventFlags.getInstance().recordEvent(4238, Boolean.TRUE);
                EventFlags.getInstance().recordEvent(4239, obj.toString());
            } else {
                EventFlags.getInstance().recordEvent(4238, Boolean.FALSE);
            }
            // The scan runs before registerMap so the registered map already holds any entry it
            // adds; its boolean result is not used here.
            scanProcessMaps();
            RootDetector.getInstance().registerMap(primaryMap);
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads 512-byte chunks until read returns -1 and decodes each chunk with the default charset.
     * If an exception occurs, it returns whatever was read before it.
     */
    private static String readStream(BufferedInputStream input) {
        if (input == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        StringBuilder output = new StringBuilder();
        int count;
        try {
            // Reading continues until the end of the stream, so output holds everything written.
            do {
                count = input.read(buffer);
                if (count > 0) {
                    output.append(new String(buffer, 0, count));
                }
            } while (count >= 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * Keeps the last output line starting with the decoded prefix and stops early at a specific
     * terminator line. It strips the prefix and removes matches of a regex, then stores the
     * remainder under one key. The entry is skipped when the remainder is empty or equals a
     * single-character value, and the method then returns false.
     */
    private boolean scanProcessMaps() {
        final String pid = String.valueOf(android.os.Process.myPid());
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec(XorHexCodec.decodeXor("151403575806051A1459", "vuwwwvwuw") + pid + XorHexCodec.decodeXor("58040216010306", "wwvwuvuuw"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;
            String name = "";
            String pattern = XorHexCodec.decodeXor("210717141005251E134F", "uuvwuwuww");
            boolean found = false;
            // A later matching line overwrites an earlier one, so only the last match before the
            // terminator or end of output is used.
            while ((line = reader.readLine()) != null) {
                if (line.equals(XorHexCodec.decodeXor("1B031A1A", "uvvvuwuvw"))) {
                    break;
                }
                if (line.startsWith(pattern)) {
                    name = line;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                name = name.trim();
                name = name.replace(pattern, "");
                name = name.replaceAll(XorHexCodec.decodeXor("29065F", "uuuvwwwuv"), "");
                if (!TextUtils.isEmpty(name) && !name.equals(XorHexCodec.decodeXor("46", "vwwwwuvwu"))) {
                    primaryMap.putNonEmpty(XorHexCodec.decodeXor("3A464D", "uwuuwvvvv"), name);
                    found = true;
                }
            }
            // The reader is closed only on the success path. The process is destroyed in finally
            // whether or not the read succeeded.
            reader.close();
            return found;
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
            e.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        return false;
    }

    /**
     * An empty or null command returns "" without starting a process. Otherwise stdout is read to
     * its end before the process is destroyed, and any exception yields "".
     */
    private String execCommand(final String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return "";
        }
        Process proc = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            proc = runtime.exec(cmd);
            InputStream stdout = proc.getInputStream();
            if (stdout == null) {
                return "";
            }
            String rst = readStream(new BufferedInputStream(stdout));
            return rst;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        return "";
    }

    // Opens a file in the data directory and compares the path its descriptor links to with the expected name.
    private boolean checkFdLink(final String dataDir, JSONObject config) {
        // java.nio.file's Paths, Files and readSymbolicLink exist only from API 26, so older
        // devices report no finding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        if (TextUtils.isEmpty(dataDir)) {
            return false;
        }
        JSONObject checkResult = new JSONObject();
        FileOutputStream output = null;
        FileDescriptor fd;
        try {
            String name = XorHexCodec.decodeXor("060F2901120601", "uuvuwuuuw");
            String file = dataDir + File.separator + name;
            // Creating the stream creates or truncates the file in the data directory, so a
            // writable data directory is a precondition.
            output = new FileOutputStream(file);
            fd = output.getFD();
            // Reads the private int descriptor value from FileDescriptor by reflection. A missing
            // field or a denied access throws into the catch and yields false.
            Field fieldFd = fd.getClass().getDeclaredField(XorHexCodec.decodeXor("13100516051F05031A05", "wuvuwvuwu"));
            fieldFd.setAccessible(true);
            int intFd = (int) fieldFd.get(fd);
            // Formats the descriptor number into a path and resolves that symbolic link to learn
            // where the opened file really lives.
            final String linkPath = String.format(Locale.ENGLISH, XorHexCodec.decodeXor("5A060418155A06131A13591013595011", "uvvwvuuvv"), intFd);
            final Path link = Paths.get(linkPath);
            final String result = Files.readSymbolicLink(link).toString();
            {
                // Compares the last path segment with its leading separator: "/a/b/" + name
                // passes, anything else records both names and returns true. A result with no
                // separator gives substring(-1), which throws into the catch.
                int indexResult = result.lastIndexOf(File.separator);
                final String head = result.substring(indexResult);
                final String tail = File.separator + name;
                if (!head.equals(tail)) {
                    checkResult.put(XorHexCodec.decodeXor("1113", "wwwwwuwvu"), XorHexCodec.decodeXor("3038345A263B4C", "vvwvuuvuw") + File.separator + name + XorHexCodec.decodeXor("555B27274F", "uwuwuuvuu") + result.substring(result.lastIndexOf(File.separator)));
                    config.put(XorHexCodec.decodeXor("1012", "vvuvuwuuu"), checkResult);
                    return true;
                }
            }
            {
                // Replaces the file name in the resolved path with a decoded suffix and reports a
                // finding when the resulting path is readable.
                String a = result.replace(name, XorHexCodec.decodeXor("5B5B", "uuwvvvwvu"));
                final boolean canRead = new File(a).canRead();
                if (canRead) {
                    checkResult.put(XorHexCodec.decodeXor("1311", "uuuvwvuuu"), XorHexCodec.decodeXor("31313627", "wuuuwwuuv"));
                    config.put(XorHexCodec.decodeXor("1311", "uuwwuwuuu"), checkResult);
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure in the probe leads to a false return; the message only goes into
            // checkResult.
            e.printStackTrace();
            try {
                checkResult.put(XorHexCodec.decodeXor("13112813", "uuwvuuvwu"), e.getMessage());
            } catch (JSONException jse) {
                jse.printStackTrace();
            }
        } finally {
            // Closes the stream on every path, including the early returns.
            IoUtils.closeQuietly(output);
        }
        return false;
    }

    /**
     * Rejects null and empty input, so callers never pass "" to Integer.valueOf.
     */
    private boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // Collects process lines whose owner matches the derived id and whose executable entry exists.
    private boolean putDeviceFingerprint(JSONObject map) {
        // An empty id or empty command output ends the probe with false before any parsing.
        final String uid = readMatchedProcessId();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String path = execCommand(XorHexCodec.decodeXor("0706", "wuuvwwwvw"));
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String[] lines = path.split("\n");
        if (lines.length <= 0) {
            return false;
        }
        HashMap<String, String> collect = new HashMap<>();
        for (String line : lines) {
            // contains is only a quick filter; the exact match on the first space-separated token
            // below decides whether the line counts.
            if (line.contains(uid)) {
                // A line without a space gives an empty first token, which cannot equal the
                // non-empty id.
                int index_space = line.indexOf(" ");
                if (index_space < 0) {
                    index_space = 0;
                }
                final String u = line.substring(0, index_space);
                if (u.equals(uid)) {
                    // Uses the text after the last space, or the whole line when there is none, as
                    // the entry whose existence is checked and as the dedupe key.
                    final int idx = line.lastIndexOf(" ");
                    final int off = idx > 0 ? idx + 1 : 0;
                    final String rel = line.substring(off, line.length());
                    final boolean exists = new File(String.format(Locale.ENGLISH, XorHexCodec.decodeXor("59131403175811160217585004", "vwuwvwuwv"), rel)).exists();
                    // The first line seen for each key wins; duplicates with the same last field
                    // are ignored.
                    if (exists && !collect.containsKey(rel)) {
                        collect.put(rel, line);
                    }
                }
            }
        }
        // Reports only when at least two distinct existing entries share the id. It puts at most
        // 10 lines into the JSON array and into the separator-joined string for event 4256.
        if (collect.size() > 1) {
            try {
                JSONObject result = new JSONObject();
                result.put(XorHexCodec.decodeXor("101E1A021005", "vwvvuwvwu"), uid);
                JSONArray list = new JSONArray();
                StringBuilder links = new StringBuilder();
                int count = 0;
                for (String line : collect.values()) {
                    list.put(line);
                    links.append(line);
                    links.append(XorHexCodec.decodeXor("59", "uwwvwvwwu"));
                    count++;
                    if (count == 10) {
                        break;
                    }
                }
                result.put(XorHexCodec.decodeXor("191F1B1206", "uvuwuwuuv"), list);
                map.put(XorHexCodec.decodeXor("001F11", "uvuvwwvvu"), result);
                // Drops the trailing separator; collect is non-empty here, so at least one
                // separator was appended.
                links.deleteCharAt(links.length() - 1);
                EventFlags.getInstance().recordEvent(4256, links.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Loads session data, converts it to JSON and stores it in secondaryMap for the next
     * runChecks.
     */
    public void putSessionInfo() {
        secondaryMap.putNonEmpty(XorHexCodec.decodeXor("244F45", "wvuwuvvuu"), JsonUtils.toJsonString(new SessionLoader().load()));
    }

    @Override
    public String getTag() {
        return SOURCE_KEY;
    }

    @Override
    public void setHeaders(HashMap map) {
        // NOP
    }

    /**
     * Always returns null; results leave only through EventFlags. A map is recorded only if it is
     * non-null and its getMap() is non-empty, and event 4152 is skipped when neither qualifies.
     */
    public Void runChecks() {
        reportRootStatus();
        if (reportEnabled) {
            collectBuildInfo();
        }
        final List<MapBuilder2> aliveChannel = new ArrayList<>();
        final MapBuilder2[] lines = new MapBuilder2[]{primaryMap, secondaryMap};
        for (int i = 0; i < lines.length; ++i) {
            MapBuilder2 line = lines[i];
            if (line != null && !line.getMap().isEmpty()) {
                aliveChannel.add(line);
            }
        }
        if (!aliveChannel.isEmpty()) {
            EventFlags.getInstance().recordEvent(4152, aliveChannel);
        }
        return null;
    }

    @Override
    public Object getResult() {
        // Each call re-runs every check and records events again.
        return this.runChecks();
    }

    @Override
    public void reset() {
        // NOP
    }
}
