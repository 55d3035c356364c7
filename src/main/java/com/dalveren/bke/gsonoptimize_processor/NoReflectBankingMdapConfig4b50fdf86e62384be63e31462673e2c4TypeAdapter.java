/*
 * Turns a JSON object into a HighConfigResp.BankingMdapConfig and writes one back out, setting and
 * reading each field directly. Reading is a two-step dispatch: each key is matched to a numeric
 * field index by its hash and an exact name check, and then the index picks the JsonReader call
 * that fits the field's Java type. Writing emits the fields in the same order as those index
 * numbers. The three non-primitive fields, a BaseConfigResp.ConfigVersionInfo and two String
 * arrays, are handed to whatever adapters the shared Gson instance supplies for their types.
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
 * The type parameter is only a cast target: read always builds a BankingMdapConfig and returns it
 * as T, and write casts its argument back to BankingMdapConfig. The adapter therefore only works
 * when T is BankingMdapConfig or a supertype of it; any other T fails with a ClassCastException
 * where the value is used or passed in.
 */
public class NoReflectBankingMdapConfig4b50fdf86e62384be63e31462673e2c4TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used only to look up nested adapters for ConfigVersionInfo and String[] in both directions.
     * It is public and mutable, so replacing it changes how those three fields are read and
     * written from then on.
     */
    public Gson gson;

    /**
     * The Gson passed in must be able to supply adapters for BaseConfigResp.ConfigVersionInfo and
     * String[]; nothing is checked here, so a null Gson fails only when one of those fields is
     * first read or written.
     */
    public NoReflectBankingMdapConfig4b50fdf86e62384be63e31462673e2c4TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Consumes exactly one JSON value from the reader: a null, or one object including its closing
     * brace. Keys may come in any order, unknown keys are skipped, and a key that appears twice is
     * assigned twice, so the later value wins. A key absent from the JSON leaves the field at
     * whatever the BankingMdapConfig constructor set.
     */
    @Override
    public T read(JsonReader reader) throws IOException {
        // A top-level JSON null yields a null result instead of an object. The null token has to
        // be consumed so the reader moves past it and the caller's stream stays aligned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Any token other than an object start, such as an array or a bare number, makes
        // beginObject throw an IllegalStateException, so a wrongly shaped document fails before
        // any field is set.
        reader.beginObject();
        // A fresh instance per call, so nothing is shared between reads; missing keys simply keep
        // its initial values.
        HighConfigResp.BankingMdapConfig config = new HighConfigResp.BankingMdapConfig();

        // Loops over the name/value pairs of the current object only. Each pass must consume
        // exactly one name and one value, either through a typed read or through skipValue, or the
        // next nextName call would land on the wrong token.
        while (reader.hasNext()) {
            String str = reader.nextName();
            // Match the key by hash first, then confirm by exact name to pick the field index
            int index = -1;
            // A name whose hash matches none of the cases, or matches one but fails the exact
            // equals check, leaves index at -1 and ends up skipped. Two different names that
            // happen to share a hash are therefore told apart by the equals call, not by the
            // switch.
            switch (str.hashCode()) {
                case -2107216613:
                    // The expected key is produced by NativeCipher.applyKey from the two literals
                    // each time this case is hit. The comparison is case-sensitive and exact, so a
                    // key differing only in letter case is treated as unknown.
                    if (str.equals(NativeCipher.applyKey("1A131406291914021F011228141A18161D291A18191F02180729131916151A1313", "wwwvvwuvv"))) {
                        index = 29;
                    }
                    break;
                case -1654980065:
                    if (str.equals(NativeCipher.applyKey("1811160629051304041C1A19290413061B160C2A04171B061A122807140313", "uuwvvvvww"))) {
                        index = 6;
                    }
                    break;
                case -1631919484:
                    if (str.equals(NativeCipher.applyKey("1B11170529051004041F1A182A0413051B160F2A05141B061912281F1B02100400141B", "vuvuvvuww"))) {
                        index = 30;
                    }
                    break;
                case -1503159064:
                    if (str.equals(NativeCipher.applyKey("1A13140528061305041E181B2A0510061A160E280710071A040228040307140310110F", "wwuuwuvvw"))) {
                        index = 44;
                    }
                    break;
                case -1501618511:
                    if (str.equals(NativeCipher.applyKey("1B11170529051304061F1A182A0413061B140F2A1B140E290412161907122A12030416011F1A18", "vuvuvvvwu"))) {
                        index = 32;
                    }
                    break;
                case -1418579603:
                    if (str.equals(NativeCipher.applyKey("1A131407281E010106281A1A191E021A07290512051805022A1C1803120701161A", "wwuwwvuuv"))) {
                        index = 12;
                    }
                    break;
                case -1354792126:
                    if (str.equals(NativeCipher.applyKey("151819111F10", "vwwwvwvww"))) {
                        index = 19;
                    }
                    break;
                case -958682609:
                    if (str.equals(NativeCipher.applyKey("1A1317072A1916011E011229140716041D281A18181E0118052A121916141B10", "wwvwuwwuw"))) {
                        index = 4;
                    }
                    break;
                case -931257184:
                    if (str.equals(NativeCipher.applyKey("1B1316062A181A191C021805290710051807022805171B111A1A2A1518021801", "vwwvuuuwu"))) {
                        index = 18;
                    }
                    break;
                case -797246971:
                    if (str.equals(NativeCipher.applyKey("181314062A19011205141B1929160416041F2A161B042A1B18191E01180729101816151B10", "uwuvuvwww"))) {
                        index = 15;
                    }
                    break;
                case -677935616:
                    if (str.equals(NativeCipher.applyKey("1A1114062905182A171B1A161D291A191B1C031A072913191717191211", "wuuvvwvuu"))) {
                        index = 20;
                    }
                    break;
                case -668517686:
                    if (str.equals(NativeCipher.applyKey("1A111406291D03010628181A181F01180729121B14141A10132A0416011C19", "wuuvvuwuv"))) {
                        index = 0;
                    }
                    break;
                case -578711773:
                    if (str.equals(NativeCipher.applyKey("1B111406281819181E021A0729121B17141B1311", "vuuvwuvvw"))) {
                        index = 27;
                    }
                    break;
                case -503734297:
                    if (str.equals(NativeCipher.applyKey("1B1114052A1914031E00102A171918161C281B1A1B1C01180728121814171910132A0516021C1A", "vuuuuwuww"))) {
                        index = 1;
                    }
                    break;
                case -465126748:
                    if (str.equals(NativeCipher.applyKey("181117052A1D1703172A160414061F2918191B1C021A0728131B17171913", "uuvuuwvuv"))) {
                        index = 42;
                    }
                    break;
                case -464360449:
                    if (str.equals(NativeCipher.applyKey("1B111605291A1A191C021A052A021F0712061E1A1B1129031C1A10", "vuwuvwuwu"))) {
                        index = 23;
                    }
                    break;
                case -385657539:
                    if (str.equals(NativeCipher.applyKey("1A131405291A001204161B192A150717041E28161B07291819191F0318072A131B17151A12280714021C1919", "wwuuvuvwv"))) {
                        index = 24;
                    }
                    break;
                case -311676139:
                    if (str.equals(NativeCipher.applyKey("1A12140529010714151229061817051910", "wvuuvuuuv"))) {
                        index = 10;
                    }
                    break;
                case -285287770:
                    if (str.equals(NativeCipher.applyKey("1B1116062A041306041F1A192907120619160F2A04021405022A040207160210100F", "vuwvuwvuw"))) {
                        index = 37;
                    }
                    break;
                case -91299439:
                    if (str.equals(NativeCipher.applyKey("181116072A1716031C031C030E2A1B1A191C011A052810181415191011280514021C18", "uuwwuvuwu"))) {
                        index = 26;
                    }
                    break;
                case -36653499:
                    if (str.equals(NativeCipher.applyKey("1A111607281414011F011C030E2818181B1F031A0528121B16171A1211", "wuwwwuwuv"))) {
                        index = 17;
                    }
                    break;
                case -1879803:
                    if (str.equals(NativeCipher.applyKey("181314062A051306041C181B2907130619160C281010131F15011E03122A050104170112120E", "uwuvuvvuw"))) {
                        index = 34;
                    }
                    break;
                case 107946185:
                    if (str.equals(NativeCipher.applyKey("181214052A051006061C191B2A07130519140C29000610042A021D1C0210191C0501", "uvuuuvuuu"))) {
                        index = 39;
                    }
                    break;
                case 161289851:
                    if (str.equals(NativeCipher.applyKey("1A12140628141805291A191B1F031A0428131917171A12", "wvuvwuvwv"))) {
                        index = 13;
                    }
                    break;
                case 232341609:
                    if (str.equals(NativeCipher.applyKey("1A13170528061204051E18182A0510071B170E28101C191C041F29040304140310100E", "wwvuwuwwv"))) {
                        index = 14;
                    }
                    break;
                case 364490572:
                    if (str.equals(NativeCipher.applyKey("181314052A071B290410191110072A1819181C031A072A0710061907032A1C1B01100400141B", "uwuuuuuvv"))) {
                        index = 28;
                    }
                    break;
                case 525475431:
                    if (str.equals(NativeCipher.applyKey("1A131407291816011C01122A151A19141E2A1A181B191F0218072A041618071A132807140312", "wwuwvvwuu"))) {
                        index = 25;
                    }
                    break;
                case 638496318:
                    if (str.equals(NativeCipher.applyKey("1B111405281F01020629181A1B1E031A0429131B14171B1211", "vuuuwwuvv"))) {
                        index = 43;
                    }
                    break;
                case 681249956:
                    if (str.equals(NativeCipher.applyKey("181117052805192907101B121005281A191B1C011907280512061A07012916180219022A191C1B1C03", "uuvuwwwvu"))) {
                        index = 36;
                    }
                    break;
                case 810900499:
                    if (str.equals(NativeCipher.applyKey("1B12160628061304051F1919290510061B170F290513071A0403291B170F2913101A160F", "vvwvwuvwv"))) {
                        index = 35;
                    }
                    break;
                case 845947353:
                    if (str.equals(NativeCipher.applyKey("1A131706281B181B1F031804290513071A040328021F1A1304", "wwvvwvwuv"))) {
                        index = 7;
                    }
                    break;
                case 866296937:
                    if (str.equals(NativeCipher.applyKey("1A1116072905192804121B131204281A18181E01180529121916141B1013280416031E19", "wuwwvwwwv"))) {
                        index = 45;
                    }
                    break;
                case 930905683:
                    if (str.equals(NativeCipher.applyKey("1B1314062A1405072A1A160018161D2A1A1A181E0119072A101914141B10122A0714031C19", "vwuvuuuwu"))) {
                        index = 9;
                    }
                    break;
                case 1120767647:
                    if (str.equals(NativeCipher.applyKey("141A131706291A18181C03180429150516051D281A170E291418031B03", "uwwvvvwwv"))) {
                        index = 38;
                    }
                    break;
                case 1382168794:
                    if (str.equals(NativeCipher.applyKey("1811140629041305061C1A1B290412061A140C2A1817051C290400191006", "uuuvvwvvu"))) {
                        index = 8;
                    }
                    break;
                case 1393183459:
                    if (str.equals(NativeCipher.applyKey("18131706281D0203072A1A19181E01190528071206190501291418001902291B1C1B1E03", "uwvvwuvww"))) {
                        index = 21;
                    }
                    break;
                case 1470755469:
                    if (str.equals(NativeCipher.applyKey("1813140529041305041C181B2A0412061A160C280514111229011F1C0310191F0402", "uwuuvwvvw"))) {
                        index = 41;
                    }
                    break;
                case 1551242221:
                    if (str.equals(NativeCipher.applyKey("18121406281A1A1B1F011907290512051A04012907170312", "uvuvwwuuv"))) {
                        index = 33;
                    }
                    break;
                case 1555897405:
                    if (str.equals(NativeCipher.applyKey("1B12170628191A1A051304291B181B1C011A0429131816171910", "vvvvwuuuu"))) {
                        index = 31;
                    }
                    break;
                case 1575315212:
                    if (str.equals(NativeCipher.applyKey("1A11160529061306041E1A192A04100619160E2A1A140E2A0410191310052A12000414031E1A19", "wuwuvuvuw"))) {
                        index = 16;
                    }
                    break;
                case 1583379073:
                    if (str.equals(NativeCipher.applyKey("181317072A041204051C1818280712071B170C2804120518050329181E182811121B160F", "uwvwuwwwv"))) {
                        index = 40;
                    }
                    break;
                case 1669363723:
                    if (str.equals(NativeCipher.applyKey("1813160629051306061C18192904130619140C28121817141A1011", "uwwvvvvuu"))) {
                        index = 22;
                    }
                    break;
                case 1767485467:
                    if (str.equals(NativeCipher.applyKey("1B1217062A1816031C0013291814021E011029141A19161D281A1A181F02190729031F0713051E191912", "vvvvuvwwu"))) {
                        index = 11;
                    }
                    break;
                case 1901825159:
                    if (str.equals(NativeCipher.applyKey("18111407281605052919140019141F2A18191B1C01180528101B1717191013", "uuuwwwuuv"))) {
                        index = 3;
                    }
                    break;
                case 1984264989:
                    if (str.equals(NativeCipher.applyKey("1811160628041B2A07101B13130529181A1B1C01180428131B1417191013", "uuwvwvuuu"))) {
                        index = 5;
                    }
                    break;
                case 2011503599:
                    if (str.equals(NativeCipher.applyKey("18111406281B19181C011A0729121817141910112A0416021F19", "uuuvwvvvu"))) {
                        index = 46;
                    }
                    break;
                case 2039790018:
                    if (str.equals(NativeCipher.applyKey("1A11140728061004041E1A1B280510051B160E2A061F18001913281A14061C", "wuuwwuuww"))) {
                        index = 2;
                    }
                    break;
                // Any name outside the known hashes keeps index at -1, which falls through to the
                // default branch of the next switch.
                default:
                    break;
            }
            // The index numbers follow the order in which write emits the same fields, from 0 for
            // mdap_http_monitor_enabled_ratio to 46 for mdap_monitor_enabled_ratio. When adding a
            // field, its hash case, its index case here and its line in write must be kept in
            // step.
            switch (index) {
                case 0:
                    // Float fields are read as double and narrowed. For example, 0.1 in the JSON
                    // becomes the float nearest to 0.1, and a value beyond float range such as
                    // 1e40 becomes Infinity. nextDouble also accepts a quoted number string. A
                    // JSON null here throws an IllegalStateException, because primitive fields
                    // have no null path.
                    config.mdap_http_monitor_enabled_ratio = (float) reader.nextDouble();
                    break;
                case 1:
                    config.mdap_native_block_monitor_enabled_ratio = (float) reader.nextDouble();
                    break;
                case 2:
                    // nextBoolean accepts only a JSON true or false token; a string such as
                    // "true", a number or a null throws an IllegalStateException and aborts the
                    // whole read.
                    config.mdap_session_replay_should_mask = reader.nextBoolean();
                    break;
                case 3:
                    config.mdap_app_launcher_monitor_enabled = reader.nextBoolean();
                    break;
                case 4:
                    config.mdap_native_crash_monitor_enable = reader.nextBoolean();
                    break;
                case 5:
                    config.mdap_rn_render_monitor_enabled = reader.nextBoolean();
                    break;
                case 6:
                    config.mdap_session_replay_sample_rate = (float) reader.nextDouble();
                    break;
                case 7:
                    // nextInt requires a value that is exactly an int. For example, 5 or "5"
                    // works, but 2.5 or 3000000000 throws a NumberFormatException.
                    config.mdap_monitor_report_times = reader.nextInt();
                    break;
                case 8:
                    // nextString also accepts a bare number and returns its text, so 10 in the
                    // JSON is stored as "10". A JSON null throws instead of storing null.
                    config.mdap_session_replay_mask_rules = reader.nextString();
                    break;
                case 9:
                    config.mdap_app_launcher_monitor_enabled_ratio = (float) reader.nextDouble();
                    break;
                case 10:
                    config.mdapMonitorTraceSample = (float) reader.nextDouble();
                    break;
                case 11:
                    config.mdap_native_block_monitor_threshold = (float) reader.nextDouble();
                    break;
                case 12:
                    // nextLong requires a whole number that fits in a long, for example 60000; a
                    // fractional value like 1.5 throws a NumberFormatException.
                    config.mdap_http_monitor_report_interval = reader.nextLong();
                    break;
                case 13:
                    config.mdap_anr_monitor_enable = reader.nextBoolean();
                    break;
                case 14:
                    config.mdap_session_replay_finish_strategy = reader.nextInt();
                    break;
                case 15:
                    config.mdap_overall_crash_anr_monitor_enable = reader.nextBoolean();
                    break;
                case 16:
                    config.mdap_session_replay_max_render_duration = (float) reader.nextDouble();
                    break;
                case 17:
                    config.mdap_activity_monitor_enabled = reader.nextBoolean();
                    break;
                case 18:
                    config.mdap_monitor_report_random_count = reader.nextInt();
                    break;
                case 19:
                    // The nested object is read by the adapter Gson provides for
                    // ConfigVersionInfo. That adapter consumes the whole value, so no skip is
                    // needed after it. Gson caches adapters by type, so a repeated lookup on later
                    // reads reuses the same adapter.
                    config.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(reader);
                    break;
                case 20:
                    config.mdap_rn_block_monitor_enabled = reader.nextBoolean();
                    break;
                case 21:
                    config.mdap_http_monitor_report_count_limit = reader.nextInt();
                    break;
                case 22:
                    config.mdap_session_replay_enabled = reader.nextBoolean();
                    break;
                case 23:
                    config.mdap_monitor_threshold_time = (float) reader.nextDouble();
                    break;
                case 24:
                    config.mdap_overall_crash_anr_monitor_enable_ratio = (float) reader.nextDouble();
                    break;
                case 25:
                    config.mdap_native_block_monnitor_sample_rate = (float) reader.nextDouble();
                    break;
                case 26:
                    config.mdap_activity_monitor_enabled_ratio = (float) reader.nextDouble();
                    break;
                case 27:
                    config.mdap_monitor_enabled = reader.nextBoolean();
                    break;
                case 28:
                    config.mdap_rn_render_monitor_report_interval = reader.nextLong();
                    break;
                case 29:
                    config.mdap_native_block_monitor_enabled = reader.nextBoolean();
                    break;
                case 30:
                    config.mdap_session_replay_sample_interval = (float) reader.nextDouble();
                    break;
                case 31:
                    config.mdap_looper_monitor_enable = reader.nextBoolean();
                    break;
                case 32:
                    config.mdap_session_replay_max_record_duration = (float) reader.nextDouble();
                    break;
                case 33:
                    config.mdap_monitor_report_rate = (float) reader.nextDouble();
                    break;
                case 34:
                    config.mdap_session_replay_effictive_strategy = reader.nextInt();
                    break;
                case 35:
                    config.mdap_session_replay_report_max_delay = (float) reader.nextDouble();
                    break;
                case 36:
                    config.mdap_rn_render_monitor_report_count_limit = reader.nextInt();
                    break;
                case 37:
                    config.mdap_session_replay_start_strategy = reader.nextInt();
                    break;
                case 38:
                    config.mdap_monitor_crash_max_count = reader.nextInt();
                    break;
                case 39:
                    // The array is read through Gson's String[] adapter; the anonymous TypeToken
                    // subclass carries the array type to getAdapter.
                    config.mdap_session_replay_user_whitelist = gson.getAdapter(new TypeToken<String[]>() {
                    }).read(reader);
                    break;
                case 40:
                    config.mdap_session_replay_report_min_delay = (float) reader.nextDouble();
                    break;
                case 41:
                    // Same lookup as the user whitelist, stored in a separate field.
                    config.mdap_session_replay_page_whitelist = gson.getAdapter(new TypeToken<String[]>() {
                    }).read(reader);
                    break;
                case 42:
                    config.mdap_java_crash_monitor_enable = reader.nextBoolean();
                    break;
                case 43:
                    config.mdap_http_monitor_enabled = reader.nextBoolean();
                    break;
                case 44:
                    config.mdap_session_replay_report_strategy = reader.nextInt();
                    break;
                case 45:
                    config.mdap_rn_render_monitor_ratio = (float) reader.nextDouble();
                    break;
                case 46:
                    config.mdap_monitor_enabled_ratio = (float) reader.nextDouble();
                    break;
                // Reached for index -1. skipValue consumes the whole value, including a nested
                // object or array, so unknown keys never desynchronize the loop.
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Consumes the closing brace. It must come after hasNext returns false, otherwise the
        // reader would still be inside the object when the caller resumes.
        reader.endObject();
        // An unchecked cast; it compiles for any T and only fails later if the caller expects a
        // different type.
        return (T) config;
    }

    /**
     * Emits every field on each call, whatever its value, so the output always has the same keys
     * in the same order as the index numbers used by read. Output from this method can be read
     * back by read, since each field goes out with the JSON type its read case expects.
     */
    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A null value becomes a JSON null, which read maps back to null.
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Any T that is not a BankingMdapConfig fails here with a ClassCastException before
        // anything is written.
        HighConfigResp.BankingMdapConfig config = (HighConfigResp.BankingMdapConfig) value;
        // The object is opened only after the cast succeeds, so a failed cast leaves nothing
        // half-written in the output.
        writer.beginObject();
        // Float fields go out as JSON numbers. A NaN or infinite value makes JsonWriter throw an
        // IllegalArgumentException unless the writer is lenient, which would leave the object
        // unfinished.
        writer.name(NativeCipher.applyKey("1B121605291D010305291B181B1F011A052A131816171A1011280717021E1A", "vvwuvuuwu")).value(config.mdap_http_monitor_enabled_ratio);
        writer.name(NativeCipher.applyKey("18121607281B17021C031328151B1A151D2A1819191E031A0429101B17151B1211290414011F18", "uvwwwuvvu")).value(config.mdap_native_block_monitor_enabled_ratio);
        writer.name(NativeCipher.applyKey("1B13160728061004061F1819280510051B140F28041F180019132A1B16041C", "vwwwwuuwu")).value(config.mdap_session_replay_should_mask);
        writer.name(NativeCipher.applyKey("1B11160529170706291A14021B151E281B19181C031A042912181714191211", "vuwuvvwvv")).value(config.mdap_app_launcher_monitor_enabled);
        writer.name(NativeCipher.applyKey("181116052A1916011F031028160716041D29181A191C0118052A131B14151910", "uuwuuwwuv")).value(config.mdap_native_crash_monitor_enable);
        writer.name(NativeCipher.applyKey("1B1316062A05182A041319131307281B1A181F0318042A121814141A1213", "vwwvuwvuv")).value(config.mdap_rn_render_monitor_enabled);
        writer.name(NativeCipher.applyKey("181117062A041204041C1A18290712071B160C2A051718071B122807140213", "uuvvuwwww")).value(config.mdap_session_replay_sample_rate);
        // Int fields are written through the writer's numeric value method, so they appear as
        // plain whole numbers that nextInt in read accepts.
        writer.name(NativeCipher.applyKey("1B11160528181A191F021A052A0510051804022A031C1A1006", "vuwuwuuwv")).value(config.mdap_monitor_report_times);
        // The only plain String field. If it is null, JsonWriter treats it as a null value, and
        // whether the name is then kept or dropped follows the writer's serializeNulls setting.
        writer.name(NativeCipher.applyKey("1B12140529061206041F191B2A04100719160F291814051E2807021A1306", "vvuuvuwuw")).value(config.mdap_session_replay_mask_rules);
        writer.name(NativeCipher.applyKey("181317052A170505291916031B161E2A18191B1E021A0729101B17171B13112A0414011F1A", "uwvuuvuuv")).value(config.mdap_app_launcher_monitor_enabled_ratio);
        writer.name(NativeCipher.applyKey("1A12170529030716151229051817071912", "wvvuvwuwv")).value(config.mdapMonitorTraceSample);
        writer.name(NativeCipher.applyKey("1B121705291B17031E0013291B17011F011229141A1A151E291A18181F021A042A021F0513051E1A1A11", "vvvuvuvww")).value(config.mdap_native_block_monitor_threshold);
        // A long interval is written as a whole number, matching the nextLong call in read.
        writer.name(NativeCipher.applyKey("18131705281D0301072A1A191B1E011807280712061A0501281C19011204031619", "uwvuwuwuw")).value(config.mdap_http_monitor_report_interval);
        writer.name(NativeCipher.applyKey("181117062914180729181A181F021A042A131B14141A13", "uuvvvuvuv")).value(config.mdap_anr_monitor_enable);
        writer.name(NativeCipher.applyKey("1A13160528061205051E18192A0510071A170E28111C191C041E29040305140310100F", "wwwuwuwvv")).value(config.mdap_session_replay_finish_strategy);
        writer.name(NativeCipher.applyKey("18121707291A011204141A1A28150716041E2A171805291818191F01190428131B16151A10", "uvvwvuwwv")).value(config.mdap_overall_crash_anr_monitor_enable);
        writer.name(NativeCipher.applyKey("1812160529061006061C19192A04100519140C291A140E2A07101B1113052A12000714011C1919", "uvwuvuuuu")).value(config.mdap_session_replay_max_render_duration);
        writer.name(NativeCipher.applyKey("1A121605281615021E011F030C281A19181E0319052A121917141B1212", "wvwuwwvvw")).value(config.mdap_activity_monitor_enabled);
        writer.name(NativeCipher.applyKey("181314052818191B1F0118072A0510061A040128071419111918291618001B03", "uwuuwuvuv")).value(config.mdap_monitor_report_random_count);
        // Only the name is written here; the value must follow straight away, and the nested
        // adapter call below supplies it. Writing another name first would make JsonWriter throw.
        writer.name(NativeCipher.applyKey("161A18131F12", "uuvuvuwvw"));
        // The ConfigVersionInfo adapter writes the value for the name just emitted; what a null
        // config produces depends on that adapter.
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(writer, config.config);
        writer.name(NativeCipher.applyKey("1B11160628071B29171A1A141D28181A181C021A0529121B1414191311", "vuwvwuuvu")).value(config.mdap_rn_block_monitor_enabled);
        writer.name(NativeCipher.applyKey("1B1317062A1D030205291A19181C0118042A04120619070128151A03190229191C1A1F01", "vwvvuuwvu")).value(config.mdap_http_monitor_report_count_limit);
        writer.name(NativeCipher.applyKey("1811160729051205061C1A19280413071A140C2A121917141B1311", "uuwwvvwvu")).value(config.mdap_session_replay_enabled);
        writer.name(NativeCipher.applyKey("1B1314062A1A1A181C02180729011F0713061E1819122A031C1B10", "vwuvuwuvu")).value(config.mdap_monitor_threshold_time);
        writer.name(NativeCipher.applyKey("1A1217072A1A031205161A1A28160714041F281718052A181A191E03190428101B14151B12290416011C1A19", "wvvwuuuww")).value(config.mdap_overall_crash_anr_monitor_enable_ratio);
        writer.name(NativeCipher.applyKey("1B1317072A1814021F001229151919161D291B1818191C021A042905161B0719132A04170212", "vwvwuvuvv")).value(config.mdap_native_block_monnitor_sample_rate);
        writer.name(NativeCipher.applyKey("1A131706281716031F011E020F281B1A191F03180429121814151A1213290416021C18", "wwvvwvuwv")).value(config.mdap_activity_monitor_enabled_ratio);
        writer.name(NativeCipher.applyKey("1B121406281A18191F02190729121916151A1312", "vvuvwwwwv")).value(config.mdap_monitor_enabled);
        writer.name(NativeCipher.applyKey("1A12170529051B2A04121812100428181A181E02190729051005190502291C1803100700161A", "wvvuvwuuv")).value(config.mdap_rn_render_monitor_report_interval);
        writer.name(NativeCipher.applyKey("18131605291B14031C031228171A1A161C2A1818191C021A0728101B1615191311", "uwwuvuuwu")).value(config.mdap_native_block_monitor_enabled);
        writer.name(NativeCipher.applyKey("1A12140528051006041E191B2A05130519160E2906141A061910281E18011005001419", "wvuuwvuuw")).value(config.mdap_session_replay_sample_interval);
        writer.name(NativeCipher.applyKey("1A131707291B191A061205291A19191F01190528131917151A10", "wwvwvwvuv")).value(config.mdap_looper_monitor_enable);
        writer.name(NativeCipher.applyKey("1A12170729051205051E1918280413071A170E291B160E290513151804122812030517021E1918", "wvvwvvwvv")).value(config.mdap_session_replay_max_record_duration);
        writer.name(NativeCipher.applyKey("18111607281B1A181C011A05280513051907012A05160313", "uuwwwvuvu")).value(config.mdap_monitor_report_rate);
        writer.name(NativeCipher.applyKey("1A13140728051206061E181B2805130719140E281011111F14011C01122A040304160110100E", "wwuwwvwuu")).value(config.mdap_session_replay_effictive_strategy);
        writer.name(NativeCipher.applyKey("181214062A061006041C191B2907100519160C290713051A07012818170D29111019140E", "uvuvuuuuw")).value(config.mdap_session_replay_report_max_delay);
        writer.name(NativeCipher.applyKey("1A12140629071B290412181113042A1819181E021A04290710061905022A1519001B02291B1F181F02", "wvuvvuuvv")).value(config.mdap_rn_render_monitor_report_count_limit);
        writer.name(NativeCipher.applyKey("181214062A051204041C191B290713071B160C29060214040328040104140210110E", "uvuvuvwww")).value(config.mdap_session_replay_start_strategy);
        writer.name(NativeCipher.applyKey("171B1116052918191B1F021A052A150717061E2918160D291619001802", "vvuwuvuvu")).value(config.mdap_monitor_crash_max_count);
        // Name for the first String array; the array itself is written by the adapter call that
        // follows, paired the same way as the config field.
        writer.name(NativeCipher.applyKey("1B1116052A061006041F1A192A07100519160F2A020610072A021F1F0112191C0601", "vuwuuuuuw"));
        gson.getAdapter(new TypeToken<String[]>() {
        }).write(writer, config.mdap_session_replay_user_whitelist);
        writer.name(NativeCipher.applyKey("1A11140528041205051E1A1B2A0512071A170E2A071007180502291A1C1B2A13121B170F", "wuuuwwwvv")).value(config.mdap_session_replay_report_min_delay);
        // Same name-then-adapter pairing for the page whitelist, in the position read expects as
        // index 41.
        writer.name(NativeCipher.applyKey("1A12140629041204051E191B290412071B170E290517111228001E1E02101A1F0403", "wvuvvwwwv"));
        gson.getAdapter(new TypeToken<String[]>() {
        }).write(writer, config.mdap_session_replay_page_whitelist);
        writer.name(NativeCipher.applyKey("18111707291D1401172A160416051F2A1A191B1C02180428101917171913", "uuvwvwuwv")).value(config.mdap_java_crash_monitor_enable);
        writer.name(NativeCipher.applyKey("18121406291F0101052A1B1A181F031A072A101814141A1211", "uvuvvwuuu")).value(config.mdap_http_monitor_enabled);
        writer.name(NativeCipher.applyKey("1B11140629061004051F1A1B290410051B170F2A0713061A070329050107170210120E", "vuuvvuuwv")).value(config.mdap_session_replay_report_strategy);
        writer.name(NativeCipher.applyKey("1B1114072A04182A05131B111207291B1A191F011A052A131814151A1011280717021C18", "vuuwuvvuw")).value(config.mdap_rn_render_monitor_ratio);
        // The last field, matching index 46 in read; any new field has to be added both here and
        // to the two switches in read.
        writer.name(NativeCipher.applyKey("181216062A1B18181F01190529101816141A1012280414021E19", "uvwvuvwvv")).value(config.mdap_monitor_enabled_ratio);
        // Closes the object opened at the start of write, so the writer is ready for the next
        // value.
        writer.endObject();
    }
}
