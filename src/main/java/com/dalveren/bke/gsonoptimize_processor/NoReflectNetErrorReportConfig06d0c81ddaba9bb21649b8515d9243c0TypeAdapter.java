/*
 * Converts a HighConfigResp.NetErrorReportConfig to and from a JSON object with two nested
 * members, normalReportConfig and config. read identifies each key by hashCode plus equality with
 * a NativeCipher.decode result. It then passes the value to whichever adapter gson resolves for
 * HighConfigResp.NormalReportConfig or for BaseConfigResp.ConfigVersionInfo. write asks those same
 * adapters to output each member, in a fixed order, under names from NativeCipher.decode.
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

public class NoReflectNetErrorReportConfig06d0c81ddaba9bb21649b8515d9243c0TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Supplies both nested adapters. read and write look them up again on each call rather than
     * keeping them in fields.
     */
    public Gson gson;

    public NoReflectNetErrorReportConfig06d0c81ddaba9bb21649b8515d9243c0TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.NetErrorReportConfig entityA = new HighConfigResp.NetErrorReportConfig();

        while (in.hasNext()) {
            String nextName = in.nextName();
            // Match the hash first, then the decoded field name.
            int index = -1;
            // Any key other than the two confirmed names leaves index at -1, and its value is
            // skipped. This includes a key that shares one of these hashes but has different text.
            switch (nextName.hashCode()) {
                case -1354792126:
                    if (nextName.equals(NativeCipher.decode("151919131C12", "vvwuuuuvv"))) {
                        index = 1;
                    }
                    break;
                case 1815346205:
                    if (nextName.equals(NativeCipher.decode("191807181419241007180501361A1B101C10", "wwuuuuvuw"))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // The nested adapter must consume the entire value so the outer loop resumes
                    // at the next name. What it returns for a JSON null is decided by that
                    // adapter, not here.
                    entityA.normalReportConfig = gson.<HighConfigResp.NormalReportConfig>getAdapter(new TypeToken<HighConfigResp.NormalReportConfig>() {
                    }).read(in);
                    break;
                case 1:
                    entityA.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
       }
         in.endObject();
         return (T) entityA;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.NetErrorReportConfig realValue = (HighConfigResp.NetErrorReportConfig) value;
        out.beginObject();

        // Members are written in this order no matter how they arrived, and null handling for each
        // is left to the nested adapter's write.
        out.name(NativeCipher.decode("1818051B161B271005190503351819131C12", "vwwvwwuuu"));
        gson.<HighConfigResp.NormalReportConfig>getAdapter(new TypeToken<HighConfigResp.NormalReportConfig>() {
        }).write(out, realValue.normalReportConfig);

        out.name(NativeCipher.decode("151918131E10", "vvvuwwuuw"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, realValue.config);

        out.endObject();
    }


}
