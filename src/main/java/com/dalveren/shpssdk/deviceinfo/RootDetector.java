/*
 * Inspects the app's class loaders and the current call stack by reflection for configured class,
 * field and path markers, and separately reports whether a member described in JSON is native.
 * detect clears the two instance collections, tries checkClassLoaders and then checkStackTrace,
 * and only when one returns true copies the findings into the caller's MapBuilder2 through
 * reportResults. Every check writes into the shared matchedNames and results, so one detect call
 * must finish before another starts on the singleton. resolveSignature chains parseSpec,
 * parseMethodSpec and buildSignature, and each step turns failure into null or an empty string
 * instead of throwing.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.data.MapBuilder2;

import dalvik.system.BaseDexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class RootDetector {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile RootDetector instance;

    /**
     * Lowercased map keys that matched in scanMapFieldKeys; being a set, a key seen in several
     * fields is kept once before reportResults joins them.
     */
    private HashSet<String> matchedNames = new HashSet<>();
    /**
     * Findings keyed by short decoded codes; a later put with the same key replaces the earlier
     * value.
     */
    private HashMap<String, String> results = new HashMap<>();

    /**
     * Compared against MethodSpec.type; buildSignature only singles out TYPE_CONSTRUCTOR, so any
     * other value, TYPE_FIELD included, is looked up as a method.
     */
    private static final int TYPE_FIELD = 1;
    private static final int TYPE_METHOD = 2;
    private static final int TYPE_CONSTRUCTOR = 3;

    /**
     * Only BaseDexClassLoader instances are probed, so null or any other loader gives false. A
     * decoded class is loaded through the loader, built with its no-arg constructor and three of
     * its HashMap fields are scanned for keywords. Once the class loads and is constructed the
     * result is true either way, with two different values recording whether a keyword matched;
     * reflection failures also return true with the exception name. checkClassLoaders therefore
     * stops at the first loader that yields any of these outcomes.
     */
    private boolean probeLoadedInstance(ClassLoader loader) {
        if (!(loader instanceof BaseDexClassLoader)) return false;
        XorHexCodec.decodeXor("11105B071A140058171B11071A1C12580E061A0610115B2E061905101137071C121113", "uuuuuvvvv");
        try {
            Class<?> clazz = loader.loadClass(
                    XorHexCodec.decodeXor("111258041817005B171B1304191E11580D061A041312592D061A05101334041E111110", "uwvvwuvuv"));
            // getDeclaredConstructor plus setAccessible allows a private no-arg constructor; a
            // class without one throws NoSuchMethodException, handled in the last catch.
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object probeObj = ctor.newInstance();

            String[] keywords = {
                    XorHexCodec.decodeXor("061E19071313", "uvvwvvvww"),
                    XorHexCodec.decodeXor("121604121914", "uwvwwuuvv")};

            // The || chain stops at the first field that matches, so later fields are not scanned
            // once a keyword hits.
            if (scanMapFieldKeys(probeObj, XorHexCodec.decodeXor("131C1019123417151D10", "uuuuvwvvu"), keywords) ||
                scanMapFieldKeys(probeObj, XorHexCodec.decodeXor("1810021F19113517161D10", "uuvwvuvvu"), keywords) ||
                scanMapFieldKeys(probeObj, XorHexCodec.decodeXor("14191805030500150218043517141F10", "wvvvwwuvv"), keywords)) {
                String resultKey = XorHexCodec.decodeXor("394544", "vwwwuwwwv");
                String resultValue = XorHexCodec.decodeXor("0F051A0610115A1F131B051007", "wuuuuuwwv");
                results.put(resultKey, resultValue);
                return true;
            }
            // Same key as the keyword branch but a different value, so results tells a loaded
            // class with no keyword hit apart from one with a hit.
            String resultKey = XorHexCodec.decodeXor("394544", "vwwwuwvwu");
            String resultValue = XorHexCodec.decodeXor("0D07180413125A1D1319071205", "uwwwvvwuv");
            results.put(resultKey, resultValue);
            return true;
        } catch (ClassNotFoundException e) {
            // An empty or null message gives false before any parsing.
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) return false;
            // A message containing this decoded text is treated as a plain miss and gives false.
            if (msg.contains(XorHexCodec.decodeXor("121058051914005914181104181F12580F0519061313582E061806131134051F121112", "vuvwvvvwu"))) {
                return false;
            }
            // the missing class name is quoted in the exception message
            int i1 = msg.indexOf('"');
            if (i1 < 0) return false;
            int i2 = msg.indexOf('"', i1 + 1);
            // When there is no second quote i2 is -1, so the check returns false; for a message
            // like x "a.B" y the substring is a.B.
            if (i1 + 1 > i2) return false;
            String missingClassName = msg.substring(i1 + 1, i2);
            // A quoted name equal to this decoded value is treated like a message with no quotes
            // and gives false.
            if (TextUtils.equals(XorHexCodec.decodeXor("111059071A15005B141B11051A1C13580D051A0612115B2F061A06101135071C131110", "uuwuuwvuu"), missingClassName)) {
                return false;
            }
            // Any other quoted name is recorded as is and counts as a finding.
            String resultKey = XorHexCodec.decodeXor("39454E", "vwwuwvuuu");
            results.put(resultKey, missingClassName);
            return true;
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            // Records just the exception type, for example NoSuchMethodException, under its own
            // key.
            String resultKey = XorHexCodec.decodeXor("394546", "vwuwvvvww");
            String resultValue = e.getClass().getSimpleName();
            results.put(resultKey, resultValue);
            return true;
        }
    }

    /**
     * A null builder returns at once, so matchedNames is not folded into results either.
     */
    private void reportResults(MapBuilder2 builder) {
        if (builder == null) return;
        if (!matchedNames.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String n : matchedNames) {
                // HashSet iteration order is unspecified, so the order of the joined names can
                // differ between runs.
                if (sb.length() > 0) sb.append(XorHexCodec.decodeXor("59", "uuvuwvuwv"));
                sb.append(n);
            }
            if (sb.length() > 0 && results != null) {
                results.put(XorHexCodec.decodeXor("394740", "vvwuvuwwv"), sb.toString());
            }
        }
        // Every entry, including the joined names, is passed to builder.putNonEmpty.
        if (results != null) {
            for (Map.Entry<String, String> e : results.entrySet()) {
                builder.putNonEmpty(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * getDeclaredField looks only at the object's own class, not superclasses; a missing field or
     * access failure gives false. A field whose value is not a HashMap throws ClassCastException,
     * which is not caught here or in probeLoadedInstance and ends in checkClassLoaders' catch as
     * false.
     */
    private boolean scanMapFieldKeys(Object obj, String fieldName, String... keywords) {
        Set<String> keys = null;
        try {
            Field f = obj.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            HashMap map = (HashMap) f.get(obj);
            if (map != null) keys = map.keySet();
        } catch (NoSuchFieldException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        }

        // All three markers are compared against the lowercased key.
        String groupMarker = XorHexCodec.decodeXor("15191B59121819101A13", "vvvwuwvwv");
        String groupDetailMarker = XorHexCodec.decodeXor("16181A5B11191A10191059161B12041A1E115B101A06581A1A1414011E181B", "uwwuvvuwu");
        String directMarker = XorHexCodec.decodeXor("14181107181F11581A1A1514011E191B", "uvuuwvuvv");

        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                // Lowercasing makes the marker and keyword tests case-insensitive on the key side
                // only.
                String k = key.toLowerCase();
                // keys containing any of these markers are skipped
                if (k.contains(XorHexCodec.decodeXor("161911051A1F125905020705180702", "wwuwuvvwv"))
                        || k.contains(XorHexCodec.decodeXor("1C1401140D5B", "vuwuuuvuw"))
                        || k.contains(XorHexCodec.decodeXor("171912071A1F13590113151D1C01", "vwvuuvwwv"))
                        || k.contains(XorHexCodec.decodeXor("1D1600145903021F1B", "wwvuwvvvw"))
                        || k.contains(XorHexCodec.decodeXor("16181305181E1159011E12101203", "wvwwwwuwv"))
                        || k.contains(XorHexCodec.decodeXor("06021B5B", "uwuuvwuuw"))
                        || k.contains(XorHexCodec.decodeXor("1E020306", "vvwvvuvww"))
                        || k.contains(XorHexCodec.decodeXor("16181304191C120F5B", "wvwvvuvwu"))) {
                    continue;
                }

                // Keys with the group marker are recorded only if they also contain the detail
                // marker, and never reach the keyword test.
                if (k.contains(groupMarker)) {
                    if (k.contains(groupDetailMarker)) matchedNames.add(k);
                    continue;
                }
                // A direct-marker hit records the key but does not return, so the same key can
                // still match a keyword below.
                if (k.contains(directMarker)) {
                    matchedNames.add(k);
                }

                // The first keyword hit records the key and ends the whole scan with true, so
                // later keys are never examined.
                if (keywords != null && keywords.length > 0) {
                    for (String kw : keywords) {
                        if (k.contains(kw)) {
                            matchedNames.add(k);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A parsed description of a class member; buildSignature returns rawSpec unchanged when the
     * described member is native.
     */
    public static class MethodSpec {
        private String rawSpec;
        private String className;
        private String methodName;
        private List<String> paramTypes;
        private int type;

        /**
         * Same as getRawSpec but reachable statically; spec must be non-null.
         */
        public static String rawSpecOf(MethodSpec spec) {
            return spec.rawSpec;
        }
        public void setClassName(String name) { this.className = name; }
        public void setType(int t) { this.type = t; }
        public void setMethodName(String m) { this.methodName = m; }
        public String getMethodName() { return methodName; }
        public String getClassName() { return className; }
        public void setParamTypes(List<String> p) { this.paramTypes = p; }
        public int getType() { return type; }
        public void setRawSpec(String r) { this.rawSpec = r; }
        public String getRawSpec() { return rawSpec; }
        public List<String> getParamTypes() { return paramTypes; }
    }

    /**
     * The lock is taken only while instance is still null, so later calls read the volatile field
     * without synchronizing.
     */
    public static RootDetector getInstance() {
        if (instance == null) {
            synchronized (RootDetector.class) {
                if (instance == null) {
                    instance = new RootDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty input gives ""; otherwise the result is the raw spec text when the member
     * exists and is native, and "" in every other case, since verify is false.
     */
    public String resolveSignature(String specJson) {
        if (TextUtils.isEmpty(specJson)) return "";
        MethodSpec spec = parseSpec(specJson);
        return buildSignature(spec, false);
    }

    /**
     * Eight decoded names map to primitive classes and any other string goes to Class.forName,
     * which needs a binary name such as java.lang.String. A null or empty list gives null, but
     * callers only call this with a non-empty list. ClassNotFoundException propagates to
     * buildSignature's catch.
     */
    private static Class[] toParameterClasses(List<String> params) throws ClassNotFoundException {
        if (params == null || params.size() == 0) return null;
        List<Class> list = new ArrayList<>();
        for (String p : params) {
            Class c;
            if (p.equals(XorHexCodec.decodeXor("1F1B03", "vuwuwwuwv"))) {
                c = int.class;
            } else if (p.equals(XorHexCodec.decodeXor("19191811", "uvvvuvvvu"))) {
                c = long.class;
            } else if (p.equals(XorHexCodec.decodeXor("1418191B12161B", "vwvwwwuvu"))) {
                c = boolean.class;
            } else if (p.equals(XorHexCodec.decodeXor("141E1405", "wvuwwwuwu"))) {
                c = char.class;
            } else if (p.equals(XorHexCodec.decodeXor("041D180703", "wuwuwwvuv"))) {
                c = short.class;
            } else if (p.equals(XorHexCodec.decodeXor("140C0212", "vuvwuvvuu"))) {
                c = byte.class;
            } else if (p.equals(XorHexCodec.decodeXor("111803171913", "uwvuuvuuu"))) {
                c = double.class;
            } else if (p.equals(XorHexCodec.decodeXor("101B1A1401", "vwuuuvvww"))) {
                c = float.class;
            } else {
                c = Class.forName(p);
            }
            list.add(c);
        }
        Class[] ret = new Class[list.size()];
        list.toArray(ret);
        return ret;
    }

    /**
     * Malformed JSON prints the stack trace and yields null, which buildSignature turns into "".
     */
    private MethodSpec parseSpec(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            return parseMethodSpec(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All five keys are required; a missing key or wrong type throws JSONException before spec is
     * created, so the result is null.
     */
    private MethodSpec parseMethodSpec(JSONObject obj) {
        if (obj == null) return null;
        MethodSpec spec = null;
        try {
            String raw = obj.getString(XorHexCodec.decodeXor("1E100C", "uuuuwvuuu"));
            String cls = obj.getString(XorHexCodec.decodeXor("1619160F0C", "uuwuvvvvw"));
            String method = obj.getString(XorHexCodec.decodeXor("1A10021E1913", "wuvvvwuuv"));
            JSONArray arr = obj.getJSONArray(XorHexCodec.decodeXor("071405141B", "wuwuvuuuv"));
            // An integer type; only TYPE_CONSTRUCTOR is handled differently later.
            int type = obj.getInt(XorHexCodec.decodeXor("010C0712", "uuwwuuvvu"));
            spec = new MethodSpec();
            spec.setRawSpec(raw);
            spec.setClassName(cls);
            spec.setMethodName(method);
            spec.setType(type);
            List<String> params = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                params.add(arr.getString(i));
            }
            spec.setParamTypes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spec;
    }

    /**
     * verify picks the return format: true builds a string from the class name, false returns the
     * raw spec; resolveSignature always passes false.
     */
    private String buildSignature(MethodSpec spec, boolean verify) {
        if (spec == null) return "";
        try {
            String cls = spec.getClassName();
            String fromSeparator = XorHexCodec.decodeXor("58", "wuvwvvuwv");
            String toSeparator   = XorHexCodec.decodeXor("58", "vuvwvvvvv");
            // Every occurrence of one decoded single-character separator is replaced by another
            // before Class.forName.
            cls = cls.replace(fromSeparator, toSeparator);

            Class<?> clazz = Class.forName(cls);
            int type = spec.getType();
            List<String> paramTypes = spec.getParamTypes();

            if (type == TYPE_CONSTRUCTOR) {
                Constructor<?> ctor;
                if (paramTypes == null || paramTypes.size() == 0) {
                    // getConstructor only finds public constructors, while the method branch uses
                    // getDeclaredMethod, which finds any visibility declared on the class itself
                    // but not inherited methods.
                    ctor = clazz.getConstructor();
                } else {
                    ctor = clazz.getConstructor(toParameterClasses(paramTypes));
                }
                int mod = ctor.getModifiers();
                if (Modifier.isNative(mod)) {
                    return verify ? (cls + XorHexCodec.decodeXor("4A1C1B1E0349", "vuuwwwuvv")) : MethodSpec.rawSpecOf(spec);
                }
            } else {
                Method m;
                if (paramTypes == null || paramTypes.size() == 0) {
                    m = clazz.getDeclaredMethod(spec.getMethodName());
                } else {
                    Class[] pc = toParameterClasses(paramTypes);
                    m = clazz.getDeclaredMethod(spec.getMethodName(), pc);
                }
                int mod = m.getModifiers();
                // Only a native method yields a non-empty result; a non-native method or any
                // lookup failure falls through to "".
                if (Modifier.isNative(mod)) {
                    return verify ? (cls + spec.getMethodName()) : MethodSpec.rawSpecOf(spec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Clearing both collections first keeps findings from an earlier call out of this report. The
     * result is true only when a check returns true, and only then does reportResults run; any
     * Throwable is caught so the caller never sees an exception.
     */
    public boolean detect(MapBuilder2 builder) {
        try {
            matchedNames.clear();
            results.clear();

            if (checkClassLoaders()) {
                reportResults(builder);
                return true;
            }
            if (checkStackTrace()) {
                reportResults(builder);
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Four loaders are tried in order: the system loader, its parent, this class's loader and that
     * loader's parent, each first by dex path elements and then by probe, stopping at the first
     * hit. A null parent is rejected by the instanceof tests, and any exception gives false.
     */
    private boolean checkClassLoaders() {
        try {
            ClassLoader appLoader = ClassLoader.getSystemClassLoader();
            if (checkDexPathElements(appLoader)) return true;
            if (probeLoadedInstance(appLoader)) return true;

            ClassLoader parentAppLoader = appLoader.getParent();
            if (checkDexPathElements(parentAppLoader)) return true;
            if (probeLoadedInstance(parentAppLoader)) return true;

            ClassLoader thisLoader = RootDetector.class.getClassLoader();
            if (checkDexPathElements(thisLoader)) return true;
            if (probeLoadedInstance(thisLoader)) return true;

            // Guards getParent, which would throw on a null loader.
            if (thisLoader != null) {
                ClassLoader p2 = thisLoader.getParent();
                if (checkDexPathElements(p2)) return true;
                if (probeLoadedInstance(p2)) return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // Inspects the current call stack for a marker class or method name.
    private boolean checkStackTrace() {
        try {
            // Throwing and catching at once captures the current thread's stack, with this method
            // as the first frame.
            throw new Exception("");
        } catch (Exception e) {
            try {
                String stackMarker = XorHexCodec.decodeXor("0F0519041312", "wuvwvvwvu");
                for (StackTraceElement ste : e.getStackTrace()) {
                    if (ste == null) continue;
                    String targetClassName = XorHexCodec.decodeXor("121359051A17005817181205181C11580E06190512135B2D061905131235051C111113", "vvwwuuvvv");
                    // An exact class-name match, ignoring case, records the class and returns
                    // true; the marker matches below record class or method names under other keys
                    // but return false, leaving their entry in results.
                    if (ste.getClassName().equalsIgnoreCase(targetClassName)) {
                        results.put(XorHexCodec.decodeXor("384742", "wuvuvuuuu"), ste.getClassName());
                        return true;
                    }
                    if (ste.getClassName().contains(stackMarker)) {
                        results.put(XorHexCodec.decodeXor("3A4542", "uwvwwuuuu"), ste.getClassName());
                        return false;
                    } else if (ste.getMethodName().contains(stackMarker)) {
                        results.put(XorHexCodec.decodeXor("384743", "wuwuvvvuu"), ste.getMethodName());
                        return false;
                    }
                }
            } catch (Exception ig) {
                // ignore
            }
            return false;
        }
    }

    // Reads the entries held by the loader's path field and matches their descriptions.
    private boolean checkDexPathElements(ClassLoader loader) {
        // Non-dex loaders and null give false before any reflection.
        if (!(loader instanceof BaseDexClassLoader)) {
            return false;
        }
        XorHexCodec.decodeXor("2D071A06131235041C1110105B1C1705", "uwuuvvwvu");
        try {
            // A decoded holder class and element class are loaded, then a private field of
            // BaseDexClassLoader gives the holder object and an array field of the holder gives
            // the elements.
            String holderClassName = XorHexCodec.decodeXor("13161A001F1D58060E0403131B5832130D2716031E3A1F0502", "wwvvvvvuw");
            Class<?> holderClass = Class.forName(holderClassName);

            String elementClassName = XorHexCodec.decodeXor("11141A031E1E59040F060113185931120F2614011E391E0603533319101B101901", "uuvuwuwwv");
            Class<?> elementClass = Class.forName(elementClassName);

            String arrayFieldName = XorHexCodec.decodeXor("12100D331A101B121B0206", "vuuvvuvwu");
            Field arrayField = holderClass.getDeclaredField(arrayFieldName);
            arrayField.setAccessible(true);

            String loaderFieldName = XorHexCodec.decodeXor("0514031F3B1C0401", "uuwwwuwuw");
            Field loaderField = BaseDexClassLoader.class.getDeclaredField(loaderFieldName);
            loaderField.setAccessible(true);

            Object holder = loaderField.get(loader);
            String describeMethodName = XorHexCodec.decodeXor("01192502041E1811", "uvvvvwvvv");
            // A null parameter-type array means a method with no parameters.
            Method describeMethod = elementClass.getMethod(describeMethodName, (Class<?>[]) null);

            Object[] elements = (Object[]) arrayField.get(holder);
            if (elements == null) return false;

            for (Object element : elements) {
                // Each element is described by invoking the no-arg method; a null description is
                // skipped.
                String name = (String) describeMethod.invoke(element);
                if (name != null) {
                    String first = XorHexCodec.decodeXor("2D071804131235041F111012591C1705", "uwwwvvwvv");
                    // Only the second marker is lowercased; String.contains is case-sensitive, so
                    // each marker is matched in its own case.
                    String second = XorHexCodec.decodeXor("2E071906101335041E1210135B1F1605", "vwvuuwwvw").toLowerCase();
                    // The first element matching either marker records a fixed value and returns
                    // true, so later elements are not checked.
                    if (name.contains(first) || name.contains(second)) {
                        results.put(XorHexCodec.decodeXor("3A4444", "uvwvuuvwu"),
                                XorHexCodec.decodeXor("0D061A0612115B0517011E191C0401", "uvuuwuvuv"));
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }
}
