/*
 * Reads an identifier from a content provider row instead of the Binder path of the base class.
 * isSupported reads a system property by reflection and compares it with one expected value.
 * requestId queries a fixed URI and takes one named column from the first row.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.io.IoUtils;
import com.dalveren.shpssdk.deviceinfo.ErrorReporter;
import com.dalveren.shpssdk.deviceid.IdCallback;

import java.lang.reflect.Method;

public class ContentIdProvider extends BaseIdProvider{
    public ContentIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        String key = callReflective(XorHexCodec.decodeXor("071207041C04015B040E045B1E11121B011E111E10051C135B060207071A05011211", "wwuwuwuuw"), XorHexCodec.decodeXor("45", "uuuuvvuwu"));
        return TextUtils.equals(key, XorHexCodec.decodeXor("47", "vuwwuwvuw"));
    }

    /**
     * Calls a static get(String, String) on a class loaded by name; if the class, the method or
     * the call fails, the error is logged and defaultValue comes back.
     */
    private String callReflective(String key, String defaultValue) {
        try {
            Class clazz = Class.forName(XorHexCodec.decodeXor("17181305191E135B1A0558240E05031218250419071204031E1006", "vvwwvwwuu"));
            Method getMethod = clazz.getMethod(XorHexCodec.decodeXor("101203", "wwwvuuuww"), String.class, String.class);
            // The receiver argument is ignored for a static method, so passing the Class object
            // works.
            return (String) getMethod.invoke(clazz, key, defaultValue);
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public void requestId(IdCallback callback) {
        if (callback == null || context == null) return;
        if (!isSupported()) {
            callback.reportError(false, null);
            return;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(XorHexCodec.decodeXor("14191B02131B034D5858151A1B58031E011859001805583C13270518001C121307583E131218011F101C12053E13593A373F31", "wvuvvuwww")), null, null, null, null);
            // If the cursor is null or empty, neither reportId nor reportError is called.
            if (cursor != null && cursor.moveToNext()) {
                // getColumnIndex returns -1 when the column is absent; anything getString then
                // throws is caught below and reported.
                String id = cursor.getString(cursor.getColumnIndex(XorHexCodec.decodeXor("03161A0212", "uwvwwvuuv")));
                if (TextUtils.isEmpty(id)) {
                    callback.reportError(true, XorHexCodec.decodeXor("121B05020C", "wvuvuuvvw"));
                } else {
                    callback.reportId(id);
                }
            }
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
            callback.reportError(true, throwable.toString());
        } finally {
            // Closing in finally releases the cursor whether the query succeeded, found nothing or
            // threw.
            IoUtils.closeQuietly(cursor);
        }
    }
}
