/*
 * Reads and writes a HighConfigResp.BankingHomePagePreloadConfig as a JSON object with two
 * booleans and a nested ConfigVersionInfo, without reflection. read resolves each member name by
 * hash and a NativeCipher-decoded comparison, then fills the matching field. Values for the nested
 * member come from the adapter Gson supplies through the gson field. write outputs the three
 * members in a fixed order, and null becomes JSON null.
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

public class NoReflectBankingHomePagePreloadConfige8fd54e9340d916f8dccfffbab5fc7cfTypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectBankingHomePagePreloadConfige8fd54e9340d916f8dccfffbab5fc7cfTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingHomePagePreloadConfig result = new HighConfigResp.BankingHomePagePreloadConfig();
        while (in.hasNext()) {
            String _json_name = in.nextName();
            // Field names are stored encoded: match the hash first, then the decoded name.
            int field = -1;
            // Names with an unknown hash, or a matching hash but different text, keep field at -1
            // and are skipped.
            switch (_json_name.hashCode()) {
                case 1794247883:
                    if (_json_name.equals(NativeCipher.decode("05101913120432191615191213", "wuwwwvwww"))) {
                        field = 0;
                    }
                    break;
                case -1609594047:
                    if (_json_name.equals(NativeCipher.decode("10181714191213", "uvvvuwwvu"))) {
                        field = 1;
                    }
                    break;
                case -1354792126:
                    if (_json_name.equals(NativeCipher.decode("161A18101F11", "uuvvvvvvv"))) {
                        field = 2;
                    }
                    break;
                default:
                    break;
            }
            // The indices only connect this switch to the one above, which is why the cases can
            // appear as 0, 2, 1.
            switch (field) {

                case 0:
                    // nextBoolean throws IllegalStateException if the value is not a JSON boolean,
                    // so a quoted "true" is rejected here.
                    result.renderEnabled = in.nextBoolean();
                    break;

                case 2:
                    // The nested value is parsed entirely by Gson's ConfigVersionInfo adapter,
                    // which is fetched through the shared gson field.
                    result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;

                case 1:
                    result.enabled = in.nextBoolean();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // This unchecked cast relies on the adapter being used only for
        // BankingHomePagePreloadConfig.
        return (T) result;
    }

    @SuppressWarnings("ALL")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any value of another type throws ClassCastException here.
        HighConfigResp.BankingHomePagePreloadConfig data = (HighConfigResp.BankingHomePagePreloadConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("071319131205321916171A1213", "uvwwwwwww")).value(data.renderEnabled);
        out.name(NativeCipher.decode("13191714191211", "vwvvuwuvu")).value(data.enabled);
        // Only the name is written here; the following adapter call writes its value.
        out.name(NativeCipher.decode("151818101E11", "vwvvwvwuu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);

        out.endObject();
    }
}
