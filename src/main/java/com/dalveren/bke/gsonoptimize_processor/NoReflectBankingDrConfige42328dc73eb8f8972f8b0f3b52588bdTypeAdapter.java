/*
 * Maps HighConfigResp.BankingDrConfig to and from a JSON object with a boolean
 * newestPackageEnabled, an int newestPackageBuildNumber, a string newestPackageLink and a
 * ConfigVersionInfo. The three scalar fields are read and written directly on the stream, while
 * config is delegated to the adapter fetched from gson. Read returns null for JSON null and
 * accepts keys in any order; write emits all four keys in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingDrConfige42328dc73eb8f8972f8b0f3b52588bdTypeAdapter<T> extends TypeAdapter<T> {


    public Gson gson;

    public NoReflectBankingDrConfige42328dc73eb8f8972f8b0f3b52588bdTypeAdapter(Gson gson) {

        this.gson = gson;

    }

    @Override
    public T read(JsonReader in) throws IOException {

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        HighConfigResp.BankingDrConfig mBankingDrConfig = new HighConfigResp.BankingDrConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // dispatch on the key's hash, then confirm against the decoded key name
            switch (keyName.hashCode()) {
                case -559184401:
                    if (keyName.equals(NativeCipher.decode("1B1300130401290717161D1611122A131917171A1212", "uvwvwuvwv"))) {
                        // Accepts only the literals true or false; any other token throws
                        // IllegalStateException.
                        mBankingDrConfig.newestPackageEnabled = in.nextBoolean();
                        continue;
                    }
                    break;
                case -848866384:
                    if (keyName.equals(NativeCipher.decode("191201130602290714141C1711102914021C1B1329151A1213", "wwvvuvvwu"))) {
                        // nextInt accepts 1024 or "1024" but throws NumberFormatException for 10.5
                        // or for values beyond int range.
                        mBankingDrConfig.newestPackageBuildNumber = in.nextInt();
                        continue;
                    }
                    break;
                case -1354792126:
                    if (keyName.equals(NativeCipher.decode("141819101C10", "wwwvuwwuw"))) {
                        mBankingDrConfig.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case 856843276:
                    if (keyName.equals(NativeCipher.decode("191202100401290717141C1412122A1A1E181C", "wwuuwuvwv"))) {
                        // nextString also takes numbers as text, so 42 becomes "42", but a JSON
                        // null throws IllegalStateException.
                        mBankingDrConfig.newestPackageLink = in.nextString();
                        continue;
                    }
                    break;
                default:
                    break;
            }
            // Unknown or colliding keys have their values discarded so the loop resumes on the
            // next name.
            in.skipValue();

        }
        in.endObject();
        return (T) mBankingDrConfig;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingDrConfig mBankingDrConfig = (HighConfigResp.BankingDrConfig) value;
        // The object is opened only after the null check, so a null value never produces a partial
        // object.
        out.beginObject();

        out.name(NativeCipher.decode("1810011305032A0714151E1711132810191414191312", "vuvvvwuwu"))
                .value(mBankingDrConfig.newestPackageEnabled);

        out.name(NativeCipher.decode("181302130401290617151D1411122A14031F1A122A15181113", "vvuvwuvvv"))
                .value(mBankingDrConfig.newestPackageBuildNumber);

        out.name(NativeCipher.decode("151A19131F10", "vuwuvwuuw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, mBankingDrConfig.config);

        // value(String) turns a null link into JSON null, or drops the entry entirely when the
        // writer is not serializing nulls.
        out.name(NativeCipher.decode("1812001305012A0616151C1611132A191F191D", "vwwvvuuvw"))
                .value(mBankingDrConfig.newestPackageLink);
        out.endObject();
    }

}
