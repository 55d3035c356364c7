package com.dalveren.bke.lib.storage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The app's cross-process store, reached through {@link ContentProvider#call} by
 * StorageProviderHelper: each method name reads or writes one setting and answers under
 * "&lt;method&gt;_result". Values live in one SharedPreferences file of the provider's process.
 */
public class BkeStorageProvider extends ContentProvider {

    public static final String TAG = "BkeStorageProvider";
    public static final String SP_NAME = "bke_storage_provider";

    public static Uri getCallUri() {
        return Uri.parse("content://" + AppProxy.getInstance().getContext().getPackageName() + ".BkeStorageProvider");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences sp() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public synchronized Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        SharedPreferences sp = sp();
        SharedPreferences.Editor editor = sp.edit();
        Bundle result = new Bundle();
        String key = method + "_result";
        switch (method) {
            case "get_enable_touch_id_fun":
                result.putBoolean(key, sp.getBoolean("enable_touch_id_fun", false));
                break;
            case "set_enable_touch_id_fun":
                result.putBoolean(key, editor.putBoolean("enable_touch_id_fun", extras != null && extras.getBoolean("enable")).commit());
                break;
            case "get_enable_phone_rule_check":
                result.putBoolean(key, sp.getBoolean("enable_phone_rule_check", false));
                break;
            case "set_enable_phone_rule_check":
                result.putBoolean(key, editor.putBoolean("enable_phone_rule_check", extras != null && extras.getBoolean("enable")).commit());
                break;
            case "set_first_notloggged":
                // Answers whether this is the first time, and marks it as seen.
                result.putBoolean(key, sp.getBoolean("first_notlogged", true));
                editor.putBoolean("first_notlogged", false).commit();
                break;
            case "is_first_notloggged":
                result.putBoolean(key, sp.getBoolean("first_notlogged", true));
                break;
            case "set_first_open":
                result.putBoolean(key, sp.getBoolean("first_open", true));
                editor.putBoolean("first_open", false).commit();
                break;
            case "get_first_open":
                result.putBoolean(key, sp.getBoolean("first_open", true));
                break;
            case "bind_phone_with_uid":
                result.putBoolean(key, editor.putString("phone_" + arg, extras == null ? null : extras.getString("uid")).commit());
                break;
            case "get_uid_with_phone":
                result.putString("uid", sp.getString("phone_" + arg, ""));
                break;
            case "delete_soft_token_seed":
                result.putBoolean(key, editor.remove("seed_" + arg).commit());
                break;
            case "get_soft_token_seed":
                result.putString(key, sp.getString("seed_" + arg, ""));
                break;
            case "set_soft_token_seed":
                result.putBoolean(key, editor.putString("seed_" + arg, extras == null ? null : extras.getString("seed")).commit());
                break;
            case "delete_soft_token_seed_key":
                result.putBoolean(key, editor.remove("seed_key").commit());
                break;
            case "get_soft_token_seed_key":
                result.putString(key, sp.getString("seed_key", ""));
                break;
            case "set_soft_token_seed_key":
                result.putBoolean(key, editor.putString("seed_key", arg).commit());
                break;
            case "clear_soft_token_key":
                for (String k : sp.getAll().keySet()) {
                    if (k.startsWith("seed_")) {
                        editor.remove(k);
                    }
                }
                result.putBoolean(key, editor.commit());
                break;
            case "get_cy_code":
                result.putString(key, sp.getString("cy_code", arg));
                break;
            case "set_cy_code":
                result.putBoolean(key, editor.putString("cy_code", arg).commit());
                break;
            case "set_app_info":
                result.putBoolean(key, editor.putString("app_info_" + arg, extras == null ? null : extras.getString("info")).commit());
                break;
            case "get_app_info":
                result.putString(key, sp.getString("app_info_" + arg, ""));
                break;
            case "get_host_url":
                result.putString(key, sp.getString("host_url", ""));
                break;
            case "set_host_url":
                result.putBoolean(key, editor.putString("host_url", arg).commit());
                break;
            case "get_user_info":
                result.putSerializable(key, readSerializable(sp, "user_info"));
                break;
            case "save_user_info":
                result.putBoolean(key, writeSerializable(editor, "user_info", extras == null ? null : extras.getSerializable("user_info")));
                break;
            case "get_device_id": {
                String deviceId = sp.getString("device_id", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    editor.putString("device_id", deviceId).commit();
                }
                result.putString(key, deviceId);
                break;
            }
            case "get_device_type":
                result.putString(key, Build.MODEL);
                break;
            case "get_crash_count":
                result.putInt(key, sp.getInt("crash_count", 0));
                break;
            case "set_crash_count":
                result.putBoolean(key, editor.putInt("crash_count", extras == null ? 0 : extras.getInt("count")).commit());
                break;
            case "set_hermes_status":
                result.putBoolean(key, editor.putBoolean("hermes_status", extras == null || extras.getBoolean("set_hermes_status", true)).commit());
                break;
            case "get_hermes_status":
                result.putBoolean(key, sp.getBoolean("hermes_status", true));
                break;
            case "set_report_crash":
                result.putBoolean(key, addTime(sp, editor, "report_crash", extras == null ? 0L : extras.getLong("time")));
                break;
            case "clean_report_crash":
                result.putBoolean(key, editor.remove("report_crash").commit());
                break;
            case "get_report_crash":
                result.putSerializable(key, readSerializable(sp, "report_crash"));
                break;
            case "add_net_error":
                result.putBoolean(key, addTime(sp, editor, "net_error_" + scene(extras), extras == null ? 0L : extras.getLong("time")));
                break;
            case "get_net_error":
                result.putSerializable(key, readSerializable(sp, "net_error_" + scene(extras)));
                break;
            case "clean_net_error":
                result.putBoolean(key, editor.remove("net_error_" + scene(extras)).commit());
                break;
            case "get_bio_map":
                result.putString(key, sp.getString("bio_" + arg, null));
                break;
            case "save_bio_map":
                result.putBoolean("set_bio_map_result", editor.putString("bio_" + arg, extras == null ? null : extras.getString("bio")).commit());
                break;
            default:
                AdapterCore.getLogger().w(TAG, "unknown method " + method);
                return null;
        }
        return result;
    }

    private static String scene(Bundle extras) {
        return extras == null ? null : extras.getString("scene");
    }

    @SuppressWarnings("unchecked")
    private static boolean addTime(SharedPreferences sp, SharedPreferences.Editor editor, String name, long time) {
        Serializable old = readSerializable(sp, name);
        ArrayList<Long> times = old instanceof ArrayList ? (ArrayList<Long>) old : new ArrayList<>();
        times.add(time);
        return writeSerializable(editor, name, times);
    }

    private static Serializable readSerializable(SharedPreferences sp, String name) {
        String encoded = sp.getString(name, null);
        if (encoded == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            AdapterCore.getLogger().w(TAG, "read " + name + " failed", e);
            return null;
        }
    }

    private static boolean writeSerializable(SharedPreferences.Editor editor, String name, Serializable value) {
        if (value == null) {
            return editor.remove(name).commit();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            AdapterCore.getLogger().w(TAG, "write " + name + " failed", e);
            return false;
        }
        return editor.putString(name, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
