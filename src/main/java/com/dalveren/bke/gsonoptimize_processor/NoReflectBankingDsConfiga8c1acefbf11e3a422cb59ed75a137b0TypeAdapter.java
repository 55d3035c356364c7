/*
 * Converts HighConfigResp.BankingDsConfig objects to and from JSON for Gson without reflection,
 * using a hand-written read and write. Each JSON key is produced where it is used by
 * NativeCipher.decode, not held as a literal. read turns each incoming key into an index from 0 to
 * 30 with a hash switch and an equality check, and a second switch then stores the value in the
 * matching bean field. write emits the 31 fields in that same index order. The shared gson
 * instance is used in both directions only for the nested config value, which goes to Gson's
 * adapter for BaseConfigResp.ConfigVersionInfo.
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

/**
 * T is unchecked. read builds only a BankingDsConfig and write casts its argument to one, so an
 * instance is only usable where T is BankingDsConfig; any other value given to write throws
 * ClassCastException at the cast.
 */
public class NoReflectBankingDsConfiga8c1acefbf11e3a422cb59ed75a137b0TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Set by the constructor. During read it is used only when the config key appears, but every
     * non-null write uses it, so it must be non-null before either call reaches that field.
     */
    public Gson gson;

    /**
     * Stores the Gson that supplies the nested adapter. Apart from this reference the adapter
     * keeps no state between calls.
     */
    public NoReflectBankingDsConfiga8c1acefbf11e3a422cb59ed75a137b0TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Expects a JSON object or a JSON null. Any field missing from the input keeps the default that the
     * BankingDsConfig constructor gives it. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    @Override
    public T read(JsonReader jsonReader) throws IOException {
        // A JSON null yields null, matching write. Otherwise throws IllegalStateException unless the
        // next token opens an object, so a bare value is rejected here.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        jsonReader.beginObject();
        // The bean is created before any field is seen, so an empty object {} returns a bean whose
        // 31 fields all hold their constructor defaults.
        HighConfigResp.BankingDsConfig bean = new HighConfigResp.BankingDsConfig();

        // Each pass consumes exactly one name and then exactly one value, which keeps the reader
        // positioned on the next name or on the closing brace.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Match the field name by its hash first, then against the decoded key.
            int index = -1;
            // Because the hash is checked first, NativeCipher.decode runs at most once per key,
            // and only for the one candidate whose hash matches. The 31 case labels are distinct,
            // so each hash leads to a single candidate.
            switch (name.hashCode()) {
                case -1893698805:
                    // Different strings can share a hash, so this equals check is what actually
                    // decides the match. A different key that also hashes to -1893698805 leaves
                    // index at -1 and is skipped.
                    if (name.equals(NativeCipher.decode("101C1019132434231D0410061D181913271A1437190005", "vuuuwuwwu"))) {
                        index = 11;
                    }
                    break;
                case -1743221093:
                    if (name.equals(NativeCipher.decode("04171A07191F1B102403170503211F18120403171A07", "wvwwuvuww"))) {
                        index = 23;
                    }
                    break;
                case -1358175731:
                    if (name.equals(NativeCipher.decode("131F131A132436231F0713051E181911391E1E391D", "uvvvwuuww"))) {
                        index = 28;
                    }
                    break;
                case -1356158592:
                    if (name.equals(NativeCipher.decode("101C121B112436211F0410041F1A19112518143A1C", "vuwwuuuuw"))) {
                        index = 26;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decode("141A18101F11", "wuvvvvvvv"))) {
                        index = 27;
                    }
                    break;
                case -1254906895:
                    if (name.equals(NativeCipher.decode("131E121A112436211E0712041E1A19113B171812351A0007", "uwwvuuuuv"))) {
                        index = 17;
                    }
                    break;
                case -1179840099:
                    if (name.equals(NativeCipher.decode("3C32280602171B1E020C221F0512051F181A11341B18141D", "uvwwwvwwv"))) {
                        index = 6;
                    }
                    break;
                case -1175235489:
                    if (name.equals(NativeCipher.decode("3F332A070016191E010F231D0410041D1819123019170712", "vwuvuwuwu"))) {
                        index = 12;
                    }
                    break;
                case -592248489:
                    if (name.equals(NativeCipher.decode("3C3228060314191C020C221F0513061D1A1A11341B0204", "uvwwvuuuv"))) {
                        index = 1;
                    }
                    break;
                case -267505808:
                    if (name.equals(NativeCipher.decode("06171A071B1E1B103A140E3105161A10", "uvwwwwuww"))) {
                        index = 16;
                    }
                    break;
                case -247414205:
                    if (name.equals(NativeCipher.decode("111E1019132735211D0512061D181A123B141A12371918151D", "wwuuwvvuu"))) {
                        index = 13;
                    }
                    break;
                case -242809595:
                    if (name.equals(NativeCipher.decode("111C131A132735211E0510051E181A123B171A10311A160413", "wuvvwvvuv"))) {
                        index = 2;
                    }
                    break;
                case -225296051:
                    if (name.equals(NativeCipher.decode("1E19151A1A05191002122517011E1A", "wwvuwuuuv"))) {
                        index = 20;
                    }
                    break;
                case -208723672:
                    if (name.equals(NativeCipher.decode("060016191C010F221E0510041D1A1912391D", "wuwuuuvvv"))) {
                        index = 29;
                    }
                    break;
                case -187758590:
                    if (name.equals(NativeCipher.decode("05141A05191C1B10301811231C18100603141B05", "vuwuuuuwu"))) {
                        index = 7;
                    }
                    break;
                case 462797912:
                    if (name.equals(NativeCipher.decode("101F1019132436221E0413061D181911381F1D34190005", "vvuuwuuvv"))) {
                        index = 19;
                    }
                    break;
                case 515983822:
                    if (name.equals(NativeCipher.decode("04141B071A1E1B1226051A1416141E191C020E", "wuvwvwuuv"))) {
                        index = 30;
                    }
                    break;
                case 609585976:
                    if (name.equals(NativeCipher.decode("111F1319122634231D0513051D191B1331141413391E", "wvvuvwwwu"))) {
                        index = 21;
                    }
                    break;
                case 838917094:
                    if (name.equals(NativeCipher.decode("131F101B132735221F0713061F181A12381618133A1C", "uvuwwvvvw"))) {
                        index = 0;
                    }
                    break;
                case 1013865921:
                    if (name.equals(NativeCipher.decode("0702141A1F020E231E0412061E191A13351A19141E", "vwuvvvwwv"))) {
                        index = 24;
                    }
                    break;
                case 1018470531:
                    if (name.equals(NativeCipher.decode("0600171B1E030E221E0510051F181B13311A160713", "wuvwwwwvv"))) {
                        index = 8;
                    }
                    break;
                case 1042217393:
                    if (name.equals(NativeCipher.decode("131F131A132734211F0713051E181A1333161613341A18151C", "uvvvwvwuw"))) {
                        index = 5;
                    }
                    break;
                case 1046822003:
                    if (name.equals(NativeCipher.decode("111F101A112436211F0513061E1A191133161413321A140710", "wvuvuuuuw"))) {
                        index = 4;
                    }
                    break;
                case 1279631539:
                    if (name.equals(NativeCipher.decode("0703171A1E010F211F0413051E181912371B0304", "vvvvwuvuw"))) {
                        index = 10;
                    }
                    break;
                case 1424873065:
                    if (name.equals(NativeCipher.decode("131F1219112434231D0713041D1A1913271A17341B1A161E", "uvwuuuwwu"))) {
                        index = 14;
                    }
                    break;
                case 1429477675:
                    if (name.equals(NativeCipher.decode("101E131A112434231D0412051E1A1913271A14301A170710", "vwvvuuwwu"))) {
                        index = 3;
                    }
                    break;
                case 1461827260:
                    if (name.equals(NativeCipher.decode("131E131B122634211E0712051F191B133B1F1E351A18151C", "uwvwvwwuv"))) {
                        index = 22;
                    }
                    break;
                case 1466431870:
                    if (name.equals(NativeCipher.decode("131F1219112735231E0713041D1A1A12391F1E311B140713", "uvwuuvvwv"))) {
                        index = 15;
                    }
                    break;
                case 1684298444:
                    if (name.equals(NativeCipher.decode("3C31290403141A1C010C211E0713061E1A19113A1D", "uuvuvuvuu"))) {
                        index = 9;
                    }
                    break;
                case 1696188099:
                    if (name.equals(NativeCipher.decode("111F101A122634211E0513061E191B1333171413371A0305", "wvuvvwwuv"))) {
                        index = 25;
                    }
                    break;
                case 1793946144:
                    if (name.equals(NativeCipher.decode("06171A051A1E18123107171A10220E0610", "uvwuvwvuw"))) {
                        index = 18;
                    }
                    break;
                default:
                    break;
            }
            // Stores the value in the bean field for the chosen index. Each case pulls exactly one
            // value with the reader method that fits its field's type.
            switch (index) {
                case 0:
                    // nextDouble accepts integer or decimal numbers, and the result is narrowed to
                    // float, so 1 becomes 1.0f and 0.85 becomes the nearest float. A JSON null
                    // here throws IllegalStateException instead of keeping the default.
                    bean.fieldQCThresholdNameOk = (float) jsonReader.nextDouble();
                    break;
                case 1:
                    bean.ID_qualityThresholdBlur = (float) jsonReader.nextDouble();
                    break;
                case 2:
                    bean.fieldQCThresholdNameGlare = (float) jsonReader.nextDouble();
                    break;
                case 3:
                    bean.fieldQCThresholdPobGlare = (float) jsonReader.nextDouble();
                    break;
                case 4:
                    bean.fieldQCThresholdFaceGlare = (float) jsonReader.nextDouble();
                    break;
                case 5:
                    bean.fieldQCThresholdFaceBlock = (float) jsonReader.nextDouble();
                    break;
                case 6:
                    bean.ID_qualityThresholdBlock = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    // nextLong reads the full 64-bit range. A fractional value such as 1.5 throws
                    // NumberFormatException.
                    bean.samplingEndTimestamp = (long) jsonReader.nextLong();
                    break;
                case 8:
                    bean.qualityThresholdGlare = (float) jsonReader.nextDouble();
                    break;
                case 9:
                    bean.ID_qualityThresholdOk = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    bean.qualityThresholdBlur = (float) jsonReader.nextDouble();
                    break;
                case 11:
                    bean.fieldQCThresholdPobBlur = (float) jsonReader.nextDouble();
                    break;
                case 12:
                    bean.ID_qualityThresholdGlare = (float) jsonReader.nextDouble();
                    break;
                case 13:
                    bean.fieldQCThresholdNameBlock = (float) jsonReader.nextDouble();
                    break;
                case 14:
                    bean.fieldQCThresholdPobBlock = (float) jsonReader.nextDouble();
                    break;
                case 15:
                    bean.fieldQCThresholdNikGlare = (float) jsonReader.nextDouble();
                    break;
                case 16:
                    // nextInt throws NumberFormatException for a fractional number or for one
                    // outside the int range, for example 3000000000.
                    bean.samplingMaxFrame = (int) jsonReader.nextInt();
                    break;
                case 17:
                    bean.fieldQCThresholdNameBlur = (float) jsonReader.nextDouble();
                    break;
                case 18:
                    // nextString also accepts a number token and returns its text, so 5 becomes
                    // "5". A JSON null throws IllegalStateException.
                    bean.samplingFrameType = (String) jsonReader.nextString();
                    break;
                case 19:
                    bean.fieldQCThresholdNikBlur = (float) jsonReader.nextDouble();
                    break;
                case 20:
                    bean.incompleteRatio = (float) jsonReader.nextDouble();
                    break;
                case 21:
                    bean.fieldQCThresholdFaceOk = (float) jsonReader.nextDouble();
                    break;
                case 22:
                    bean.fieldQCThresholdNikBlock = (float) jsonReader.nextDouble();
                    break;
                case 23:
                    bean.samplingStartTimestamp = (long) jsonReader.nextLong();
                    break;
                case 24:
                    bean.qualityThresholdBlock = (float) jsonReader.nextDouble();
                    break;
                case 25:
                    bean.fieldQCThresholdFaceBlur = (float) jsonReader.nextDouble();
                    break;
                case 26:
                    bean.fieldQCThresholdPobOk = (float) jsonReader.nextDouble();
                    break;
                case 27:
                    // Whatever value follows this key is consumed entirely by Gson's adapter for
                    // ConfigVersionInfo, looked up through the shared gson. Gson caches adapters
                    // by type, so repeated lookups return the cached adapter instead of building a
                    // new one.
                    bean.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() { })
                            .read(jsonReader);
                    break;
                case 28:
                    bean.fieldQCThresholdNikOk = (float) jsonReader.nextDouble();
                    break;
                case 29:
                    bean.qualityThresholdOk = (float) jsonReader.nextDouble();
                    break;
                case 30:
                    bean.samplingProbability = (float) jsonReader.nextDouble();
                    break;
                default:
                    // Unknown keys, including hash collisions, have their whole value skipped,
                    // nested arrays and objects included, so extra fields do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace. Without this call the enclosing reader would be left inside
        // this object.
        jsonReader.endObject();
        // The cast to T is erased and not checked at run time, so a mismatched T surfaces only
        // where the caller uses the result.
        return (T)  bean;
    }

    @Override
    public void write(JsonWriter out, T val) throws IOException {
        // Returns before beginObject, so a null bean produces a single null token, and gson is not
        // used.
        if (val == null) {
        	out.nullValue();
        	return;
        }

        HighConfigResp.BankingDsConfig bean = (HighConfigResp.BankingDsConfig) val;
        // Fields follow read's indexes 0 to 30, one name/value pair each. All 31 are written
        // unconditionally, even when they still hold defaults, so no key is ever omitted.
        out.beginObject();
        // Each name is decoded at write time, as read decodes its keys. In strict mode JsonWriter
        // throws IllegalArgumentException for a NaN or infinite float.
        out.name(NativeCipher.decode("101E121A122435231D0412041E19191239141B12381D", "vwwvvuvwu"))
                .value(bean.fieldQCThresholdNameOk);
        out.name(NativeCipher.decode("3C31280600141A1F030C211F0510061E191B11371B0207", "uuwwuuvvw"))
                .value(bean.ID_qualityThresholdBlur);
        out.name(NativeCipher.decode("131C1019112735211D0710061D1A1A123B1418103219140413", "uuuuuvvuu"))
                .value(bean.fieldQCThresholdNameGlare);
        out.name(NativeCipher.decode("111F1319112634211E0513051D1A1B13251915311A140712", "wvvuuwwuv"))
                .value(bean.fieldQCThresholdPobGlare);
        out.name(NativeCipher.decode("131E101A132436231F0712061E18191131161612321A160710", "uwuvwuuww"))
                .value(bean.fieldQCThresholdFaceGlare);
        out.name(NativeCipher.decode("111E1019132636211D0512061D181B1133141412371918141E", "wwuuwwuuu"))
                .value(bean.fieldQCThresholdFaceBlock);
        out.name(NativeCipher.decode("3E3128060316191F030E211F0513041D191B13371B18151C", "wuwwvwuvw"))
                .value(bean.ID_qualityThresholdBlock);
        // The long is written as an integer number with no decimal point, which read's nextLong
        // accepts.
        out.name(NativeCipher.decode("05141A061A1C1910301811231F1B100403141B05", "vuwvvuwwu")).value(bean.samplingEndTimestamp);
        out.name(NativeCipher.decode("0403141A1F030E231E0713061E191B13301A140410", "uvuvvwwwv"))
                .value(bean.qualityThresholdGlare);
        out.name(NativeCipher.decode("3C32280603141A1F030C221F0513061E191B11391C", "uvwwvuvvw"))
                .value(bean.ID_qualityThresholdOk);
        out.name(NativeCipher.decode("0700161B1E030C231D0410041F181B1135190307", "vuwwwwuwu")).value(bean.qualityThresholdBlur);
        out.name(NativeCipher.decode("111F1219132634221D0513041D181B13261A15341B0005", "wvwuwwwvu"))
                .value(bean.fieldQCThresholdPobBlur);
        out.name(NativeCipher.decode("3C31290600171A1E030C211E0510051E181B11321A160713", "uuvwuvvww"))
                .value(bean.ID_qualityThresholdGlare);
        out.name(NativeCipher.decode("131E131A122436211E0712051E1919113B171812341A19161E", "uwvvvuuuv"))
                .value(bean.fieldQCThresholdNameBlock);
        out.name(NativeCipher.decode("131E131A112434211E0712051E1A1913251917351A19161E", "uwvvuuwuv"))
                .value(bean.fieldQCThresholdPobBlock);
        out.name(NativeCipher.decode("111C131A122435231D0510051E191912391C1C321A170410", "wuvvvuvwu"))
                .value(bean.fieldQCThresholdNikGlare);
        // The int is written as an integer number, which read takes back with nextInt.
        out.name(NativeCipher.decode("05171B061B1C191038170E3004161812", "vvvvwuwwu")).value(bean.samplingMaxFrame);
        out.name(NativeCipher.decode("101F101B132635231F0413061F181B1239161B13371B0205", "vvuwwwvww"))
                .value(bean.fieldQCThresholdNameBlur);
        // A null samplingFrameType is written as JSON null, because JsonWriter.value(String)
        // writes null for a null argument.
        out.name(NativeCipher.decode("061718051B1E19113107171810230E0713", "uvuuwwwvw")).value(bean.samplingFrameType);
        out.name(NativeCipher.decode("131E121B132736231F0712041F181A11391E1E351B0205", "uwwwwvuww"))
                .value(bean.fieldQCThresholdNikBlur);
        out.name(NativeCipher.decode("1C19141A1B051A1301102516011F1A", "uwwuvuvvu")).value(bean.incompleteRatio);
        out.name(NativeCipher.decode("101E121A132736231D0412041E181A1131141512381D", "vwwvwvuwu"))
                .value(bean.fieldQCThresholdFaceOk);
        out.name(NativeCipher.decode("111F101A132735231D0513061E181A12391C1C341919141D", "wvuvwvvwu"))
                .value(bean.fieldQCThresholdNikBlock);
        out.name(NativeCipher.decode("041718051B1C18102503170701231C1B120503171805", "wvuuwuvwv"))
                .value(bean.samplingStartTimestamp);
        out.name(NativeCipher.decode("0602161A1E020E211E0512041E181A13371A18141C", "wwwvwvwuv"))
                .value(bean.qualityThresholdBlock);
        out.name(NativeCipher.decode("131E131A122636221D0712051E191B1130141612341A0305", "uwvvvwuvu"))
                .value(bean.fieldQCThresholdFaceBlur);
        out.name(NativeCipher.decode("111F1219122736221D0513041D191A11261A15391C", "wvwuvvuvu"))
                .value(bean.fieldQCThresholdPobOk);
        // Only the name is written here. The nested adapter on the next line must write exactly
        // one value for it, or the object becomes malformed.
        out.name(NativeCipher.decode("15181B131C10", "vwuuuwvwv"));
        // The adapter is fetched through gson on each write, and bean.config is passed as it is,
        // null or not; that adapter decides how it appears.
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() { })
                .write(out, bean.config);
        out.name(NativeCipher.decode("131C121B112636221F0710041F1A1B11381E1E3A1C", "uuwwuwuvw"))
                .value(bean.fieldQCThresholdNikOk);
        out.name(NativeCipher.decode("0703141A1C030C231D0413061E1A1B11381E", "vvuvuwuwu")).value(bean.qualityThresholdOk);
        out.name(NativeCipher.decode("06141A06191E1B1025071A1517171E191E010C", "uuwvuwuwu")).value(bean.samplingProbability);
        // Closes the object opened by beginObject, after the last field, samplingProbability.
        out.endObject();
    }
}
