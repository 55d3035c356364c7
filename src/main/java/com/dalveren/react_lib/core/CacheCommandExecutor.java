/*
 * Applies a CacheCommand to one of two key-value stores: type 0 goes to an MMKV instance, type 2
 * to a preferences file, and any other type or a null command is ignored. Both paths have the same
 * shape: write each item after converting its value by valueType, then remove each listed key, or
 * wipe the whole store when the command is a clear with no items and no keys. Every key passes
 * through resolveKey first, so keys carrying either of two marker substrings get the current user
 * id and environment name filled in.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class CacheCommandExecutor implements ExecutorCmdHandler.CommandHandler {
    public static final String DECODED_VALUE = StringDecoder.applyKey("3516161E13351A1B1A1719113F18021004111714103F1B0619", "vwuvvvuvw");

    @Override
    public void handle(CacheCommand command) {
        if (command == null) {
            return;
        }
        int i = command.type;
        if (i != 0) {
            if (i != 2) {
                return;
            }
            applyToCache(command);
            return;
        }
        applyToMmkv(command);
    }

    /**
     * Uses the MMKV instance named by mmapId, falling back to the default instance when mmapId is
     * null or empty.
     */
    public final void applyToMmkv(CacheCommand command) {
        MMKV mmkv;
        if (!TextUtils.isEmpty(command.mmapId)) {
            mmkv = StorageManager2.getInstance().getMmkv(command.mmapId);
        } else {
            mmkv = StorageManager2.getInstance().getDefaultMmkv();
        }
        // a clear command without items and keys wipes the whole store
        if (!command.clear || ((command.items != null && command.items.size() > 0) || (command.keys != null && command.keys.size() > 0))) {
            if (command.items != null) {
                // All items share one try block, so a bad value, such as type 1 with the string
                // "abc", logs the error and skips that item and every item after it; the key
                // removal below still runs.
                try {
                    for (CacheCommand.Entry item : command.items) {
                        String name = resolveKey(item.key);
                        Object v2 = item.value;
                        // Types 0 and 1 both store an int, 2 a float, 3 a long, 4 a boolean and 5
                        // a string. A String value is parsed, any other value is cast, and unknown
                        // types store nothing.
                        switch (item.valueType) {
                            case 0:
                            case 1:
                                if (v2 instanceof String) {
                                    mmkv.putInt(name, Integer.parseInt((String) v2));
                                } else {
                                    mmkv.putInt(name, (Integer) v2);
                                }
                                break;
                            case 2:
                                if (v2 instanceof String) {
                                    mmkv.putFloat(name, Float.parseFloat((String) v2));
                                } else {
                                    mmkv.putFloat(name, (Float) v2);
                                }
                                break;
                            case 3:
                                if (v2 instanceof String) {
                                    mmkv.putLong(name, Long.parseLong((String) v2));
                                } else {
                                    mmkv.putLong(name, (Long) v2);
                                }
                                break;
                            case 4:
                                if (v2 instanceof String) {
                                    // Boolean.parseBoolean yields true only for "true" in any
                                    // letter case, so "yes" or "1" store false.
                                    mmkv.putBoolean(name, Boolean.parseBoolean((String) v2));
                                } else {
                                    mmkv.putBoolean(name, (Boolean) v2);
                                }
                                break;
                            case 5:
                                mmkv.putString(name, (String) v2);
                                break;
                        }
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("CacheCommandInterfaceImpl", "cache execute", e);
                }
            }
            if (command.keys != null) {
                // Removal runs after the writes, so a key that is both written and listed here
                // ends up absent.
                for (String key : command.keys) {
                    mmkv.remove(resolveKey(key));
                }
            }
            return;
        }
        mmkv.clear();
    }

    /**
     * Writes to the preferences file named by mmapId, or to a default name produced by
     * StringDecoder.applyKey when mmapId is null or empty.
     */
    public final void applyToCache(CacheCommand command) {
        String fileName = StringDecoder.applyKey("13131017001B012A050729101F1912", "wvvvuwuuv");
        if (!TextUtils.isEmpty(command.mmapId)) {
            fileName = command.mmapId;
        }
        if (!command.clear || ((command.items != null && command.items.size() > 0) || (command.keys != null && command.keys.size() > 0))) {
            // There is no try block on this path: a string that fails to parse propagates out of
            // handle, leaving the earlier items already written.
            if (command.items != null) {
                for (CacheCommand.Entry item : command.items) {
                    Object v = item.value;
                    // String values are parsed to the boxed type for valueType; other values, type
                    // 5 and unknown types pass through unchanged, and putObject receives every
                    // item whatever its type.
                    switch (item.valueType) {
                        case 0:
                        case 1:
                            if (v instanceof String) {
                                v = Integer.valueOf(Integer.parseInt((String) v));
                                break;
                            } else {
                                break;
                            }
                        case 2:
                            if (v instanceof String) {
                                v = Float.valueOf(Float.parseFloat((String) v));
                                break;
                            } else {
                                break;
                            }
                        case 3:
                            if (v instanceof String) {
                                v = Long.valueOf(Long.parseLong((String) v));
                                break;
                            } else {
                                break;
                            }
                        case 4:
                            if (v instanceof String) {
                                v = Boolean.valueOf(Boolean.parseBoolean((String) v));
                                break;
                            } else {
                                break;
                            }
                    }
                    PreferencesUtils.getInstance().putObject(fileName, resolveKey(item.key), v);
                }
            }
            if (command.keys != null) {
                for (String key : command.keys) {
                    PreferencesUtils.getInstance().removeAt(fileName, resolveKey(key));
                }
            }
            return;
        }
        PreferencesUtils.getInstance().clear(fileName);
    }

    /**
     * Null or empty keys are returned unchanged, and so is any key containing neither of the two
     * marker substrings, so the user and environment lookups only happen for marked keys.
     */
    public final String resolveKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        if (!key.contains(StringDecoder.applyKey("54001E11", "wuwuuvuvw")) && !key.contains(StringDecoder.applyKey("56131900", "uvwvwvwwu"))) {
            return key;
        }
        String userId = AdapterCore.getUserHandler().getUserId();
        // Replaces one substring with the current user id and another with the name of the current
        // environment type; String.replace substitutes every occurrence of each.
        return key.replace(StringDecoder.applyKey("54001E13", "wuwwvuuuu"), userId).replace(StringDecoder.applyKey("56121801", "uwvwvwwww"), AdapterCore.getAppEnvHandler().getEnvName(AdapterCore.getAppEnvHandler().getEnvType()));
    }
}
