/*
 * Converts a HighConfigResp.BankingFacialVerifyConfig to and from a JSON object without
 * reflection. The object holds three booleans, three long timeouts and a nested
 * BaseConfigResp.ConfigVersionInfo. read turns each member name into a local field index, first by
 * hash and then by comparison with a NativeCipher-decoded name. A second switch then stores the
 * value in that field. write emits the same seven members in a fixed order and hands the nested
 * value to the ConfigVersionInfo adapter, which it gets from the shared gson field.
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

public class NoReflectBankingFacialVerifyConfig2cb094e89178f18adf93c202653f085fTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * This Gson instance is used only to look up the ConfigVersionInfo adapter during read and
     * write, so it must be set before either is called.
     */
    public Gson gson;

    public NoReflectBankingFacialVerifyConfig2cb094e89178f18adf93c202653f085fTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Members may arrive in any order. An absent member keeps the value the freshly constructed
     * object starts with, and a member that appears twice ends with its later value.
     */
    @Override
    public T read(JsonReader in) throws IOException {
        // The input must be a JSON object; beginObject throws IllegalStateException on any other
        // token, including a JSON null.
        in.beginObject();
        HighConfigResp.BankingFacialVerifyConfig result = new HighConfigResp.BankingFacialVerifyConfig();
        while (in.hasNext()) {
            String _json_name = in.nextName();
            // Field names are stored encoded: match the hash first, then the decoded name.
            int field = -1;
            // The hash only narrows the choice. A name whose hash matches a case but whose text
            // differs leaves field at -1, so it falls to skipValue below.
            switch (_json_name.hashCode()) {
                case -2000255914:
                    if (_json_name.equals(NativeCipher.decode("1E042206121402133B1813121A", "wwwvvuvvv"))) {
                        field = 0;
                    }
                    break;
                case -1485561583:
                    if (_json_name.equals(NativeCipher.decode("07121712221F18131900033B1F1A1A1C05", "uwvvvvuvv"))) {
                        field = 5;
                    }
                    break;
                case -1354792126:
                    if (_json_name.equals(NativeCipher.decode("161A1B131C10", "uuuuuwwuw"))) {
                        field = 4;
                    }
                    break;
                case -1133653873:
                    if (_json_name.equals(NativeCipher.decode("1318141419123F1B0313041415011E191B", "vvuvuwvuw"))) {
                        field = 2;
                    }
                    break;
                case 447897960:
                    if (_json_name.equals(NativeCipher.decode("02041F0213221F18101A03023B1F1A1A1C06", "uvvvvvvuu"))) {
                        field = 6;
                    }
                    break;
                case 1072344676:
                    if (_json_name.equals(NativeCipher.decode("131B141719133112100633141E10351D12161D", "vuuuuvuwu"))) {
                        field = 3;
                    }
                    break;
                case 1837468221:
                    if (_json_name.equals(NativeCipher.decode("1519191B121602231F1B13180003381F1B1A1F05", "vvwuwuvwv"))) {
                        field = 1;
                    }
                    break;
                default:
                    break;
            }
            // The index only links the two switches, so the order of these cases carries no
            // meaning.
            switch (field) {

                case 0:
                    result.isUpdateModel = in.nextBoolean();
                    break;

                case 1:
                    // Gson's nextLong also accepts a quoted number, so "15000" gives 15000L. A
                    // fractional value such as 1.5 throws NumberFormatException.
                    result.connectTimeoutMillis = in.nextLong();
                    break;

                case 2:
                    result.enableInteraction = in.nextBoolean();
                    break;

                case 3:
                    result.enableDeepFakeCheck = in.nextBoolean();
                    break;

                case 4:
                    // The nested adapter consumes the whole value, including its braces, and
                    // leaves the reader at the next member name.
                    result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;

                case 5:
                    result.readTimeoutMillis = in.nextLong();
                    break;

                case 6:
                    result.writeTimeoutMillis = in.nextLong();
                    break;
                // Unmatched names are consumed with skipValue, so unknown members, including
                // objects or arrays, do not break the loop.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // This cast is unchecked, so the adapter must be registered for BankingFacialVerifyConfig
        // or the caller receives an object of the wrong type.
        return (T) result;
    }

    @SuppressWarnings("ALL")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value is written as JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingFacialVerifyConfig data = (HighConfigResp.BankingFacialVerifyConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("1F06230713140113381911131B", "vuvwwuuvu")).value(data.isUpdateModel);
        out.name(NativeCipher.decode("1419191B131603231F1A13180002381E1B1A1E05", "wvwuvuwwv")).value(data.connectTimeoutMillis);
        out.name(NativeCipher.decode("121817151A103F1B0212041714021C191B", "wvvwvuvuv")).value(data.enableInteraction);
        out.name(NativeCipher.decode("101814151B123113100530141C12341D13161E", "uvuwwwuvu")).value(data.enableDeepFakeCheck);
        // This line writes only the member name. The nested adapter on the next statement supplies
        // its value, so the two lines must stay adjacent.
        out.name(NativeCipher.decode("141918101E10", "wvvvwwwwu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);
        out.name(NativeCipher.decode("04121613231C1B101A03033A1E1B191F06", "vwwwwuvuu")).value(data.readTimeoutMillis);
        out.name(NativeCipher.decode("02071E0213211F1B101A00033B1F191A1F06", "uuwvvuvvu")).value(data.writeTimeoutMillis);

        out.endObject();
    }
}
