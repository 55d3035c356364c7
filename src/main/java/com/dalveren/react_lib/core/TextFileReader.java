/*
 * Reads a whole asset or file into a UTF-8 string, one byte at a time, then replaces literal
 * escape text with real newlines.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextFileReader {


    /**
     * An empty or null name returns "" without touching assets. An IOException, such as a missing
     * asset, prints a stack trace and returns null. Both streams are closed quietly in finally,
     * even if they were never opened.
     */
    public static String readAsset(Context context, String file){
        if(TextUtils.isEmpty(file)){
            return "";
        }
        String result = null;
        InputStream is = null;
        ByteArrayOutputStream os = null;
        try{
            is = context.getResources().getAssets().open(file);
            os = new ByteArrayOutputStream();
            int b;
            while ((b=is.read())!=-1){
                os.write(b);
            }
            byte[] data = os.toByteArray();
            result = new String(data,"UTF-8");
            // The pattern is the four characters backslash, r, backslash, n, not a real CR LF
            // pair. Real line breaks are left as they are.
            result = result.replace("\\r\\n","\n");
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(is);
        }
        return result;
    }

    /**
     * An empty path or a file that does not exist returns "". A read failure returns null, as in
     * readAsset.
     */
    public static String readFile(Context context, String fileDir){
        if(TextUtils.isEmpty(fileDir)){
            return "";
        }
        File file = new File(fileDir);
        if(!file.exists()){
            return "";
        }
        String result = null;
        InputStream is = null;
        ByteArrayOutputStream os = null;
        try{
            is = new FileInputStream(file);
            os = new ByteArrayOutputStream();
            int b;
            while ((b=is.read())!=-1){
                os.write(b);
            }
            byte[] data = os.toByteArray();
            result = new String(data,"UTF-8");
            result = result.replace("\\r\\n","\n");
            // This runs after the first replace, so literal "\r\n\n" text in the file first
            // becomes a newline followed by literal "\n", which is then left in place.
            result = result.replace("\\n\\n","\n");
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(is);
        }
        return result;
    }


}
