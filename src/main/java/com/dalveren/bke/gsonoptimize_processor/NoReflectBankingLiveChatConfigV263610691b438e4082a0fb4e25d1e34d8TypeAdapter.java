/*
 * Reads and writes a HighConfigResp.BankingLiveChatConfigV2 as a JSON object holding one boolean
 * and a nested ConfigVersionInfo, without reflection. read uses a hash switch plus a comparison
 * with a NativeCipher-decoded name to pick a field index, then stores the value. The nested value
 * is delegated to the adapter Gson provides through the gson field. write outputs the boolean
 * first and the nested object second, and null becomes JSON null.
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

public class NoReflectBankingLiveChatConfigV263610691b438e4082a0fb4e25d1e34d8TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectBankingLiveChatConfigV263610691b438e4082a0fb4e25d1e34d8TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingLiveChatConfigV2 result = new HighConfigResp.BankingLiveChatConfigV2();
        while (in.hasNext()) {
            String _json_name = in.nextName();
            // Field names are stored encoded: match the hash first, then the decoded name.
            int field = -1;
            // Member names that fail either the hash or the text check stay at index -1 and are
            // skipped.
            switch (_json_name.hashCode()) {
                case 1236576755:
                    if (_json_name.equals(NativeCipher.decode("12181714191329041B2805121D", "wvvvuvvvu"))) {
                        field = 0;
                    }
                    break;
                case -1354792126:
                    if (_json_name.equals(NativeCipher.decode("141819111C10", "wwwwuwwuw"))) {
                        field = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {

                case 0:
                    // Only a JSON boolean is accepted here; a number or string throws
                    // IllegalStateException.
                    result.enableRnSdk = in.nextBoolean();
                    break;

                case 1:
                    // The nested adapter reads the full sub-object and leaves the reader at the
                    // next name.
                    result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Members absent from the input keep the defaults of the new object, and this cast is
        // unchecked.
        return (T) result;
    }

    @SuppressWarnings("ALL")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Null is written as JSON null. Any other value must be a BankingLiveChatConfigV2 or the
        // cast below throws ClassCastException.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingLiveChatConfigV2 data = (HighConfigResp.BankingLiveChatConfigV2) value;
        out.beginObject();

        out.name(NativeCipher.decode("131B141419122907192906111D", "vuuvuwvuw")).value(data.enableRnSdk);
        // This line writes only the member name; the nested adapter on the next statement writes
        // its value.
        out.name(NativeCipher.decode("161819131E12", "uwwuwuwvv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);

        out.endObject();
    }
}
