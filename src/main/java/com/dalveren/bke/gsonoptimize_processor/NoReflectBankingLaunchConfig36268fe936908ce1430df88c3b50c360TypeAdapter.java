/*
 * Maps a HighConfigResp.BankingLaunchConfig to and from a JSON object without reflection. The
 * object holds two int counters and a nested ConfigVersionInfo. read identifies each member by
 * hash and a NativeCipher-decoded name, assigns it an index, and a second switch stores the value.
 * The nested value is delegated to the adapter that Gson supplies through the gson field. write
 * emits the members in a fixed order, with the nested object between the two ints.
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

public class NoReflectBankingLaunchConfig36268fe936908ce1430df88c3b50c360TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectBankingLaunchConfig36268fe936908ce1430df88c3b50c360TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingLaunchConfig result = new HighConfigResp.BankingLaunchConfig();
        while (in.hasNext()) {
            String _json_name = in.nextName();
            // Field names are stored encoded: match the hash first, then the decoded name.
            int field = -1;
            // A name that matches no case, or matches a hash but not the decoded text, leaves
            // field at -1 and is skipped.
            switch (_json_name.hashCode()) {
                case 1432577384:
                    if (_json_name.equals(NativeCipher.decode("1B160019161F360716041F31020716011C1819", "wwuwuwuuw"))) {
                        field = 2;
                    }
                    break;
                case -920311495:
                    if (_json_name.equals(NativeCipher.decode("1B17031B161E3B160D340417061D3519021B03", "wvvuuvvwu"))) {
                        field = 0;
                    }
                    break;
                case -1354792126:
                    if (_json_name.equals(NativeCipher.decode("151A18101E11", "vuvvwvvuu"))) {
                        field = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {

                case 2:
                    // nextInt rejects values outside the int range, so 3000000000 throws
                    // NumberFormatException. Fractional values such as 2.5 are rejected the same
                    // way.
                    result.launchCrashDuration = in.nextInt();
                    break;

                case 1:
                    // Parsing of the nested object is handed to Gson's ConfigVersionInfo adapter,
                    // which consumes it entirely.
                    result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;

                case 0:
                    // Gson's nextInt also parses a quoted number, so "5" yields 5.
                    result.launchMaxCrashCount = in.nextInt();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // This unchecked cast assumes the adapter was requested for BankingLaunchConfig.
        return (T) result;
    }

    @SuppressWarnings("ALL")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Null becomes JSON null. Any other value must be a BankingLaunchConfig or the cast below
        // throws ClassCastException.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingLaunchConfig data = (HighConfigResp.BankingLaunchConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("1A140218151E3B140F350716051E3519001902", "vuwvvvvuw")).value(data.launchMaxCrashCount);
        // This line writes only the name. The adapter call that follows must directly supply the
        // value, before the next name is written.
        out.name(NativeCipher.decode("161A1B111C12", "uuuwuuwvv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);
        out.name(NativeCipher.decode("19140319161E350417061D32020717021F191B", "uuvwuvvvv")).value(data.launchCrashDuration);

        out.endObject();
    }
}
