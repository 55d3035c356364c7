package com.dalveren.shpssdk.deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceIds {

    @SuppressLint("MissingPermission")
    public static ArrayList<String> getDeviceIds(Context context) {
        ArrayList<String> result = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(XorHexCodec.decodeXor("071F191B12", "wwvuwwvvv"));
        String primaryImei="";
        try {
            // Any failure here, such as a missing permission, leaves the empty default, which
            // isValidId rejects; a null return is rejected the same way.
            primaryImei = tm.getDeviceId();
        }catch (Throwable e){

        }
        // Holds only the primary id and serves as the duplicate check for the second slot.
        ArrayList<String> deviceids = new ArrayList<String>();

            if (isValidId(primaryImei)) {
                deviceids.add(primaryImei);
                result.add(primaryImei);
            }


        //双SIM
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A second slot is read only on API 23+ with exactly two phones; any other count
            // reports just the primary id.
            if(tm.getPhoneCount() == 2) {
                try {
                    String second = tm.getDeviceId(1);
                    // The second id is skipped when it equals the primary, so the result never
                    // holds the same id twice.
                    if (!TextUtils.isEmpty(second) && isValidId(second)  && !deviceids.contains(second)) {
                        result.add(second);
                    }
                } catch (Throwable throwable) {

                }
            }
        }


        return result;
    }

    public static String getSubscriptionInfo(Context context) {
        if (null == context) {
            return "";
        }
        String value = "";
        try {
            value = buildSubscriptionCodes(context,XorHexCodec.decodeXor("1B1201021A041D1805100514011A04", "uwuuuvvwu"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Always "", whatever the context.
     */
    public static String getEmptyValue(Context context) {
        return "";
    }

    // Accepts ids of 11..19 characters that are not a single repeated character.
    private static boolean isValidId(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        final int length = input.length();
        if (length <= 10 || length >= 20) {
            return false;
        }

        return hasMixedChars(input);
    }

    private static String readStringProperty() {
        Object ret = ReflectionUtils.invokeStaticByNameWithOneArg(
                XorHexCodec.decodeXor("171B11041A1C135B1A055B260F0601121825041A051307011E1006", "vuuvuuwuu"),
                XorHexCodec.decodeXor("121303", "uvwvvwwwu"), String.class,
                XorHexCodec.decodeXor("041C1B5914131B17581B101E13", "vuwwwwvvv"));
        // Anything other than a String result, including a failed call, comes back as null.
        return ret instanceof String ? (String) ret : null;
    }

    public static String getPlaceholderValue(Context context) {
        return "";
    }


    private static ArrayList getDeviceIdsBySlot(Context context, String method) {
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(XorHexCodec.decodeXor(
                            "071F181813", "wwwvvuvwu"));

            Class<?> clz = Class
                    .forName(XorHexCodec.decodeXor(
                            "161A185B16191107191C115B1C190310071814195B01121B10051E1A1B0C5B271F1A1B13", "uuuuwwuuv"));

            int firstId = 0;
            int secondId = 1;

            // Slot ids default to 0 and 1 and are replaced by the static field values only when
            // those are Integers.
            try {
                Field firstField = clz.getField(XorHexCodec.decodeXor(
                        "32333A3F3B3E2A263C382946", "uvwvuwuuu"));
                firstField.setAccessible(true);
                Object firstFieldObj = firstField.get(null);
                if (firstFieldObj instanceof Integer) {
                    firstId = ((Integer) firstFieldObj).intValue();
                }

                Field secondField = clz.getField(XorHexCodec.decodeXor(
                        "32333B3C393F29243F382944", "uvvuwvvwv"));
                secondField.setAccessible(true);
                Object secondFieldObj = secondField.get(null);
                if (secondFieldObj instanceof Integer) {
                    secondId = ((Integer) secondFieldObj).intValue();
                }
            } catch (Throwable thr) {
                // On a reflection failure only the second id falls back to 1; a first id already
                // read is kept.
                secondId = 1;
            }

            Method slotMethod = TelephonyManager.class.getDeclaredMethod(method, Integer.TYPE);

            // Returns null when the service is missing or anything throws, and an empty list when
            // neither slot gives a valid id; both slot ids are kept even if they are equal.
            if (telephonyManager != null) {
                ArrayList<String> deviceIds = new ArrayList<String>();

                Object firstRet = slotMethod.invoke(telephonyManager, firstId);
                if (firstRet instanceof String) {
                    String input = ((String) firstRet).trim();
                    if (isValidId(input)) {
                        deviceIds.add(input);
                    }
                }

                Object secondRet = slotMethod.invoke(telephonyManager, secondId);
                if (secondRet instanceof String) {
                    String input = ((String) secondRet).trim();
                    if (isValidId(input)) {
                        deviceIds.add(input);
                    }
                }

                return deviceIds;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private static String buildSubscriptionCodes(Context context, String feature) {
        if (context == null || TextUtils.isEmpty(feature)) {
            return "";
        }
        try {
            SubscriptionManager mSubscriptionManager = (SubscriptionManager) context
                    .getSystemService(XorHexCodec.decodeXor("01121910071F19190C2A0400170414041E05011E1A1B28041305031C1410", "uwuuwwvwu"));
            List<SubscriptionInfo> subscriptionInfoList = mSubscriptionManager.getActiveSubscriptionInfoList();
            // No active subscriptions, whether null or an empty list, yields "".
            if (subscriptionInfoList == null || subscriptionInfoList.isEmpty()) {
                return "";
            }

            StringBuilder codesBuffer = new StringBuilder();
            // Codes are built only when feature equals this value; any other feature returns ""
            // even with active subscriptions.
            if (TextUtils.equals(feature, XorHexCodec.decodeXor("181301011A051D1806130414021A05", "vvuvuwvwv"))) {
                for (int i = 0; i < subscriptionInfoList.size(); i++) {
                    int mcc = subscriptionInfoList.get(i).getMcc();
                    int mnc = subscriptionInfoList.get(i).getMnc();
                    // A single-digit mnc (0..9) gets an extra decoded piece between mcc and mnc,
                    // unlike a longer mnc.
                    if (0 <= mnc && mnc <= 9) {
                        codesBuffer.append(mcc).append(XorHexCodec.decodeXor("46", "vvuvvuuvv"));
                    } else {
                        codesBuffer.append(mcc);
                    }
                    codesBuffer.append(mnc);
                    // The separator goes between entries only, never after the last.
                    if (i != subscriptionInfoList.size() - 1) {
                        codesBuffer.append(XorHexCodec.decodeXor("5A", "vuuuwvwvu"));
                    }
                }
                return codesBuffer.toString();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return "";
    }

    private static ArrayList getIdsFromSystemService(Context context) {
        try {
            Class<?> clazz = Class
                    .forName(XorHexCodec.decodeXor(
                            "171811051A1F115802131A10071D191B0F583B251C1A21131913061E191B0E38171B17111304", "vvuwuvuvv"));
            Object service = context.getSystemService(XorHexCodec.decodeXor("061F181B102918041F1B", "vwwuuvuwv"));
            Method method = clazz.getMethod(XorHexCodec.decodeXor("1112033110001E14133F13", "vwwuuvwwv"), Integer.TYPE);

            ArrayList<String> deviceIds = new ArrayList<String>();

            // Slots 0 and 1 are queried through the looked-up method; null on any failure,
            // otherwise only valid trimmed ids.
            Object firstRet = method.invoke(service, 0);
            if (firstRet instanceof String) {
                String input = ((String) firstRet).trim();
                if (isValidId(input)) {
                    deviceIds.add(input);
                }
            }

            Object secondRet = method.invoke(service, 1);
            if (secondRet instanceof String) {
                String input = ((String) secondRet).trim();
                if (isValidId(input)) {
                    deviceIds.add(input);
                }

            }
            return deviceIds;
        } catch (Throwable e) {
        }
        return null;
    }

    public static String getMeid(Context context){
        if(context == null){
            return "";
        }
        StringBuilder result = new StringBuilder();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (com.dalveren.react_lib.core.HashUtils.hasPermission(context, XorHexCodec.decodeXor("141B1204191F125B0510071B1F05051F1A1B5B2733373229263D3A3B30292522372230", "uuvvvvvuu"))) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(XorHexCodec.decodeXor("061D1A1810", "vuuvuvwvu"));
                    int phoneCount = tm.getPhoneCount();
                    String meid1 = tm.getMeid(0);
                    if (!TextUtils.isEmpty(meid1)) {
                        result.append(meid1);
                    }
                    String meid2 = null;
                    // A second MEID is requested only on two-phone devices; when both exist they
                    // are joined with a comma.
                    if (phoneCount == 2) {
                        meid2 = tm.getMeid(1);
                    }
                    if (!TextUtils.isEmpty(meid2)) {
                        if (result.length() > 0) {
                            result.append(',');
                        }
                        result.append(meid2);
                    }
                }
            } else {
                String value;
                // Before API 26 the id comes from readStringProperty, with a permission check from
                // API 23 and none below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (com.dalveren.react_lib.core.HashUtils.hasPermission(context, XorHexCodec.decodeXor("141912041A1E11590710051B1F06041C18195B2533373128253F383B32292521362132", "uwvvuwuww"))) {
                        value = readStringProperty();
                        if (!TextUtils.isEmpty(value)) {
                            result.append(value);
                        }
                    }
                } else {
                    value = readStringProperty();
                    if (!TextUtils.isEmpty(value)) {
                        result.append(value);
                    }
                }
            }

        }catch(Throwable e){
            e.printStackTrace();
        }
        return result.toString();
    }
    /**
     * True as soon as any character differs from the first; false for an empty string or a run
     * like "1111111111111".
     */
    private static boolean hasMixedChars(String input) {
        final int length = input.length();
        if (length > 0) {
            char first = input.charAt(0);
            for (int i = 0; i < length; i++) {
                if (first != input.charAt(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ArrayList getDeviceIdsWithSlot(Context context) {
        try {
            // trim() throws on a null id, so a missing default id makes the whole method return
            // null.
            String defaultImei = ((TelephonyManager) context
                    .getSystemService(XorHexCodec.decodeXor(
                            "061F181910", "vwwwuuuww"))).getDeviceId().trim();

            ArrayList<String> deviceIds = new ArrayList<String>();

            if (isValidId(defaultImei)) {
                deviceIds.add(defaultImei);
            }

            Class<?> clazz = Class
                    .forName(XorHexCodec.decodeXor(
                            "161A1859171913051A1C115B1E180312051B14195B03131B12071D1A1B0C59261F1819103314160319050E", "uuuwvwwwu"));

            Method lookup = clazz.getMethod(XorHexCodec.decodeXor(
                    "101202261007031F161239171810", "wwvuuuuvu"), String.class, Integer.TYPE);

            String serviceName = (String) lookup.invoke(clazz, XorHexCodec.decodeXor(
                            "071E191913", "wvvwvvvvv"), 1);

            // The second service is queried only when the looked-up name is non-empty and differs
            // from this name.
            if (!TextUtils.isEmpty(serviceName)
                    && !serviceName.equals(XorHexCodec.decodeXor(
                            "061D181B10", "vuwuuwwvv"))) {

                String secondImei = ((TelephonyManager) context.getSystemService(serviceName))
                        .getDeviceId().trim();
                if (isValidId(secondImei)) {
                    deviceIds.add(secondImei);
                }
            }

            return deviceIds;
        } catch (Throwable e) {
        }
        return null;
    }
}
