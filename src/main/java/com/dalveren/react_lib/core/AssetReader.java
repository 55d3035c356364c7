/*
 * Reads a text file from the app's assets into one String, returning an empty string for a null
 * context, an empty asset name or an IOException during open or read, which is printed rather than
 * rethrown.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAssetText(Context context, String assetName) {
        if(context == null)
            return "";

        String text = "";
        try {
            if (!TextUtils.isEmpty(assetName)) {
                InputStream inputStream = context.getResources().getAssets().open(assetName);
                StringBuilder content = new StringBuilder();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String tempData;
                try {
                    // readLine drops line terminators, so the lines are joined with no separator:
                    // an asset holding "a\nb" comes back as "ab".
                    while ((tempData = bufferedReader.readLine()) != null) {
                        content.append(tempData);
                    }
                    text = content.toString();
                } finally {
                    // Runs even when a read throws, so the asset stream is released before the
                    // exception reaches the outer catch.
                    inputStream.close();
                    bufferedReader.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }
}
