/*
 * Loads a JSON asset of media event definitions into a static object and turns named entries into
 * SSZMediaTrackEventEntity instances. getInstance lazily builds one cached instance from the
 * application context, and its constructor runs loadEvents. getEvent then reads the shared static
 * events object. Lookup and parse failures are only logged, and getEvent falls back to a new empty
 * entity, so it does not return null.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.external.SSZMediaTrackEventEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaSdkEventRegistry {

    public static final String TAG = "media sdk";

    /**
     * Static, so it is shared by every instance. It stays null if the first load fails, and
     * getEvent treats that case as having no events.
     */
    public static JSONObject events;

    public static MediaSdkEventRegistry instance;


    public MediaSdkEventRegistry(Context context) {
        loadEvents(context);
    }

    public static MediaSdkEventRegistry getInstance(Context context){
        if(instance == null){
            // Passing the application context means the cached instance keeps no reference to an
            // Activity.
            instance = new MediaSdkEventRegistry(context.getApplicationContext());
        }
        return instance;
    }

    public SSZMediaTrackEventEntity getEvent(String key){
        SSZMediaTrackEventEntity event = null;

        if(!MediaUtils4.isNullOrEmptyString(key) && events != null){
            try{
                // getJSONObject throws JSONException when the key is absent or does not map to an
                // object. That exception is logged and leads to the empty fallback below.
                event = JsonUtils.fromJson(events.getJSONObject(key).toString(), SSZMediaTrackEventEntity.class);
            } catch (JSONException e){
                MessageLog.logDebug(TAG, e.toString());
            }
        }

        if(event == null){
            event = new SSZMediaTrackEventEntity();
        }

        return event;
    }

    public final void loadEvents(Context context){

        InputStream file = null;

        try{
            file = context.getResources().getAssets().open("media-sdk-events.json");

            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(file));
            String line;

            // Lines are joined without newline characters. This leaves valid JSON valid, because
            // JSON strings cannot contain raw newlines.
            while ( (line = bufferedReader.readLine()) != null){
                stringBuilder.append(line);
            }

            events = new JSONObject(stringBuilder.toString());
        } catch (IOException e){
            MessageLog.logDebug(TAG, e.toString());
        } catch (JSONException e){
            MessageLog.logDebug(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(file);
        }

    }
}
