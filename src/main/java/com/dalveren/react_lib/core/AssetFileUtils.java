/*
 * Reads a whole text asset into one string, and returns null when the asset is missing from the
 * root asset folder or reading fails.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileUtils {

    public static final String TAG = "AssetFileUtils";

    public static String readAssetText(Context context, String fileName) {
        // The asset is opened before the existence check, so a missing name throws here and
        // reaches the catch block, which logs a warning.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
              BufferedReader bufReader = new BufferedReader(inputReader)) {

            boolean isFile = false;

            // Only the root of the assets is listed, so a name with a folder path such as
            // "a/b.txt" never matches and yields null.
            String[] fileSystem = context.getResources().getAssets().list("");
            for (int i = 0; i < fileSystem.length; i++) {
                if (fileName.equals(fileSystem[i])) {
                    isFile = true;
                    break;
                }
            }

            if (!isFile) {
                return null;
            }

            String line;
            StringBuilder strBuf = new StringBuilder();

            // readLine drops line terminators, so "a\nb" comes back as "ab".
            while ((line = bufReader.readLine()) != null) {
                strBuf.append(line);
            }

            return strBuf.toString();

        } catch (IOException e) {
            AdapterCore.getLogHandler().warn(TAG, "getFromAssets is throw:", e);
        }
        return null;
    }

}
