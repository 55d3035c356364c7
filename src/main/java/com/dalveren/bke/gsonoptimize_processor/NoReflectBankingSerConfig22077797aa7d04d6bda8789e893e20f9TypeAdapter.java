/*
 * Reads and writes HighConfigResp.BankingSerConfig as a JSON object without reflection. read maps
 * each key to one of eight slots through the key's hash and an exact match against a decrypted
 * name. Plain strings come from the reader, while boxed Integer values, the String array and the
 * nested ConfigVersionInfo come from adapters on the shared Gson instance. write emits the eight
 * fields in its own fixed order, with each key decrypted as it is written.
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

public class NoReflectBankingSerConfig22077797aa7d04d6bda8789e893e20f9TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * The shared Gson instance that supplies the Integer, String[] and ConfigVersionInfo adapters
     * to both directions. The constructor sets it.
     */
    public Gson gson;

    public NoReflectBankingSerConfig22077797aa7d04d6bda8789e893e20f9TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingSerConfig obj0 = new HighConfigResp.BankingSerConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Field names are stored encrypted; the hash selects the candidate before it is decrypted.
            int index = -1;
            // Slots 0 to 7 are labels for the second switch and do not follow key order. For
            // example, a key with hash 1042032489 that passes equals gets slot 1 and fills
            // ssl_zip_download_url. A collision that fails equals stays -1 and is skipped.
            switch (name.hashCode()) {
                case -1956416717:
                    if (name.equals(NativeCipher.decrypt("060419281B140F2811141E1928021C1A1204", "uwuwvuwww"))) {
                        index = 6;
                    }
                    break;
                case -1414377210:
                    if (name.equals(NativeCipher.decrypt("0404192A041004011005281D14041D291B1C0403", "wwuuwuvwu"))) {
                        index = 4;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decrypt("141919111F10", "wvwwvwuwv"))) {
                        index = 3;
                    }
                    break;
                case -499292484:
                    if (name.equals(NativeCipher.decrypt("06131910251F10193E1B02100400171B351213190713330E071E0514021C1918", "uvuvvvwww"))) {
                        index = 0;
                    }
                    break;
                case 1042032489:
                    if (name.equals(NativeCipher.decrypt("05061B280D1C052A121902191B1814112A030419", "vuwwwuuuv"))) {
                        index = 1;
                    }
                    break;
                case 1346721981:
                    if (name.equals(NativeCipher.decrypt("05131A11251C10183E1802130500141B3711021304320E051E0416021F1919", "vvvwvuwvw"))) {
                        index = 7;
                    }
                    break;
                case 1580347475:
                    if (name.equals(NativeCipher.decrypt("030416141D1F181033053E16041E", "wvwwvvvww"))) {
                        index = 5;
                    }
                    break;
                case 1802783657:
                    if (name.equals(NativeCipher.decrypt("04041B2910171C1A29031E1A13291F1B02130501161A", "wwwvvvuvv"))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 1:
                    // nextString throws IllegalStateException on a JSON null but returns numbers
                    // as text, so a key holding 42 reads as "42".
                    obj0.ssl_zip_download_url = in.nextString();
                    break;
                case 6:
                    // Gson's built-in Integer adapter reads a JSON null as null rather than
                    // throwing. A fractional number such as 3.5 raises an exception.
                    obj0.ssl_max_fail_times = gson.getAdapter(new TypeToken<Integer>() {
                    }).read(in);
                    break;
                case 2:
                    obj0.ssl_fail_time_interval = gson.getAdapter(new TypeToken<Integer>() {
                    }).read(in);
                    break;
                case 4:
                    // Gson's array adapter builds the String[] from a JSON array, reading each
                    // element with the String adapter.
                    obj0.ssl_server_hash_list = gson.getAdapter(new TypeToken<String[]>() {
                    }).read(in);
                    break;
                case 3:
                    obj0.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                case 5:
                    // Like ssl_zip_download_url, this field rejects a JSON null and converts a
                    // number to text.
                    obj0.trackingDrHash = in.nextString();
                    break;
                case 0:
                    obj0.selfSignIntervalBeforeExpiration = gson.getAdapter(new TypeToken<Integer>() {
                    }).read(in);
                    break;
                case 7:
                    obj0.selfSignIntervalAfterExpiration = gson.getAdapter(new TypeToken<Integer>() {
                    }).read(in);
                    break;
                default:
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the next nextName call sees a key.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The unchecked cast is valid only when T is BankingSerConfig.
        return (T) obj0;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value becomes a JSON null literal for the whole object.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingSerConfig obj0 = (HighConfigResp.BankingSerConfig) value;
        out.beginObject();
        // Write order differs from slot order. Each name call is followed by exactly one value
        // from the adapter below it.
        out.name(NativeCipher.decrypt("04131A10261C12183E19021304031419341211190413300D051F0516021F191B", "wvvvuuuvw"));
        gson.getAdapter(new TypeToken<Integer>() {
        }).write(out, obj0.selfSignIntervalBeforeExpiration);
        // value(String) sends null through nullValue. When the writer does not serialize nulls,
        // the pending name is dropped as well.
        out.name(NativeCipher.decrypt("04061B2A0D1F0629131802191918171229020519", "wuwuwvvvw")).value(obj0.ssl_zip_download_url);
        out.name(NativeCipher.decrypt("05051B2A11161F1929021F1A10281E18011304001619", "vvwuwwvuv"));
        gson.getAdapter(new TypeToken<Integer>() {
        }).write(out, obj0.ssl_fail_time_interval);
        out.name(NativeCipher.decrypt("161A19111F11", "uuwwvvuwu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, obj0.config);
        out.name(NativeCipher.decrypt("05061B280612050012042A1F16061F281A1E0501", "vuwwuwwvw"));
        gson.getAdapter(new TypeToken<String[]>() {
        }).write(out, obj0.ssl_server_hash_list);
        out.name(NativeCipher.decrypt("020714161C1E181131043D14061F", "vuuuwwvvu")).value(obj0.trackingDrHash);
        out.name(NativeCipher.decrypt("04061A2918140E2A13161C1A29011C1B1006", "wuvvuuvuu"));
        gson.getAdapter(new TypeToken<Integer>() {
        }).write(out, obj0.ssl_max_fail_times);
        out.name(NativeCipher.decrypt("06101B11241E12183E1B0112050116193711011005320F071C0416011C1819", "uuwwwwuvw"));
        gson.getAdapter(new TypeToken<Integer>() {
        }).write(out, obj0.selfSignIntervalAfterExpiration);
        // This closes the object opened above, after all eight names have each received one value.
        out.endObject();
    }
}
