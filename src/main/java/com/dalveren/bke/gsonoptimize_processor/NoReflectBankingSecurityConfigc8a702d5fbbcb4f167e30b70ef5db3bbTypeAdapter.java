/*
 * Reads and writes HighConfigResp.BankingSecurityConfig as a JSON object without reflection. read
 * takes each key, picks one of ten slots through the key's hash and an exact match against a
 * decrypted name, and fills the matching field. Primitive booleans, ints and strings come straight
 * from the JsonReader. Lists and the nested ConfigVersionInfo are delegated to adapters from the
 * shared Gson instance. write emits all ten fields in one fixed order, decrypting each key name as
 * it goes.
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
import java.util.List;

public class NoReflectBankingSecurityConfigc8a702d5fbbcb4f167e30b70ef5db3bbTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Supplies the list and ConfigVersionInfo adapters to read and write. The constructor sets it.
     */
    public Gson gson;

    public NoReflectBankingSecurityConfigc8a702d5fbbcb4f167e30b70ef5db3bbTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Precondition: the next token must begin an object, because read has no null branch. Keys may
     * come in any order, and a repeated key overwrites the earlier value, so the last one wins.
     */
    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingSecurityConfig obj0 = new HighConfigResp.BankingSecurityConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Field names are stored encrypted; the hash selects the candidate before it is decrypted.
            int index = -1;
            // Slot numbers are only the labels of the second switch and do not follow key order.
            // For example, a key with hash 2068057196 that passes equals lands in slot 0 and fills
            // blackNewSAPUrlRuleList. A key whose hash matches a case but whose text fails equals
            // keeps index -1.
            switch (name.hashCode()) {
                case -1931976234:
                    if (name.equals(NativeCipher.decrypt("1C043A06121B3B1201263625", "uwuvwuuwv"))) {
                        index = 2;
                    }
                    break;
                case -1897310729:
                    if (name.equals(NativeCipher.decrypt("06121402041F030E271A1B1B2713041E1813381E1B1B05", "uwwwvvwww"))) {
                        index = 5;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decrypt("141818101E11", "wwvvwvuvw"))) {
                        index = 9;
                    }
                    break;
                case -1008549350:
                    if (name.equals(NativeCipher.decrypt("1407072A04021804102A1B1E0603", "uwwuwvwvu"))) {
                        index = 8;
                    }
                    break;
                case -590722838:
                    if (name.equals(NativeCipher.decrypt("06140513101929051E14051E181228011E1F0112281A1C0402", "uwwvuwvvv"))) {
                        index = 4;
                    }
                    break;
                case -541863269:
                    if (name.equals(NativeCipher.decrypt("06101602041F010E3010013112001F1612331401143E18021005011419", "uuuwvvuww"))) {
                        index = 7;
                    }
                    break;
                case 433355479:
                    if (name.equals(NativeCipher.decrypt("151A19101C1134191802101902", "vuwvuvwvv"))) {
                        index = 1;
                    }
                    break;
                case 1267423779:
                    if (name.equals(NativeCipher.decrypt("141A1A151D2A18141901170713", "vvuvvuuuu"))) {
                        index = 3;
                    }
                    break;
                case 2033224187:
                    if (name.equals(NativeCipher.decrypt("17191A151E2804160510101B29061F16071E1B12", "uuuvuwwuw"))) {
                        index = 6;
                    }
                    break;
                case 2068057196:
                    if (name.equals(NativeCipher.decrypt("141A17141C3B100026372623051B391C0401", "vvvwwuuwu"))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                // Gson's collection adapter for this TypeToken builds the list and reads each
                // element with the adapter for UrlBlackRuleConfig. getAdapter runs on every call,
                // and Gson caches adapters per type token.
                case 0:
                    obj0.blackNewSAPUrlRuleList = gson.getAdapter(new TypeToken<List<HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig>>() {
                    }).read(in);
                    break;
                case 1:
                    // nextString also accepts a number token and returns it as text. A JSON null
                    // here throws IllegalStateException.
                    obj0.onfigContent = in.nextString();
                    break;
                case 2:
                    // nextBoolean accepts only true or false. Any other token, null included,
                    // throws IllegalStateException.
                    obj0.isOpenNewSAP = in.nextBoolean();
                    break;
                case 3:
                    obj0.blockMalware = in.nextBoolean();
                    break;
                case 4:
                    obj0.deviceModelList = gson.getAdapter(new TypeToken<List<String>>() {
                    }).read(in);
                    break;
                case 5:
                    // nextInt also parses quoted numbers and whole-valued decimals. For example,
                    // 1500.0 gives 1500, while 1500.5 or a value outside int range throws
                    // NumberFormatException.
                    obj0.securityPollPeriodMills = in.nextInt();
                    break;
                case 6:
                    obj0.blockScreenShare = in.nextBoolean();
                    break;
                case 7:
                    obj0.securityGetDeviceDataInterval = in.nextInt();
                    break;
                case 8:
                    obj0.appStoreList = gson.getAdapter(new TypeToken<List<String>>() {
                    }).read(in);
                    break;
                case 9:
                    obj0.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                // Unknown keys are consumed along with their whole value, nested structures
                // included, so the loop stays aligned on the next key.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The unchecked cast is valid only when T is BankingSecurityConfig.
        return (T) obj0;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value becomes a JSON null literal instead of an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        // A value of any other class fails here with ClassCastException.
        HighConfigResp.BankingSecurityConfig obj0 = (HighConfigResp.BankingSecurityConfig) value;
        out.beginObject();
        out.name(NativeCipher.decrypt("141A16151C39130225372622041B3B1F0602", "vvwvwwvuv"));
        gson.getAdapter(new TypeToken<List<HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig>>() {
        }).write(out, obj0.blackNewSAPUrlRuleList);
        // value(String) sends null through nullValue. When the writer does not serialize nulls,
        // nullValue also drops the pending name, so the key is left out.
        out.name(NativeCipher.decrypt("161A18131E1135191801101801", "uuvuwvvvv")).value(obj0.onfigContent);
        out.name(NativeCipher.decrypt("1C0638071318391302263427", "uuwwvvwvu")).value(obj0.isOpenNewSAP);
        out.name(NativeCipher.decrypt("171919161E281A171A02140410", "uuvuuwwvv")).value(obj0.blockMalware);
        // Each list key is written first, and the list adapter then writes the array value under
        // it.
        out.name(NativeCipher.decrypt("05150512121928061F17041E191028001D1E0213281B1E0403", "vvwwwwwuw"));
        gson.getAdapter(new TypeToken<List<String>>() {
        }).write(out, obj0.deviceModelList);
        out.name(NativeCipher.decrypt("06131600041F030F261A1A192513041E1912381F191905", "uvuuvvwvv")).value(obj0.securityPollPeriodMills);
        out.name(NativeCipher.decrypt("151A19161C2A0416071213182A041D16071C1911", "wvvuwuwuu")).value(obj0.blockScreenShare);
        out.name(NativeCipher.decrypt("05121400071E020F3113033310031E1513321703163C1B03130400171B", "vwwuuwvvv")).value(obj0.securityGetDeviceDataInterval);
        out.name(NativeCipher.decrypt("17050529060219041029191C0501", "vuuvuvvvu"));
        gson.getAdapter(new TypeToken<List<String>>() {
        }).write(out, obj0.appStoreList);
        out.name(NativeCipher.decrypt("151918101E10", "vvvvwwwuu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, obj0.config);
        // endObject closes the object opened above. Every name call in between must be followed by
        // exactly one value.
        out.endObject();
    }
}
