/*
 * Typed key-value persistence that sends each read and write either to an Android
 * SharedPreferences file or to the MmkvStorage singleton, checking isMmkvEnabled on every call.
 * Values are dispatched by the simple class name of the value or of the default, so String,
 * Integer, Boolean, Float and Long go through three switch helpers at the bottom, and string sets
 * take their own paths. The Default wrappers only fix the file name and delegate to file-scoped
 * methods. On the MmkvStorage path, a read that finds a key only in SharedPreferences copies it
 * into MmkvStorage and then deletes it from the file. Serializable objects are stored as Base64
 * strings through the same string path.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Storage is chosen by MmkvStorage.getInstance().isMmkvEnabled(). When it returns true, every call
 * reads and writes SharedPreferences directly. When it returns false, values live in
 * MmkvStorage.getInstance() under fileName + "_" + key, and reads move any value still left in
 * SharedPreferences into it.
 */
@Deprecated
public class PreferencesUtils {

  /**
   * File name, and MmkvStorage key prefix, used by every Default wrapper; for example key "uid"
   * becomes "default_sp_file_uid" on the MmkvStorage path.
   */
  public static final String DEFAULT_SP_FILE = "default_sp_file";
  public static final int TYPE_CODE_100 = 100;
  public static final int TYPE_CODE_101 = 101;
  public static final int TYPE_CODE_102 = 102;
  public static final int TYPE_CODE_104 = 104;
  public static final int TYPE_CODE_105 = 105;
  public static final int TYPE_CODE_106 = 106;
  public static final int TYPE_CODE_107 = 107;
  /**
   * Each switch compares these strings with Class.getSimpleName() of the boxed value or default,
   * so a value of any other class falls into the default branch of the switch.
   */
  public static final String TYPE_NAME_STRING = "String";
  public static final String TYPE_NAME_BOOLEAN = "Boolean";
  public static final String TYPE_NAME_INTEGER = "Integer";
  public static final String TYPE_NAME_FLOAT = "Float";
  public static final String TYPE_NAME_LONG = "Long";
  public static final String TAG = "PreferencesUtils";
  public static String AUTHORITIES_SP_NAME = "authorities_spname";
  public static String AUTHORITIES_KEY = "authorities_key";
  public static String SP_COLUMN_NAME = "SPCOLUMNNAME";
  /**
   * Holder idiom: INSTANCE is created when SingletonHolder is first initialized, which the JVM
   * does lazily and thread-safely on the first getInstance call.
   */
  public static class SingletonHolder {
    public static PreferencesUtils INSTANCE = new PreferencesUtils();
  }

  public PreferencesUtils() {

  }

  public static PreferencesUtils getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static String getDefaultFileName() {
    return DEFAULT_SP_FILE;
  }

  ///////////////////// Default File ////////////////////////////////
  public boolean commitDefault(String key, Object value) {
    return this.commitObject(DEFAULT_SP_FILE, key, value);
  }

  public Map<String, ?> getAll(String fileName) {
    return getAllAt(fileName, Context.MODE_PRIVATE);
  }

