/*
 * Reads the id through a content provider query. isSupported checks that PackageManager resolves a
 * provider for a given authority. requestId queries a URI, takes a named string column from the
 * first row, and reports either that value or an error. The cursor is closed in finally whatever
 * the outcome.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceid.IdCallback;
import com.dalveren.shpssdk.deviceinfo.SdkLog;
import com.dalveren.shpssdk.io.IoUtils;

public class ProviderQueryIdSupplier extends BaseIdProvider {

    public ProviderQueryIdSupplier(Context context) {
        super(context);
    }

    /**
     * Returns null for a null or closed cursor, and also when the column is absent, since
     * getColumnIndex then gives -1.
     */
    private String readStringColumn(Cursor cursor) {
        String result = null;
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(XorHexCodec.decodeXor("00141B0012", "vuwuwwvvu"));
            if (columnIndex >= 0) {
                result = cursor.getString(columnIndex);
            }
        }
        return result;
    }

    @Override
    public boolean isSupported() {
        try {
            PackageManager pm = context.getPackageManager();
            // resolveContentProvider returns null when no provider claims the authority, which
            // maps to unsupported. A null PackageManager gives the same result.
            ProviderInfo providerInfo = null != pm ? pm.resolveContentProvider(XorHexCodec.decodeXor("161818581B101E0C025B11190F1B1059190710191C1205111C", "uwuvvuwvw"), 0) : null;
            return providerInfo != null;
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            th.printStackTrace();
        }
        return false;
    }

    @Override
    public void requestId(IdCallback callback) {
        if (null == callback || null == context) {
            return;
        }

        if (!isSupported()) {
            callback.reportError(false, null);
            return;
        }

        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(XorHexCodec.decodeXor("15191802101B014C5A5915191B5B18101F0F0358101A0C1810581A0613181F1106111D5A", "vvvvuuuvu"));
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, null, null, new String[]{XorHexCodec.decodeXor("18141E12", "wuwvwvvuw")}, null);
            String id = readStringColumn(cursor);
            // A null and an empty value both count as failure, reported with the support flag true
            // because the provider did resolve.
            if (TextUtils.isEmpty(id)) {
                callback.reportError(true, XorHexCodec.decodeXor("131807020C", "vuwvuvuww"));
            } else {
                callback.reportId(id);
            }
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            callback.reportError(true, th.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }
}
