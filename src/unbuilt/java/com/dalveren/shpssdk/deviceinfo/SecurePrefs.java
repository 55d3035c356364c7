/*
 * Persists strings and longs in one private SharedPreferences file through the nested PrefsStore,
 * which puts a soft-referenced in-memory map in front of the file. Each public method takes its
 * Context from the RiskTokenManager singleton and becomes a no-op or returns the default when the
 * Context is null. Encrypted strings use a key built from the app's first install time and
 * secretKey, via CryptoUtils.padKey to length 32 and then Base64. saveEncryptedString and
 * getDecryptedString must therefore see the same install time to round-trip. Reads return every
 * stored type as text.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.lang.ref.SoftReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecurePrefs {
   /**
    * Decoded once. It is the second input to padKey on both the encrypt and decrypt paths.
    */
   private static final String secretKey = XorHexCodec.decodeXor("46474444414040414F4F", "vvvwuuvvw");

   /**
    * Returns dV when there is no Context, when the stored text equals the decoded marker, or when
    * Long.parseLong throws. For example, a stored 42L is cached, read back as "42", and parsed to
    * 42.
    */
   public static long getSecureLong(String k, long dV) {
      Context context = RiskTokenManager.getInstance().getContext();
      if (context == null) {
         return dV;
      } else {
         try {
            // A cache hit ignores the type argument, because the cache is keyed by preference key
            // alone. The type only matters when the value is read from the file.
            String value = PrefsStore.getValue(context, k, XorHexCodec.decodeXor("1A1A1911", "vuwvuuvvu"));
            if (value.equals(XorHexCodec.decodeXor("1B031919", "uvuuuwwuv"))) {
               return dV;
            } else {
               long parsed = Long.parseLong(value);
               return parsed;
            }
         } catch (Throwable e) {
            e.printStackTrace();
            return dV;
         }
      }
   }

   /**
    * An empty key, a missing Context, a stored text equal to the decoded marker, or any exception
    * all fall back to dV.
    */
   public static String getSecureString(String k, String dV) {
      Context context = RiskTokenManager.getInstance().getContext();
      if (context == null) {
         return dV;
      } else if (TextUtils.isEmpty(k)) {
         return dV;
      } else {
         try {
            String value = PrefsStore.getValue(context, k, XorHexCodec.decodeXor("0501051F1B11", "vuwvuvvuu"));
            if (!value.equals(XorHexCodec.decodeXor("1B03191B", "uvuwuvvuv"))) {
               return value;
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

         return dV;
      }
   }

   /**
    * The result of getSecureString, including the default when nothing is stored, goes through the
    * same decryption. An empty stored value or a missing install time returns "", not
    * defaultValue. Crypto exceptions propagate to the caller.
    */
   public static String getDecryptedString(String key, String defaultValue) throws InvalidAlgorithmParameterException,
         InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
         NoSuchPaddingException {
      String stored = getSecureString(key, defaultValue);
      if (!TextUtils.isEmpty(stored)) {
         // The key is derived exactly as in saveEncryptedString, so the value can only be
         // decrypted while the install time reads the same.
         String installTime = DeviceInfo3.getFirstInstallTime(RiskTokenManager.getInstance().getContext());
         if (!TextUtils.isEmpty(installTime)) {
            return CryptoUtils.aesDecrypt(stored, CryptoUtils.base64Encode(CryptoUtils.padKey(installTime, secretKey, 32)));
         }
      }
      return "";
   }

   public static void removeKey(String key) {
      Context context = RiskTokenManager.getInstance().getContext();
      if (context == null) {
         return;
      }

      try {
         PrefsStore.remove(context, key);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Synchronized on the SecurePrefs class. A missing Context or an empty key drops the write
    * silently.
    */
   public static synchronized void saveString(String key, String value) {
      Context context = RiskTokenManager.getInstance().getContext();
      if (context == null) {
         return;
      }

      if (TextUtils.isEmpty(key)) {
         return;
      }

      try {
         PrefsStore.putValue(context, key, value);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Nothing is saved when the install time is empty, when encryption returns an empty string, or
    * when it throws.
    */
   public static synchronized void saveEncryptedString(String key, String value) {
      String installTime = DeviceInfo3.getFirstInstallTime(RiskTokenManager.getInstance().getContext());
      if (!TextUtils.isEmpty(installTime)) {
         try {
            String encrypted = CryptoUtils.booleanAesEncrypt(value, CryptoUtils.base64Encode(CryptoUtils.padKey(installTime, secretKey, 32)));
            if (!TextUtils.isEmpty(encrypted)) {
               saveString(key, encrypted);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Unlike saveString, this method does not reject an empty key.
    */
   public static synchronized void saveLong(String key, Long value) {
      Context context = RiskTokenManager.getInstance().getContext();
      if (context == null) {
         return;
      }

      try {
         PrefsStore.putValue(context, key, value);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }


   /**
    * The cache map is held through a SoftReference, so the garbage collector may drop the whole
    * map. The next write then starts a fresh, empty map, and the next read falls back to the file.
    */
   public static class PrefsStore {
      private static SoftReference<Map<String, Object>> cache = null;
      /**
       * readFromPrefs compares these names case-insensitively, and it reads SECOND_STRING_TYPE
       * exactly like STRING_TYPE.
       */
      public static final String SECOND_STRING_TYPE = XorHexCodec.decodeXor("0603071F19112A061001", "uwuvwvuuu");
      public static final String STRING_TYPE = XorHexCodec.decodeXor("0401051F1910", "wuwvwwvvv");
      public static final String INT_TYPE = XorHexCodec.decodeXor("1C1B01", "uuuvuwvuu");
      public static final String LONG_TYPE = XorHexCodec.decodeXor("1B1A1912", "wuwuuvuvu");
      public static final String FLOAT_TYPE = XorHexCodec.decodeXor("101B1A1602", "vwuwvuwwv");
      public static final String BOOLEAN_TYPE = XorHexCodec.decodeXor("14191819101718", "vvwuuvvuw");

      private static boolean containsKey(Context context, String key) {
         SharedPreferences prefs = getPrefs(context);
         return prefs == null ? false : prefs.contains(key);
      }

      public static void putValue(Context context, String key, Object value) {
         writeValue(context, key, value);
      }

      public static String getValue(Context context, String key, String type) {
         return getCachedValue(context, key, type);
      }

      public static void remove(Context context, String key) {
         removeValue(context, key);
      }

      /**
       * A value equal to the cached one skips the write entirely. A null value throws at the
       * equals call, which the SecurePrefs callers catch.
       */
      private static synchronized <T> void writeValue(Context context, String key, T value) {
         SharedPreferences prefs = getPrefs(context);
         if (prefs == null) {
            return;
         }

         if (value.equals(getCache(key))) {
            return;
         }

         SharedPreferences.Editor editor = prefs.edit();
         // Only the five listed types are written. A value of any other type reaches commit with
         // no edit, yet it is still cached below.
         if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value);
         }

         if (value instanceof String) {
            editor.putString(key, (String)value);
         }

         if (value instanceof Integer) {
            editor.putInt(key, (Integer)value);
         }

         if (value instanceof Long) {
            editor.putLong(key, (Long)value);
         }

         if (value instanceof Float) {
            editor.putFloat(key, (Float)value);
         }

         // commit writes synchronously. The cache is updated whatever commit returns.
         editor.commit();
         putCache(key, value);
      }

      /**
       * On a cache miss the value read from the file is cached, even when it is null. String
       * concatenation turns null into "null", so an absent key returns "null".
       */
      private static synchronized String getCachedValue(Context context, String key, String type) {
         Object value = getCache(key);
         if (value == null) {
            value = readFromPrefs(context, key, type);
            putCache(key, value);
         }

         return "" + value;
      }

      private static SharedPreferences getPrefs(Context context) {
         // Mode 0 is Context.MODE_PRIVATE. The file name is decoded on every call.
         return context == null ? null : context.getSharedPreferences(XorHexCodec.decodeXor("26273F101B0713052A06072818161E18", "uwwuwwvwu"), 0);
      }

      /**
       * Returns null when the key is absent or when the type matches none of the six names.
       */
      private static Object readFromPrefs(Context context, String key, String type) {
         if (containsKey(context, key)) {
            if (type.equalsIgnoreCase(STRING_TYPE)) {
               return getString(context, key, (String)null);
            }

            if (type.equalsIgnoreCase(BOOLEAN_TYPE)) {
               return getBoolean(context, key, false);
            }

            if (type.equalsIgnoreCase(INT_TYPE)) {
               return getInt(context, key, 0);
            }

            if (type.equalsIgnoreCase(LONG_TYPE)) {
               return getLong(context, key, 0L);
            }

            if (type.equalsIgnoreCase(FLOAT_TYPE)) {
               return getFloat(context, key, 0.0F);
            }

            if (type.equalsIgnoreCase(SECOND_STRING_TYPE)) {
               return getString(context, key, (String)null);
            }
         }

         return null;
      }

      private static boolean getBoolean(Context context, String key, boolean defaultValue) {
         SharedPreferences prefs = getPrefs(context);
         return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
      }

      private static long getLong(Context context, String key, long defaultValue) {
         SharedPreferences prefs = getPrefs(context);
         return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
      }

      private static String getString(Context context, String key, String defaultValue) {
         SharedPreferences prefs = getPrefs(context);
         return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
      }

      private static float getFloat(Context context, String key, float defaultValue) {
         SharedPreferences prefs = getPrefs(context);
         return prefs == null ? defaultValue : prefs.getFloat(key, defaultValue);
      }

      private static int getInt(Context context, String key, int defaultValue) {
         SharedPreferences prefs = getPrefs(context);
         return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
      }

      /**
       * If the reference was never set or its map was collected, a new map replaces it, and
       * earlier entries are lost.
       */
      private static void putCache(String key, Object value) {
         Map map = null;
         if (cache == null) {
            map = new HashMap();
            cache = new SoftReference(map);
         } else {
            map = (Map)cache.get();
            if (map == null) {
               map = new HashMap();
               cache = new SoftReference(map);
            }
         }

         ((Map)map).put(key, value);
      }

      private static Object getCache(String key) {
         if (cache != null) {
            Map map = (Map)cache.get();
            if (map != null) {
               return map.get(key);
            }
         }

         return null;
      }

      private static void removeCache(String key) {
         if (cache != null && !TextUtils.isEmpty(key)) {
            Map map = (Map)cache.get();
            if (map != null && map.containsKey(key)) {
               map.remove(key);
            }

         }
      }

      private static void clearCache() {
         if (cache != null) {
            Map map = (Map)cache.get();
            if (map != null) {
               map.clear();
            }

         }
      }

      /**
       * The file entry is removed before the cache entry. Without removeCache, getCachedValue
       * would keep returning the removed value.
       */
      private static synchronized void removeValue(Context context, String key) {
         SharedPreferences prefs = getPrefs(context);
         if (prefs == null) {
            return;
         } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
            removeCache(key);
         }
      }

      /**
       * Unlike the other methods, this one needs a non-null Context, because getPrefs is
       * dereferenced directly.
       */
      private static synchronized void clearAll(Context context) {
         SharedPreferences.Editor editor = getPrefs(context).edit();
         editor.clear();
         editor.commit();
         clearCache();
      }

      /**
       * Reads the file directly and bypasses the cache.
       */
      private static Map<String, ?> getAll(Context context) {
         return getPrefs(context).getAll();
      }
   }
}
