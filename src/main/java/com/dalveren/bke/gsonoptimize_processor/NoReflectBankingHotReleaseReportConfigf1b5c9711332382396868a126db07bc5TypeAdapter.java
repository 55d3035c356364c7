/*
 * Serializes a HighConfigResp.BankingHotReleaseReportConfig to and from JSON without reflection,
 * covering one boolean and one nested ConfigVersionInfo. read maps each member name through a hash
 * switch and a NativeCipher-decoded comparison to an index, then stores the value. The nested
 * value goes through the adapter Gson supplies via the gson field. write emits the boolean first
 * and the nested object second.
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

public class NoReflectBankingHotReleaseReportConfigf1b5c9711332382396868a126db07bc5TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectBankingHotReleaseReportConfigf1b5c9711332382396868a126db07bc5TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingHotReleaseReportConfig result = new HighConfigResp.BankingHotReleaseReportConfig();
        while (in.hasNext()) {
            String _json_name = in.nextName();
            // Field names are stored encoded: match the hash first, then the decoded name.
            int field = -1;
            // When the hash or the decoded comparison fails, field stays -1 and the value is
            // skipped rather than rejected.
            switch (_json_name.hashCode()) {
                case -1143190802:
                    if (_json_name.equals(NativeCipher.decode("05120618050128121916151A12", "wwvwwuwww"))) {
                        field = 0;
                    }
                    break;
                case -1354792126:
                    if (_json_name.equals(NativeCipher.decode("161A19131E11", "uuwuwvvvv"))) {
                        field = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {

                case 1:
                    // The nested adapter reads the complete sub-object and leaves the reader at
                    // the next member.
                    result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;

                case 0:
                    // A non-boolean token here throws IllegalStateException and aborts the whole
                    // read.
                    result.hotReleaseReportEnable = in.nextBoolean();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Members missing from the input keep the defaults of the newly constructed object.
        return (T) result;
    }

    @SuppressWarnings("ALL")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value produces JSON null, not an object with empty members.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingHotReleaseReportConfig data = (HighConfigResp.BankingHotReleaseReportConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("0413051804022A121917141912", "vvuwvvuww")).value(data.hotReleaseReportEnable);
        // This call writes only the member name; its value must follow immediately from the nested
        // adapter.
        out.name(NativeCipher.decode("14191B131C12", "wvuuuuwwu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);

        out.endObject();
    }
}