  /**
   * Only the SharedPreferences branch returns a map; when the flag is false the result is null,
   * and no view of MmkvStorage entries is built.
   */
  public Map<String, ?> getAllAt(String fileName, int mode) {
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, mode);
      return sp.getAll();
    }
    return null;
  }

  public Object getObject(String key, Object defaultObj) {
    return getValue(DEFAULT_SP_FILE, key, defaultObj);
  }

  public long getDefaultLong(String key, long defaultObj) {
    return getLong(DEFAULT_SP_FILE, key, defaultObj);
  }

  /**
   * The long default is autoboxed to Long, so getValue dispatches on "Long" and returns a Long
   * that can be unboxed here.
   */
  public long getLong(String fileName, String key, long defaultObj) {
    return (Long) getValue(fileName, key, defaultObj);
  }

  public int getDefaultInt(String key, int defaultObj) {
    return getIntAt(DEFAULT_SP_FILE, key, defaultObj);
  }

  public int getIntAt(String fileName, String key, int defaultObj) {
    return (Integer) getValue(fileName, key, defaultObj);
  }

  public String getDefaultString(String key, String defaultObj) {
    return getStringAtDefault(DEFAULT_SP_FILE, key, defaultObj);
  }

  public String getStringAtDefault(String fileName, String key, String defaultObj) {
    return (String) getValue(fileName, key, defaultObj);
  }

  public Set<String> getDefaultStringSet(String key, Set<String> defaultValues) {
    return getStringSetAt(DEFAULT_SP_FILE, key, defaultValues);
  }

  public float getDefaultFloat(String key, float defaultObj) {
    return getFloat(DEFAULT_SP_FILE, key, defaultObj);
  }

  public float getFloat(String fileName, String key, float defaultObj) {
    return (Float) getValue(fileName, key, defaultObj);
  }

  public boolean getDefaultBoolean(String key, boolean defaultObj) {
    return getBoolean(DEFAULT_SP_FILE, key, defaultObj);
  }

  /**
   * Synchronized on the shared instance, like containsKey, so the two checks do not interleave
   * with each other.
   */
  public synchronized boolean containsDefault(String key) {
    return containsKey(key, DEFAULT_SP_FILE);
  }

  public void putDefault(String key, Object object) {
    putObject(DEFAULT_SP_FILE, key, object);
  }

  public void removeDefault(String key) {
    removeAt(DEFAULT_SP_FILE, key);
  }

  ///////////////////// Default File ////////////////////////////////

  public boolean getBoolean(String fileName, String key, boolean defaultObj) {
    return (Boolean) getValue(fileName, key, defaultObj);
  }

  public String getStringWithContext(Context context, String fileName, String key) {
    return getStringAt(context, fileName, key, null);
  }

  /**
   * Every typed file read ends here with MODE_PRIVATE, then passes through getObjectAt into the
   * five-argument getObject.
   */
  public Object getValue(String fileName, String key, Object defaultObj) {
    return getObjectAt(fileName, key, defaultObj, Context.MODE_PRIVATE);
  }

  /**
   * Unlike the other readers, this opens SharedPreferences through the caller's context instead of
   * the application from AppProxy.
   */
  public String getStringAt(Context context, String fileName, String key, String defaultVal) {
    SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      return sp.getString(key, defaultVal);
    }
    // 获取key
    String finalKey = (fileName + "_" + key);
    // fObj stays null when the key is in neither store, so defaultVal is returned.
    Object fObj = null;
    if (MmkvStorage.getInstance().containsMmkvKey(finalKey)) {
      // 首选从MMKV中取值
      fObj = getFromStorage(TYPE_NAME_STRING, finalKey, defaultVal);
    } else {
      if (sp.contains(key)) {
        fObj = getFromPreferences(sp, TYPE_NAME_STRING, key, defaultVal);
        // The SharedPreferences entry is removed only after MmkvStorage reports a successful
        // write; on failure it stays in the file, the read still returns the value, and the copy
        // is tried again on the next read.
        if (storeInStorage(finalKey, TYPE_NAME_STRING, fObj)) {
          // 若往MMKV中写入数据成功，从SharedPreferences中删除
          SharedPreferences.Editor edit = sp.edit();
          edit.remove(key);
          edit.apply();
        } else {
          AdapterCore.getLogger().e(TAG, "getString storeObjectInMMKV error");
        }
      }
    }
    if (fObj != null) {
      return (String) fObj;
    }
    return defaultVal;
  }

  /**
   * The flag is passed as useMMKV, and a true value there selects the SharedPreferences read.
   */
  public Object getObjectAt(String fileName, String key, Object defaultValue, int mode) {
    return getObject(
        fileName, key, defaultValue, mode, MmkvStorage.getInstance().isMmkvEnabled());
  }

  /**
   * String sets bypass the type-name switches, which have no set case, and use MmkvStorage's own
   * set getter and setter, with the same copy-then-delete step as getStringAt.
   */
  public Set<String> getStringSetAt(String fileName, String key, Set<String> defaultVal) {
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, Context.MODE_PRIVATE);
      return sp.getStringSet(key, defaultVal);
    }
    // 获取key
    String finalKey = (fileName + "_" + key);
    Set<String> fObj = null;
    if (MmkvStorage.getInstance().containsMmkvKey(finalKey)) {
      // 首选从MMKV中取值
      fObj = MmkvStorage.getInstance().getStringSetMmkv(finalKey, defaultVal);
    } else {
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, Context.MODE_PRIVATE);
      if (sp.contains(key)) {
        fObj = sp.getStringSet(key, defaultVal);
        if (MmkvStorage.getInstance().putStringSetMmkv(finalKey, fObj)) {
          // 若往MMKV中写入数据成功，从SharedPreferences中删除
          SharedPreferences.Editor edit = sp.edit();
          edit.remove(key);
          edit.apply();
        } else {
          AdapterCore.getLogger().e(TAG, "getStringSet putSet MMKV error");
        }
      }
    }
    if (fObj != null) {
      return fObj;
    }
    return defaultVal;
  }

  public void removeAt(String fileName, String key) {
    removeValue(fileName, key, Context.MODE_PRIVATE);
  }

  public void putObject(String fileName, String key, Object object) {
    putObjectAt(fileName, key, object, Context.MODE_PRIVATE);
  }

  /**
   * Returns true if the key exists in either store: first the prefixed MmkvStorage key, then the
   * plain key in the SharedPreferences file.
   */
  public synchronized boolean containsKey(String key, String fileName) {
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, Context.MODE_PRIVATE);
      return sp.contains(key);
    }

    String finalkey = (fileName + "_" + key);
    boolean containMMKV = MmkvStorage.getInstance().containsMmkvKey(finalkey);
    if (!containMMKV) {
      // 去SharedPreferences中查找
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, Context.MODE_PRIVATE);
      return sp.contains(key);
    }
    return containMMKV;
  }

  /**
   * A null value is ignored. The SharedPreferences branch writes with apply(), which is
   * asynchronous and reports nothing; an unsupported type there is logged and an empty edit is
   * applied.
   */
  public void putObjectAt(String fileName, String key, Object object, int mode) {
    if (object == null) return;

    SharedPreferences sp;
    // For example 5 gives "Integer" and "abc" gives "String"; a Set is caught by isStringSet
    // instead, since its simple name matches no constant.
    String typeName = object.getClass().getSimpleName();
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, mode);
      SharedPreferences.Editor editor = sp.edit();

      if (TYPE_NAME_STRING.equals(typeName)) {
        editor.putString(key, (String) object);
      } else if (TYPE_NAME_INTEGER.equals(typeName)) {
        editor.putInt(key, (Integer) object);
      } else if (TYPE_NAME_BOOLEAN.equals(typeName)) {
        editor.putBoolean(key, (Boolean) object);
      } else if (TYPE_NAME_FLOAT.equals(typeName)) {
        editor.putFloat(key, (Float) object);
      } else if (TYPE_NAME_LONG.equals(typeName)) {
        editor.putLong(key, (Long) object);
      } else if (isStringSet(object)) {
        editor.putStringSet(key, (Set<String>) object);
      } else {
        AdapterCore.getLogger().w(TAG, "error value type:" + object);
      }
      editor.apply();
    } else if (isStringSet(object)) {
      MmkvStorage.getInstance().putStringSetMmkv(fileName + "_" + key, (Set<String>) object);
    } else {
      storeInStorage(
          fileName + "_" + key, typeName, object);
    }
  }

  public boolean commitObject(String fileName, String key, Object object) {
    return commitObjectAt(fileName, key, object, Context.MODE_PRIVATE);
  }

  /**
   * Same dispatch as putObjectAt, but the SharedPreferences branch uses commit() and returns its
   * result; the MmkvStorage branch returns the store's boolean, and a null value returns false
   * without writing.
   */
  public boolean commitObjectAt(String fileName, String key, Object object, int mode) {
    if (object == null) return false;

    SharedPreferences sp;
    boolean ret = false;
    String typeName = object.getClass().getSimpleName();
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, mode);
      SharedPreferences.Editor editor = sp.edit();

      if (TYPE_NAME_STRING.equals(typeName)) {
        editor.putString(key, (String) object);
      } else if (TYPE_NAME_INTEGER.equals(typeName)) {
        editor.putInt(key, (Integer) object);
      } else if (TYPE_NAME_BOOLEAN.equals(typeName)) {
        editor.putBoolean(key, (Boolean) object);
      } else if (TYPE_NAME_FLOAT.equals(typeName)) {
        editor.putFloat(key, (Float) object);
      } else if (TYPE_NAME_LONG.equals(typeName)) {
        editor.putLong(key, (Long) object);
      } else if (isStringSet(object)) {
        editor.putStringSet(key, (Set<String>) object);
      } else {
        AdapterCore.getLogger().w(TAG, "error value type:" + object);
      }
      return editor.commit();
    } else if (isStringSet(object)) {
      ret = MmkvStorage.getInstance().putStringSetMmkv(fileName + "_" + key, (Set<String>) object);
    } else {
      ret =
          storeInStorage(
              fileName + "_" + key, typeName, object);
    }
    return ret;
  }

  /**
   * Removes from only one store, chosen by the flag; on the MmkvStorage path any copy still in
   * SharedPreferences is left alone and a later read would copy it back.
   */
  public void removeValue(String fileName, String key, int mode) {
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, mode);
      SharedPreferences.Editor editor = sp.edit();
      editor.remove(key);
      editor.apply();
    } else {
      String keykey = (fileName + "_" + key);
      MmkvStorage.getInstance().removeKey(keykey);
    }
  }

  /**
   * In the MmkvStorage branch the clear call receives no fileName, so it is not limited to keys
   * built from this file's prefix.
   */
  public void clear(String fileName) {
    if (MmkvStorage.getInstance().isMmkvEnabled()) {
      SharedPreferences sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.clear();
      editor.apply();
    } else {
      MmkvStorage.getInstance().clear();
    }
  }

  /**
   * Always a SharedPreferences editor, whatever the flag; writes made through it skip MmkvStorage.
   */
  public SharedPreferences.Editor getEditor(String fileName) {
    SharedPreferences sp =
        AppProxy.getInstance()
            .getApplication()
            .getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return sp.edit();
  }

  /**
   * An empty Set counts as a string set; any element that is not a String, including null, makes
   * the result false.
   */
  public final boolean isStringSet(Object object) {
    boolean ret = false;
    if (object == null) return false;

    if (object instanceof Set) {
      Iterator iterator = ((Set) object).iterator();
      while (iterator.hasNext()) {
        Object item = iterator.next();
        if (!(item instanceof String)) return false;
      }
      ret = true;
    }
    return ret;
  }

  public synchronized Serializable readSerializable(String fileName, String key) {
    // Reads through the typed string path with "" as default, so a missing key, or one saved as
    // null, yields an empty string and the method returns null.
    String base64 = getInstance().getStringAtDefault(fileName, key, "");
    Serializable readObj = null;
    if (!TextUtils.isEmpty(base64)) {
      ByteArrayInputStream bais = null;
      ObjectInputStream ois = null;
      try {
        // Decoding or deserialization failures, including a stored string that is not valid
        // Base64, are logged and give a null result instead of throwing.
        bais = new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT));
        ois = new ObjectInputStream(bais);
        readObj = (Serializable) ois.readObject();
      } catch (Exception e) {
        AdapterCore.getLogger().w(TAG, "readSerializable is throw: ", e);
      } finally {
        if (ois != null) {
          try {
            ois.close();
          } catch (IOException e) {
            AdapterCore.getLogger().w(TAG, "readSerializable is throw: ", e);
          }
        }
        if (bais != null) {
          try {
            bais.close();
          } catch (IOException e) {
            AdapterCore.getLogger().w(TAG, "readSerializable is throw: ", e);
          }
        }
      }
    }
    return readObj;
  }

  public synchronized boolean saveSerializable(String fileName, String key, Serializable object) {
    boolean saveRes = true;
    if (null == object) {
      // A null object is stored as "", which readSerializable later treats as absent and returns
      // null for.
      getInstance().commitObject(fileName, key, "");
      return saveRes;
    }

    ObjectOutputStream out = null;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      out = new ObjectOutputStream(baos);
      out.writeObject(object);
      // Flushing before toByteArray pushes the stream's buffered block data into baos; without it
      // the encoded bytes could be cut short.
      out.flush();
      String base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
      // The returned flag becomes false only when serialization or encoding throws; the boolean
      // from commitObject is not read.
      getInstance().commitObject(fileName, key, base64);
    } catch (Exception e) {
      AdapterCore.getLogger().w(TAG, "saveSerializable is throw: ", e);
      saveRes = false;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          AdapterCore.getLogger().w(TAG, "saveSerializable is throw: ", e);
        }
      }
      try {
        baos.close();
      } catch (IOException e) {
        AdapterCore.getLogger().w(TAG, "saveSerializable is throw: ", e);
      }
    }

    return saveRes;
  }

  /**
   * When useMMKV is true this reads SharedPreferences directly; otherwise it reads MmkvStorage, or
   * copies a value found only in SharedPreferences into MmkvStorage.
   */
  public Object getObject(
      String fileName, String key, Object defaultObj, int mode, boolean useMMKV) {
    // The default's class is the only type hint, so a null default returns null without touching
    // either store.
    if (defaultObj == null) return null;

    SharedPreferences sp;
    Object ret = null;
    String typeName = defaultObj.getClass().getSimpleName();
    if (useMMKV) {
      sp =
          AppProxy.getInstance()
              .getApplication()
              .getSharedPreferences(fileName, mode);
      return getFromPreferences(sp, typeName, key, defaultObj);
    } else {
      // For example fileName "settings" and key "theme" give the MmkvStorage key "settings_theme".
      String finalkey = (fileName + "_" + key);
      if (MmkvStorage.getInstance().containsMmkvKey(finalkey)) {
        // MMKV中包含此值
        ret =
            getFromStorage(
                typeName, finalkey, defaultObj);
      } else {
        sp =
            AppProxy.getInstance()
                .getApplication()
                .getSharedPreferences(fileName, mode);
        if (sp.contains(key)) {
          // 从SharedPreferences中取配置
          ret = getFromPreferences(sp, typeName, key, defaultObj);
          // 将值写入MMKV中
          if (storeInStorage(finalkey, typeName, ret)) {
            // 若往MMKV中写入数据成功，从SharedPreferences中删除
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            edit.apply();
          } else {
            AdapterCore.getLogger().e(TAG, "get storeObjectInMMKV error");
          }
        }
      }
    }
    // ret is null when the key is in neither store or the type name has no case, and then the
    // default is returned.
    if (ret != null) {
      return ret;
    }
    return defaultObj;
  }

  /**
   * Returns null for a type name outside the five cases; the casts assume defaultObj's class
   * matches typeName, which holds when getObject derives typeName from that same object.
   */
  public final Object getFromStorage(String typeName, String key, Object defaultObj) {
    Object ret = null;
    switch (typeName) {
      case TYPE_NAME_STRING:
        ret = MmkvStorage.getInstance().getString(key, (String) defaultObj);
        break;
      case TYPE_NAME_INTEGER:
        ret = MmkvStorage.getInstance().getInt(key, (Integer) defaultObj);
        break;
      case TYPE_NAME_BOOLEAN:
        ret = MmkvStorage.getInstance().getBoolean(key, (Boolean) defaultObj);
        break;
      case TYPE_NAME_FLOAT:
        ret = MmkvStorage.getInstance().getFloat(key, (Float) defaultObj);
        break;
      case TYPE_NAME_LONG:
        ret = MmkvStorage.getInstance().getLong(key, (Long) defaultObj);
        break;
      default:
        break;
    }

    return ret;
  }

  /**
   * Same five cases as getFromStorage, read from the given SharedPreferences with the default used
   * for a missing key.
   */
  public final Object getFromPreferences(
      SharedPreferences sp, String typeName, String key, Object defaultObj) {
    Object ret = null;
    switch (typeName) {
      case TYPE_NAME_STRING:
        ret = sp.getString(key, (String) defaultObj);
        break;
      case TYPE_NAME_INTEGER:
        ret = sp.getInt(key, (Integer) defaultObj);
        break;
      case TYPE_NAME_BOOLEAN:
        ret = sp.getBoolean(key, (Boolean) defaultObj);
        break;
      case TYPE_NAME_FLOAT:
        ret = sp.getFloat(key, (Float) defaultObj);
        break;
      case TYPE_NAME_LONG:
        ret = sp.getLong(key, (Long) defaultObj);
        break;
      default:
        break;
    }
    return ret;
  }

  /**
   * Returns false and logs for any other type name; callers use false to keep the
   * SharedPreferences copy during migration.
   */
  public final boolean storeInStorage(String key, String typeName, Object value) {
    boolean ret;
    switch (typeName) {
      case TYPE_NAME_STRING:
        ret = MmkvStorage.getInstance().putString(key, (String) value);
        break;
      case TYPE_NAME_INTEGER:
        ret = MmkvStorage.getInstance().putInt(key, (Integer) value);
        break;
      case TYPE_NAME_BOOLEAN:
        ret = MmkvStorage.getInstance().putBoolean(key, (Boolean) value);
        break;
      case TYPE_NAME_FLOAT:
        ret = MmkvStorage.getInstance().putFloat(key, (Float) value);
        break;
      case TYPE_NAME_LONG:
        ret = MmkvStorage.getInstance().putLong(key, (Long) value);
        break;
      default:
        ret = false;
        AdapterCore.getLogger().w(TAG, "storeObjectInMMKV error type");
        break;
    }
    return ret;
  }
}
