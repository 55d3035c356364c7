/*
 * Loads event definitions from a bundled JSON asset whose top-level keys are event names. The
 * constructor reads the whole asset once into eventsJson. loadEvent then parses that text on each
 * call and uses Gson to map the object under the requested name into an UpLoadEventEntity.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.sztrackingkit.entity.UpLoadEventEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class ChatbotEventLoader {

    public static final String FILE_NAME = "chatbot-events.json";

    public final String eventsJson;

    public ChatbotEventLoader(Context context) {
        eventsJson = readAssetFile(context, FILE_NAME);
    }

    public UpLoadEventEntity loadEvent(String eventName) {
        UpLoadEventEntity result = null;
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventsJson)) {
            try {
                final JSONObject eventsObj = new JSONObject(eventsJson);
                result = new Gson().fromJson(eventsObj.getJSONObject(eventName).toString(), UpLoadEventEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never returns null: an empty name, empty asset text, missing key or parse failure all
        // give a new default entity.
        return result == null ? new UpLoadEventEntity() : result;
    }

    public final String readAssetFile(Context context, String fileName) {
        String result = "";
        if (context == null || TextUtils.isEmpty(fileName)) {
            return result;
        }

        try {
            InputStream inputStream = context.getResources().getAssets().open(fileName);
            StringBuilder str = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine strips line terminators, so lines are joined with no separator; a missing
            // asset or read error leaves the result empty.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }
            result = str.toString();

            inputStream.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
