/*
 * Reads per-SIM telephony values through reflection for slots 0 and 1, and reports the name of the
 * first network interface with a routable address. Each per-slot query first checks isSimPresent
 * with the slot index, then maps the slot to a subscription id through getSubscriptionId, and
 * passes that id to invokeTelephonyMethod. Per-slot results are joined with a decoded separator.
 * Method and service names are produced by XorHexCodec.decodeXor, and the class keeps no mutable
 * state. Failures are logged and turned into partial or empty results rather than thrown.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceIds2 {
   /**
    * Decoded once at class load. Each name is looked up on the TelephonyManager's runtime class as
    * a public method with a single int parameter.
    */
   private static final String simStateMethod = XorHexCodec.decodeXor("111002261E182603140210", "vuvuwuuwu");
   private static final String slotValueMethod = XorHexCodec.decodeXor("121303391301011A051E3907120414021A053B171A12", "uvwwvuvuw");
   private static final String networkTypeMethod = XorHexCodec.decodeXor("121302391201001A041E220F0712", "uvvwwuwuv");

   /**
    * A separator is added only when the builder is non-empty. For example, slots returning "A" and
    * "B" give "A", the separator, then "B". If slot 0 yields an empty value, there is no leading
    * separator. If slot 1 yields an empty value after "A", the string ends with the separator.
    */
   public static String getSlotValueList(Context context) {
      StringBuilder builder = new StringBuilder();

      for (int subId = 0; subId <= 1; ++subId) {
         try {
            if (isSimPresent(context, subId)) {
               if (builder.length() > 0) {
                  builder.append(XorHexCodec.decodeXor("59", "uwvwwvuwv"));
               }
               // getSubscriptionId can return -1, and that -1 is still passed on. A non-String
               // result fails the cast, is logged, and ends the loop.
               String result = (String) invokeTelephonyMethod(context, slotValueMethod, getSubscriptionId(context, subId));
               if (!TextUtils.isEmpty(result)) {
                  builder.append(result);
               }
            }
         } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            // A failure on slot 0 also skips slot 1, and whatever has been built so far is
            // returned.
            break;
         }
      }
      return builder.toString();
   }

   /**
    * The state query takes the raw slot index, not a subscription id. Its result is parsed from
    * toString(): 0 and 1 mean no SIM, any other number means present, and null means not present.
    * A non-numeric result throws NumberFormatException to the caller.
    */
   private static boolean isSimPresent(Context context, int simSlot) {
      Object result = invokeTelephonyMethod(context, simStateMethod, simSlot);
      boolean simPresent = false;
      if (result != null) {
         int simState = Integer.parseInt(result.toString());
         simPresent = simState != 1 && simState != 0;
      }
      return simPresent;
   }

   /**
    * Returns null both for a failed call and for a null result, so callers cannot tell the two
    * apart. All reflection errors, including a null service, are caught here.
    */
   private static Object invokeTelephonyMethod(Context context, String methodName, int argument) {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(XorHexCodec.decodeXor("051E191B10", "uvvuuuvvv"));

      try {
         Class<?> managerClass = Class.forName(manager.getClass().getName());
         Method method = managerClass.getMethod(methodName, int.class);
         Object result = method.invoke(manager, argument);
         if (result != null) {
            return result;
         }
      } catch (Throwable throwable) {
         throwable.printStackTrace();
      }
      return null;
   }

   public static String getNetworkTypeList(Context context) {
      StringBuilder networkTypeBuilder = new StringBuilder();

      for (int subId = 0; subId <= 1; ++subId) {
         try {
            if (isSimPresent(context, subId)) {
               if (networkTypeBuilder.length() > 0) {
                  networkTypeBuilder.append(XorHexCodec.decodeXor("59", "uwuvwwuww"));
               }

               Object networkType = invokeTelephonyMethod(context, networkTypeMethod, getSubscriptionId(context, subId));
               // A null or non-Integer result becomes -1, which getNetworkTypeName sends to its
               // default case.
               int typeCode = networkType instanceof Integer ? (Integer) networkType : -1;
               networkTypeBuilder.append(getNetworkTypeName(typeCode));
            }
         } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            break;
         }
      }
      return networkTypeBuilder.toString();
   }

   /**
    * Each code selects an encoded string and key for decodeXor. Codes 5, 6 and 12 share the same
    * pair and so yield the same name. Code 19, -1 and every code not listed fall through to the
    * default pair.
    */
   private static String getNetworkTypeName(int networkType) {
      String result;
      String key;
      switch (networkType) {
         case 1:
            result = "32252724";
            key = "uuuwwwuvu";
            break;
         case 2:
            result = "32333030";
            key = "wwwuwwvvv";
            break;
         case 3:
            result = "203A2225";
            key = "uwvvwvvuu";
            break;
         case 4:
            result = "34333B36";
            key = "wwvwwvuww";
            break;
         case 5:
            result = "33203238";
            key = "vvvwvwvuu";
            break;
         case 6:
            result = "33203238";
            key = "vvvwvwvuu";
            break;
         case 7:
            result = "252323";
            key = "wwwwuwuuv";
            break;
         case 8:
            result = "3D26312736";
            key = "uuuwwuwvw";
            break;
         case 9:
            result = "3F24232734";
            key = "wwvwuwuvv";
            break;
         case 10:
            result = "3D252537";
            key = "uvuvvvuww";
            break;
         case 11:
            result = "3F333039";
            key = "vwuwwuvuu";
            break;
         case 12:
            result = "33203238";
            key = "vvvwvwvuu";
            break;
         case 13:
            result = "3A2130";
            key = "vuuvwuuvw";
            break;
         case 14:
            result = "323E252631";
            key = "wvwvuwwwu";
            break;
         case 15:
            result = "3E25263427";
            key = "vvvuwvvuv";
            break;
         case 16:
            result = "32243A";
            key = "uwwwuuwwv";
            break;
         case 17:
            result = "2231292635323A34";
            key = "vuvuvvwuv";
            break;
         case 18:
            result = "3F223A3738";
            key = "vuvvvuuwv";
            break;
         case 19:
         default:
            result = "201B1E19190119";
            key = "uuuwvvwuw";
            break;
         case 20:
            result = "3825";
            key = "vwwvuwuvv";
      }

      return XorHexCodec.decodeXor(result, key);
   }

   public static String getNetworkInterfaceName() {
      String networkInterfaceName = null;

      try {
         Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

         // The labelled break ends both loops at the first match, so the result is the display
         // name of the first interface in enumeration order that has a non-loopback,
         // non-link-local address.
         outer:
         while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses();
            while (enumIpAddr.hasMoreElements()) {
               InetAddress inetAddress = enumIpAddr.nextElement();
               if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                  networkInterfaceName = ni.getDisplayName();
                  break outer;
               }
            }
         }
      } catch (Throwable e) {
         ErrorReporter.logWarningThrowable(e);
      }

      // Both "no match" and an exception leave the name null, and either case returns "".
      return TextUtils.isEmpty(networkInterfaceName) ? "" : networkInterfaceName;
   }

   /**
    * Calls the decoded method on the decoded system service with the slot index, expecting an
    * int[], and uses only its first element. A null result, an empty array or any reflection
    * failure yields -1.
    */
   private static int getSubscriptionId(Context context, int slotIndex) {
      try {
         String serviceName = XorHexCodec.decodeXor("02121A12071F1A180F290403150414071F06021E191928041004001F1413", "vwvwwwuvv");
         String methodName = XorHexCodec.decodeXor("1012012502153F13", "wwuvwwvwu");
         SubscriptionManager manager = (SubscriptionManager)context.getSystemService(serviceName);
         Class managerClass = Class.forName(manager.getClass().getName());
         Method method = managerClass.getMethod(methodName, int.class);
         Object result = method.invoke(manager, slotIndex);
         if (result != null) {
            int[] ids = (int[])result;
            return ids[0];
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return -1;
   }
}
