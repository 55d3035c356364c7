/*
 * Converts HighConfigResp.AuthErrorCodeMap to and from a JSON object by hand, assigning or
 * emitting each of its seven fields directly. Key names are never stored as literals: both read
 * and write get them from NativeCipher.decode on every call, and read matches incoming names first
 * by String hash and then by equality. Six fields are int arrays and one is a
 * BaseConfigResp.ConfigVersionInfo, all parsed and written through adapters fetched from the
 * shared gson field. Keys may arrive in any order, while write always emits them in one fixed
 * order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectAuthErrorCodeMap26b87391bf6855f9052f539d4d86fb28TypeAdapter<T> extends TypeAdapter<T> {


    /**
     * Source of the nested adapters for int[] and ConfigVersionInfo, looked up again on each read
     * and write; because it is public and non-final, replacing it changes the adapters that later
     * calls use.
     */
    public Gson gson;

    public NoReflectAuthErrorCodeMap26b87391bf6855f9052f539d4d86fb28TypeAdapter(Gson gson) {

        this.gson = gson;

    }

    @Override
    public T read(JsonReader in) throws IOException {

        // The reader must sit on an object start: a JSON null here makes beginObject throw
        // IllegalStateException instead of yielding null.
        in.beginObject();
        HighConfigResp.AuthErrorCodeMap mAuthErrorCodeMap = new HighConfigResp.AuthErrorCodeMap();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // dispatch on the key's hash, then confirm against the decoded key name
            switch (keyName.hashCode()) {
                // A hash hit whose text differs breaks out to skipValue, just like an unknown key,
                // so a colliding name never sets a field.
                case 2684:
                    if (keyName.equals(NativeCipher.decode("2125", "uuvvvuuww"))) {
                        mAuthErrorCodeMap.TP = gson.getAdapter(new TypeToken<int[]>() {
                        }).read(in);
                        // continue bypasses skipValue because the array is already consumed;
                        // skipping again would eat into the following entry.
                        continue;
                    }
                    break;
                case 83176:
                    if (keyName.equals(NativeCipher.decode("223A37", "vwvwwvuwu"))) {
                        mAuthErrorCodeMap.TMA = gson.getAdapter(new TypeToken<int[]>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case 2638:
                    if (keyName.equals(NativeCipher.decode("2536", "vwuuvvvuw"))) {
                        mAuthErrorCodeMap.SA = gson.getAdapter(new TypeToken<int[]>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case 2708:
                    if (keyName.equals(NativeCipher.decode("203C", "uuvwuvuvv"))) {
                        mAuthErrorCodeMap.UI = gson.getAdapter(new TypeToken<int[]>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case -1354792126:
                    if (keyName.equals(NativeCipher.decode("15191B111E11", "vvuwwvuvw"))) {
                        mAuthErrorCodeMap.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case 76109:
                    if (keyName.equals(NativeCipher.decode("3A3437", "wvuwvwuvu"))) {
                        mAuthErrorCodeMap.MBB = gson.getAdapter(new TypeToken<int[]>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case 2173:
                    if (keyName.equals(NativeCipher.decode("3237", "vvwvwuwuw"))) {
                        mAuthErrorCodeMap.DA = gson.getAdapter(new TypeToken<int[]>() {
                        }).read(in);
                        continue;
                    }
                    break;
                default:
                    break;
            }
            // Only unknown or colliding keys reach here; skipValue discards the whole value,
            // recursing through nested objects and arrays.
            in.skipValue();

        }
        in.endObject();
        return (T) mAuthErrorCodeMap;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.AuthErrorCodeMap mAuthErrorCodeMap = (HighConfigResp.AuthErrorCodeMap) value;
        out.beginObject();

        // Every field is written in this fixed order, even when null: a null int[] comes out as
        // JSON null through Gson's array adapter.
        out.name(NativeCipher.decode("2325", "wuuwuvwuv"));
        gson.getAdapter(new TypeToken<int[]>() {
        }).write(out, mAuthErrorCodeMap.TP);

        out.name(NativeCipher.decode("213B37", "uvvuuvwww"));
        gson.getAdapter(new TypeToken<int[]>() {
        }).write(out, mAuthErrorCodeMap.TMA);

        out.name(NativeCipher.decode("2437", "wvvvuvvwu"));
        gson.getAdapter(new TypeToken<int[]>() {
        }).write(out, mAuthErrorCodeMap.SA);

        out.name(NativeCipher.decode("203E", "uwwwvvwvu"));
        gson.getAdapter(new TypeToken<int[]>() {
        }).write(out, mAuthErrorCodeMap.UI);

        out.name(NativeCipher.decode("14191B131E12", "wvuuwuvvu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, mAuthErrorCodeMap.config);

        out.name(NativeCipher.decode("3B3734", "vuvuvuuvu"));
        gson.getAdapter(new TypeToken<int[]>() {
        }).write(out, mAuthErrorCodeMap.MBB);

        out.name(NativeCipher.decode("3236", "vwvwvvvvu"));
        gson.getAdapter(new TypeToken<int[]>() {
        }).write(out, mAuthErrorCodeMap.DA);
        out.endObject();
    }

}
