/*
 * Converts a HighConfigResp.BankingLiveChatConfig between its object form and a JSON object with a
 * nested ConfigVersionInfo and one boolean, without reflection. read recognizes member names by
 * hash and then by comparison with a NativeCipher-decoded name, and fills the matching field. The
 * nested value is handed to the adapter Gson supplies via the gson field. write emits the nested
 * object first and the boolean second.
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

public class NoReflectBankingLiveChatConfig61cb368bba5cea78620106bc7f5546f2TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectBankingLiveChatConfig61cb368bba5cea78620106bc7f5546f2TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingLiveChatConfig result = new HighConfigResp.BankingLiveChatConfig();
        while (in.hasNext()) {
            String _json_name = in.nextName();
            // Field names are stored encoded: match the hash first, then the decoded name.
            int field = -1;
            // The hash is only a prefilter; an equal hash with different text still leaves field
            // at -1, and the value is skipped.
            switch (_json_name.hashCode()) {
                case 1371205870:
                    if (_json_name.equals(NativeCipher.decode("1B10002A1B1F01122A161D16012813191617191013", "uuwuwvwwu"))) {
                        field = 1;
                    }
                    break;
                case -1354792126:
                    if (_json_name.equals(NativeCipher.decode("161A19131E12", "uuwuwuwuv"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {

                case 0:
                    // The nested ConfigVersionInfo adapter consumes the whole value, so the loop
                    // resumes at the next member name.
                    result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;

                case 1:
                    // A value that is not a JSON boolean throws IllegalStateException and ends the
                    // read.
                    result.newLiveChatEnabled = in.nextBoolean();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The unchecked cast requires this adapter to be used only for BankingLiveChatConfig.
        return (T) result;
    }

    @SuppressWarnings("ALL")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value is emitted as JSON null rather than as an object.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingLiveChatConfig data = (HighConfigResp.BankingLiveChatConfig) value;
        out.beginObject();

        // The nested value is written by the adapter call on the following statement, not by this
        // line.
        out.name(NativeCipher.decode("151918111C10", "vvvwuwvuw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);
        out.name(NativeCipher.decode("1810012A1B1F00102A151D170128131814171A1012", "vuvuwvvuu")).value(data.newLiveChatEnabled);

        out.endObject();
    }
}
