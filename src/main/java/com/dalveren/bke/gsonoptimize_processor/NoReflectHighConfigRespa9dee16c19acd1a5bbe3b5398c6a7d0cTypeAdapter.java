/*
 * Converts HighConfigResp objects to and from JSON with Gson's streaming API, and passes each
 * nested config section to the adapter Gson supplies for that section's type. Reading takes two
 * steps. A switch on the incoming key's hashCode, confirmed by an exact equals against a key from
 * NativeCipher.decode, picks an index from 0 to 50. A second switch on that index then reads the
 * value into the matching field, and anything unmatched is skipped. Writing emits a name for every
 * field in that same index order, each from its own decode call, and both directions take nested
 * adapters from the gson field.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.BankingRouteConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

/**
 * Reflection-free Gson adapter for {@link HighConfigResp}; JSON keys are decoded at runtime.
 */
public class NoReflectHighConfigRespa9dee16c19acd1a5bbe3b5398c6a7d0cTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Both read and write use this instance to look up nested adapters. It is public and can be
     * reassigned, so it must be non-null whenever a known key is read or a non-null value is
     * written, or getAdapter throws NullPointerException.
     */
    public Gson gson;

    /**
     * Only stores the reference. Nested adapters are looked up on each read or write call rather
     * than here, so construction does no other work.
     */
    public NoReflectHighConfigRespa9dee16c19acd1a5bbe3b5398c6a7d0cTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Expects the reader to sit at the start of a JSON object. beginObject throws
     * IllegalStateException on any other token, so a JSON null is not turned into a null result
     * here. T is assumed to be HighConfigResp or a supertype of it, because the result is an
     * unchecked cast.
     */
    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        // A new instance is built per call. Any field whose key never appears keeps whatever the
        // HighConfigResp constructor leaves in it.
        HighConfigResp highConfigResp = new HighConfigResp();
        // Each pass consumes exactly one name and one value. Every branch below must read or skip
        // exactly one value, or the next nextName would land on a value token and throw.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Map the key to a field index: hash first, then the decoded key must match exactly
            int index = -1;
            // The hash only narrows the candidates, and equals decides. A key whose hashCode
            // collides with a case constant but differs in text fails equals, keeps index -1 and
            // is skipped. Decoding runs only inside the hash-matched case, so each incoming key
            // costs at most one decode call. The constants are in ascending order and Java forbids
            // duplicates, so two keys with the same hash would have to share one case.
            switch (name.hashCode()) {
                // A key matching here fills bankingLaunchConfig through index 38.
                case -2109076235:
                    if (name.equals(NativeCipher.decode("15161B1D1F18102A1A16021B151E29141A18111E12", "wwuvvvwuv"))) {
                        index = 38;
                    }
                    break;
                // A match fills bankingRNNewContainerConfig through index 21.
                case -2103143799:
                    if (name.equals(NativeCipher.decode("1416191C1F1B102A0518281912012A141A1902161E19130728161818111E10", "vwwwvuwuw"))) {
                        index = 21;
                    }
                    break;
                // A match fills bankingLiveChatConfigV2 through index 39, which is separate from
                // bankingLiveChatConfig at index 26.
                case -2056723921:
                    if (name.equals(NativeCipher.decode("1417191D1C18122A191F001229161E14012A151919101C11", "vvwvuvuuu"))) {
                        index = 39;
                    }
                    break;
                // A match fills bankingDrConfig through index 0, the first field written by write.
                case -1940950214:
                    if (name.equals(NativeCipher.decode("17141B1C1F1B112A11072A161818131F12", "uuuwvuvuu"))) {
                        index = 0;
                    }
                    break;
                // A match fills bankingSentryOptionsConfig through index 50, the highest index and
                // the last field written.
                case -1907916534:
                    if (name.equals(NativeCipher.decode("1514191D1E18102805121B03040E291807021E1A190528151819101E12", "wuwvwvwwv"))) {
                        index = 50;
                    }
                    break;
                // A match fills banking_ser_config through index 15.
                case -1809325638:
                    if (name.equals(NativeCipher.decode("1717191D1F1B10280410042815191B111E10", "uvwvvuwww"))) {
                        index = 15;
                    }
                    break;
                // A match fills banking_error_code_config through index 6.
                case -1746295228:
                    if (name.equals(NativeCipher.decode("1414191E1E18112A100407180728151911102916181B111F11", "vuwuwvvuu"))) {
                        index = 6;
                    }
                    break;
                // A match fills netDiagnosisConfig through index 29.
                case -1740733750:
                    if (name.equals(NativeCipher.decode("1714191C1E181228131C14101918051028141A1B111E10", "uuwwwvuww"))) {
                        index = 29;
                    }
                    break;
                // A match fills banking_mdap_config through index 37.
                case -1533678846:
                    if (name.equals(NativeCipher.decode("1514181C1F1B11281813140628151A18111C10", "wuvwvuvwu"))) {
                        index = 37;
                    }
                    break;
                // A match fills banking_auth_config through index 7.
                case -1530338528:
                    if (name.equals(NativeCipher.decode("1417191E1E1911291703021F2A141818101F11", "vvwuwwvvv"))) {
                        index = 7;
                    }
                    break;
                // A match fills bankingDex2OatConfig through index 20.
                case -1499859021:
                    if (name.equals(NativeCipher.decode("1414181C1F1B102812130D4418170128141918131F10", "vuvwvuwwv"))) {
                        index = 20;
                    }
                    break;
                // A match fills bankingTurboModuleConfig through index 34.
                case -1457950085:
                    if (name.equals(NativeCipher.decode("17161B1C1C1B102902000517182A1818120319122A141A1B111F11", "uwuwuuwvv"))) {
                        index = 34;
                    }
                    break;
                // A match fills bankingHomePagePreloadConfig through index 32. The decode call is
                // split across two lines only for length.
                case -1322463103:
                    if (name.equals(NativeCipher.decode("15161B1D1E1811281E181A102907171112290705101A18171228151819131F10",
                            "wwuvwvvwv"))) {
                        index = 32;
                    }
                    break;
                // A match fills bankingEncryptConfig through index 24, which is distinct from
                // banking_net_encrpty_config at index 31.
                case -1114765419:
                    if (name.equals(NativeCipher.decode("1417181E1E181229101815040C07022A151A18101F12", "vvvuwvuvu"))) {
                        index = 24;
                    }
                    break;
                // A match fills banking_apm_config through index 23.
                case -1098329540:
                    if (name.equals(NativeCipher.decode("1516191E1E19112914071A28161819101F12", "wwwuwwvvu"))) {
                        index = 23;
                    }
                    break;
                // A match fills banking_longpoll_config through index 48.
                case -1039763027:
                    if (name.equals(NativeCipher.decode("1417191D1F1812291B19181006191A1929141918111F11", "vvwvvvuvw"))) {
                        index = 48;
                    }
                    break;
                // A match fills bankingUploadContactConfig through index 12.
                case -948400869:
                    if (name.equals(NativeCipher.decode("1514181C1C1B122A0007191916112A161A1B03141503", "wuvwuuuuu"))) {
                        index = 12;
                    }
                    break;
                // A match fills bankingNewLoginConfig through index 18, which is separate from
                // banking_login_config at index 44.
                case -918857712:
                    if (name.equals(NativeCipher.decode("1517191E1C19122819120128191A101C1928141919131C10", "wvwuuwuww"))) {
                        index = 18;
                    }
                    break;
                // A match fills bankingStabilityFeatureConfig through index 27.
                case -912861702:
                    if (name.equals(NativeCipher.decode("15141B1D1F191029060314171F1A1E030F2A111014020305122916181B131F11",
                            "wuuvvwwvu"))) {
                        index = 27;
                    }
                    break;
                // A match fills banking_white_list_config through index 33.
                case -526042348:
                    if (name.equals(NativeCipher.decode("17161B1C1F18112A021D1E0112291A1F06012A141A19101F11", "uwuwvvvuu"))) {
                        index = 33;
                    }
                    break;
                // A match fills bankingApmEventTrackerConfig through index 28.
                case -454926360:
                    if (name.equals(NativeCipher.decode("1417191E1E19112A17061B28100112180129020416161C12042A151918111C10",
                            "vvwuwwvuv"))) {
                        index = 28;
                    }
                    break;
                // A match fills bankingStartUpTaskMonitorConfig through index 1.
                case -449890714:
                    if (name.equals(NativeCipher.decode("1516181C1F19112806031604030307290314041C291A19191F031A0528151818111F10",
                            "wwvwvwvwu"))) {
                        index = 1;
                    }
                    break;
                // A match fills bankingMultiRnConfig through index 47, whose type is the imported
                // BankingMultiRnConfig rather than a HighConfigResp nested class.
                case -425662620:
                    if (name.equals(NativeCipher.decode("07192A18021A011F291D18012A020611170210", "uwuuwvuvv"))) {
                        index = 47;
                    }
                    break;
                // A match fills banking_security_config through index 13.
                case -384449784:
                    if (name.equals(NativeCipher.decode("17171B1C1C19102805101500051C030E28151A18131E12", "uvuwuwwwv"))) {
                        index = 13;
                    }
                    break;
                // A match fills bankingHotReleaseReportConfig through index 9.
                case -352393942:
                    if (name.equals(NativeCipher.decode("1417181D1C1912291F19022904101B101704132904130518070228151918101C10",
                            "vvvvuwuvw"))) {
                        index = 9;
                    }
                    break;
                // A match fills bankingDsConfig through index 30.
                case -198139879:
                    if (name.equals(NativeCipher.decode("1514181D1F19112813042A151918111F10", "wuvvvwvww"))) {
                        index = 30;
                    }
                    break;
                // A match fills banking_time_config through index 17.
                case -120698277:
                    if (name.equals(NativeCipher.decode("17171B1D1E1B122A011C1B1029141A1B131C12", "uvuvwuuuu"))) {
                        index = 17;
                    }
                    break;
                // A match fills bankingXCrashMonitorConfig through index 22. This is the first
                // non-negative hash constant in the ascending list.
                case 87719550:
                    if (name.equals(NativeCipher.decode("1717181E1C1B11280D160417061D2A1B181B1C0219072A161919131C11", "uvvuuuvwu"))) {
                        index = 22;
                    }
                    break;
                // A match fills bankingEnvConfig through index 4.
                case 235949197:
                    if (name.equals(NativeCipher.decode("1516181D1C19122910190129151A19131F12", "wwvvuwuvu"))) {
                        index = 4;
                    }
                    break;
                // A match fills bankingEventCenterConfig through index 3.
                case 324394990:
                    if (name.equals(NativeCipher.decode("1416181D1F18102810001218022915121901130529151918111E12", "vwvvvvwwu"))) {
                        index = 3;
                    }
                    break;
                // A match fills bankingReactUpdateConfig through index 16.
                case 342506271:
                    if (name.equals(NativeCipher.decode("15161B1C1C1B112A04121616032A0006111703122A141A1B101C11", "wwuwuuvuv"))) {
                        index = 16;
                    }
                    break;
                // A match fills bankingFabricConfig through index 35.
                case 563683267:
                    if (name.equals(NativeCipher.decode("14141B1E1C181029111717071C1629141919101C12", "vuuuuvwvw"))) {
                        index = 35;
                    }
                    break;
                // A match fills bankingNetSignConfig through index 36.
                case 589766106:
                    if (name.equals(NativeCipher.decode("1417191D1C1B12281B13020019071E2A041C111828151A1B131E12", "vvwvuuuwu"))) {
                        index = 36;
                    }
                    break;
                // A match fills bankingNetHttpDNSV2Config through index 42.
                case 632537548:
                    if (name.equals(NativeCipher.decode("1516181C1C1B112A191203291F0101061119042800452A16191B111E10", "wwvwuuvuw"))) {
                        index = 42;
                    }
                    break;
                // A match fills banking_login_config through index 44.
                case 642996305:
                    if (name.equals(NativeCipher.decode("1714191E1E18112A1A1A121E1B2815191B101C12", "uuwuwvvuv"))) {
                        index = 44;
                    }
                    break;
                // A match fills bankingQuickFixConfig through index 45.
                case 806889271:
                    if (name.equals(NativeCipher.decode("14141B1E1E18112904031C161E28101F0E2A151A1B131E11", "vuuuwvvvu"))) {
                        index = 45;
                    }
                    break;
                // A match fills bankingWebviewHostWhitelistConfig through index 40.
                case 954724818:
                    if (name.equals(NativeCipher.decode("1517191E1E18122A001214011C12012A1D18040228021F1F01101B1E05032A14191B131E10",
                            "wvwuwvuuw"))) {
                        index = 40;
                    }
                    break;
                // A match fills bankingRtcConfig through index 49.
                case 967790745:
                    if (name.equals(NativeCipher.decode("1717191D1C19112804011528151A19101E11", "uvwvuwvwv"))) {
                        index = 49;
                    }
                    break;
                // A match fills banking_log_config through index 8.
                case 975516246:
                    if (name.equals(NativeCipher.decode("1516181E1C18112919181029161A18101F12", "wwvuuvvvu"))) {
                        index = 8;
                    }
                    break;
                // A match fills banking_net_error_report_config through index 43, whose type is
                // HighConfigResp.NetErrorReportConfig.
                case 1055780859:
                    if (name.equals(NativeCipher.decode("1714191E1F1B11291B10012810040719042A0710071A040129151A1B131E12", "uuwuvuvvu"))) {
                        index = 43;
                    }
                    break;
                // A match fills bankingEkycConfig through index 41.
                case 1265470872:
                    if (name.equals(NativeCipher.decode("14171B1D1E1B122A101D0F1629141A1B131C11", "vvuvwuuuu"))) {
                        index = 41;
                    }
                    break;
                // A match fills bankingRnSettingConfig through index 46.
                case 1329716379:
                    if (name.equals(NativeCipher.decode("1714191D1E1B102A041B2A041303011E1B112A161818111C10", "uuwvwuwuv"))) {
                        index = 46;
                    }
                    break;
                // A match fills uploadVersionConfig through index 14.
                case 1570125241:
                    if (name.equals(NativeCipher.decode("00071A181713211304061E1919351819101F12", "uwvwvwwvv"))) {
                        index = 14;
                    }
                    break;
                // A match fills bankingUploadApplistConfig through index 25.
                case 1601805114:
                    if (name.equals(NativeCipher.decode("14141B1E1C18102A0206191A1411291605071A1C0601", "vuuuuvwuw"))) {
                        index = 25;
                    }
                    break;
                // A match fills bankingNetRetryConfig through index 19.
                case 1623351469:
                    if (name.equals(NativeCipher.decode("1514181E1C18102918120129071002050F", "wuvuuvwvv"))) {
                        index = 19;
                    }
                    break;
                // A match fills banking_net_encrpty_config through index 31, whose type is
                // HighConfigResp.BankingNetEncryptConfig.
                case 1671568447:
                    if (name.equals(NativeCipher.decode("17171B1C1F1B112A1910022A1218160405030C29161818131F12", "uvuwvuvuw"))) {
                        index = 31;
                    }
                    break;
                // A match fills bankingQrScanConfig through index 10.
                case 1719954271:
                    if (name.equals(NativeCipher.decode("15161B1C1C1811290705280614141829151919111C10", "wwuwuvvvv"))) {
                        index = 10;
                    }
                    break;
                // A match fills bankingRouteConfig through index 5, whose type is the imported
                // BankingRouteConfig.
                case 1753717105:
                    if (name.equals(NativeCipher.decode("14141B1C1F1B122A041900011229161A1B101F12", "vuuwvuuuv"))) {
                        index = 5;
                    }
                    break;
                // A match fills bankingWebBridgeConfig through index 2.
                case 2027962164:
                    if (name.equals(NativeCipher.decode("1517191E1C1B10290212142817071C1311102815181B131C10", "wvwuuuwvu"))) {
                        index = 2;
                    }
                    break;
                // A match fills bankingFacialVerifyConfig through index 11.
                case 2028703630:
                    if (name.equals(NativeCipher.decode("1417181D1C1B12281017151F17192A0312041F100F29161A1B111F11", "vvvvuuuwv"))) {
                        index = 11;
                    }
                    break;
                // A match fills bankingLiveChatConfig through index 26. This is the largest hash
                // constant.
                case 2114068356:
                    if (name.equals(NativeCipher.decode("1516181C1C1B122A1A1E0113141D14012A151819101E12", "wwvwuuuuv"))) {
                        index = 26;
                    }
                    break;
                // A hash matching no case leaves index at -1, so the value is skipped below.
                default:
                    break;
            }
            // Index numbers follow field order, not the hash order above. Each value from 0 to 50
            // names one field, and -1 falls through to skipValue. Adding a key means adding a hash
            // case, a new index here, and a matching write entry.
            switch (index) {
                case 0:
                    // The empty anonymous subclass makes TypeToken capture the nested type at
                    // compile time. The returned adapter reads the whole nested value, so the loop
                    // stays aligned. If a key appears twice, each read assigns the field again and
                    // the later value wins.
                    highConfigResp.bankingDrConfig = gson.getAdapter(new TypeToken<HighConfigResp.BankingDrConfig>() {
                    })
                            .read(reader);
                    break;
                case 1:
                    // Nested section types are looked up on every matching key. Nothing is cached
                    // in this class.
                    highConfigResp.bankingStartUpTaskMonitorConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingStartUpTaskMonitorConfig>() {
                                    })
                            .read(reader);
                    break;
                case 2:
                    highConfigResp.bankingWebBridgeConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingWebBridgeConfig>() {
                                    })
                            .read(reader);
                    break;
                case 3:
                    highConfigResp.bankingEventCenterConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingEventCenterConfig>() {
                                    })
                            .read(reader);
                    break;
                case 4:
                    highConfigResp.bankingEnvConfig = gson.getAdapter(new TypeToken<HighConfigResp.BankingEnvConfig>() {
                    }).read(reader);
                    break;
                case 5:
                    // BankingRouteConfig is an imported top-level type, unlike most sections,
                    // which are HighConfigResp nested classes.
                    highConfigResp.bankingRouteConfig = gson.getAdapter(new TypeToken<BankingRouteConfig>() {
                    }).read(reader);
                    break;
                case 6:
                    // Some fields use underscore names while their types follow the camel-case
                    // pattern. Field and type are paired only by this case, not by any naming
                    // rule.
                    highConfigResp.banking_error_code_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingErrorCodeConfig>() {
                                    })
                            .read(reader);
                    break;
                case 7:
                    highConfigResp.banking_auth_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingAuthConfig>() {
                                    })
                            .read(reader);
                    break;
                case 8:
                    highConfigResp.banking_log_config = gson.getAdapter(new TypeToken<HighConfigResp.BankingLogConfig>() {
                    }).read(reader);
                    break;
                case 9:
                    highConfigResp.bankingHotReleaseReportConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingHotReleaseReportConfig>() {
                                    })
                            .read(reader);
                    break;
                case 10:
                    highConfigResp.bankingQrScanConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingQrScanConfig>() {
                                    })
                            .read(reader);
                    break;
                case 11:
                    highConfigResp.bankingFacialVerifyConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingFacialVerifyConfig>() {
                                    })
                            .read(reader);
                    break;
                case 12:
                    highConfigResp.bankingUploadContactConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingUploadContactConfig>() {
                                    })
                            .read(reader);
                    break;
                case 13:
                    highConfigResp.banking_security_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingSecurityConfig>() {
                                    })
                            .read(reader);
                    break;
                case 14:
                    highConfigResp.uploadVersionConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.UploadVersionConfig>() {
                                    })
                            .read(reader);
                    break;
                case 15:
                    highConfigResp.banking_ser_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingSerConfig>() {
                                    })
                            .read(reader);
                    break;
                case 16:
                    highConfigResp.bankingReactUpdateConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingReactUpdateConfig>() {
                                    })
                            .read(reader);
                    break;
                case 17:
                    highConfigResp.banking_time_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingTimeConfig>() {
                                    })
                            .read(reader);
                    break;
                case 18:
                    highConfigResp.bankingNewLoginConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingNewLoginConfig>() {
                                    })
                            .read(reader);
                    break;
                case 19:
                    highConfigResp.bankingNetRetryConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingNetRetryConfig>() {
                                    })
                            .read(reader);
                    break;
                case 20:
                    highConfigResp.bankingDex2OatConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingDex2OatConfig>() {
                                    })
                            .read(reader);
                    break;
                case 21:
                    highConfigResp.bankingRNNewContainerConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingRNNewContainerConfig>() {
                                    })
                            .read(reader);
                    break;
                case 22:
                    // How a JSON null value is handled for a section is up to the nested adapter
                    // Gson returns. This switch only stores whatever that adapter produces.
                    highConfigResp.bankingXCrashMonitorConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingXCrashMonitorConfig>() {
                                    })
                            .read(reader);
                    break;
                case 23:
                    highConfigResp.banking_apm_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingApmConfig>() {
                                    })
                            .read(reader);
                    break;
                case 24:
                    highConfigResp.bankingEncryptConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingEncryptConfig>() {
                                    })
                            .read(reader);
                    break;
                case 25:
                    highConfigResp.bankingUploadApplistConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingUploadApplistConfig>() {
                                    })
                            .read(reader);
                    break;
                case 26:
                    highConfigResp.bankingLiveChatConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingLiveChatConfig>() {
                                    })
                            .read(reader);
                    break;
                case 27:
                    highConfigResp.bankingStabilityFeatureConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingStabilityFeatureConfig>() {
                                    })
                            .read(reader);
                    break;
                case 28:
                    highConfigResp.bankingApmEventTrackerConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingApmEventTrackerConfig>() {
                                    })
                            .read(reader);
                    break;
                case 29:
                    highConfigResp.netDiagnosisConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.NetDiagnosisConfig>() {
                                    })
                            .read(reader);
                    break;
                case 30:
                    highConfigResp.bankingDsConfig = gson.getAdapter(new TypeToken<HighConfigResp.BankingDsConfig>() {
                    }).read(reader);
                    break;
                case 31:
                    // The field name spelling differs from its type BankingNetEncryptConfig. The
                    // pairing is fixed here and again in write.
                    highConfigResp.banking_net_encrpty_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingNetEncryptConfig>() {
                                    })
                            .read(reader);
                    break;
                case 32:
                    highConfigResp.bankingHomePagePreloadConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingHomePagePreloadConfig>() {
                                    })
                            .read(reader);
                    break;
                case 33:
                    highConfigResp.banking_white_list_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingWhiteListConfig>() {
                                    })
                            .read(reader);
                    break;
                case 34:
                    highConfigResp.bankingTurboModuleConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingTurboModuleConfig>() {
                                    })
                            .read(reader);
                    break;
                case 35:
                    highConfigResp.bankingFabricConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingFabricConfig>() {
                                    })
                            .read(reader);
                    break;
                case 36:
                    highConfigResp.bankingNetSignConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingNetSignConfig>() {
                                    })
                            .read(reader);
                    break;
                case 37:
                    highConfigResp.banking_mdap_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingMdapConfig>() {
                                    })
                            .read(reader);
                    break;
                case 38:
                    highConfigResp.bankingLaunchConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingLaunchConfig>() {
                                    })
                            .read(reader);
                    break;
                case 39:
                    highConfigResp.bankingLiveChatConfigV2 = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingLiveChatConfigV2>() {
                                    })
                            .read(reader);
                    break;
                case 40:
                    highConfigResp.bankingWebviewHostWhitelistConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingWebviewHostWhitelistConfig>() {
                                    })
                            .read(reader);
                    break;
                case 41:
                    highConfigResp.bankingEkycConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingEkycConfig>() {
                                    })
                            .read(reader);
                    break;
                case 42:
                    highConfigResp.bankingNetHttpDNSV2Config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingNetHttpDNSV2Config>() {
                                    })
                            .read(reader);
                    break;
                case 43:
                    // The field is banking_net_error_report_config, but the type is
                    // HighConfigResp.NetErrorReportConfig, without the Banking prefix.
                    highConfigResp.banking_net_error_report_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.NetErrorReportConfig>() {
                                    })
                            .read(reader);
                    break;
                case 44:
                    highConfigResp.banking_login_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingLoginConfig>() {
                                    })
                            .read(reader);
                    break;
                case 45:
                    highConfigResp.bankingQuickFixConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingQuickFixConfig>() {
                                    })
                            .read(reader);
                    break;
                case 46:
                    highConfigResp.bankingRnSettingConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingRnSettingConfig>() {
                                    })
                            .read(reader);
                    break;
                case 47:
                    // BankingMultiRnConfig is an imported top-level type like BankingRouteConfig.
                    highConfigResp.bankingMultiRnConfig = gson.getAdapter(new TypeToken<BankingMultiRnConfig>() {
                    }).read(reader);
                    break;
                case 48:
                    highConfigResp.banking_longpoll_config = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingLongpollConfig>() {
                                    })
                            .read(reader);
                    break;
                case 49:
                    highConfigResp.bankingRtcConfig = gson.getAdapter(new TypeToken<HighConfigResp.BankingRtcConfig>() {
                    }).read(reader);
                    break;
                case 50:
                    // Index 50 is the last field. Any higher index would fall to default.
                    highConfigResp.bankingSentryOptionsConfig = gson.getAdapter(
                                    new TypeToken<HighConfigResp.BankingSentryOptionsConfig>() {
                                    })
                            .read(reader);
                    break;
                default:
                    // Consumes the unmatched value whole, including nested objects or arrays, so
                    // the next nextName stays aligned. For example, an unknown key holding an
                    // object is skipped with its contents, and the fields already set are kept.
                    reader.skipValue();
                    break;
            }
        }
        // The loop ends only when hasNext reports the closing brace. endObject consumes it so the
        // caller's reader is left after this object.
        reader.endObject();
        // An unchecked cast. A caller expecting a type unrelated to HighConfigResp gets
        // ClassCastException at its own assignment.
        return (T) highConfigResp;
    }

    /**
     * Writes an object with a name for every section, in index order 0 to 50, whether or not the
     * section is set. Each key comes from a decode call separate from the one read compares
     * against, so a round trip depends on the two decoding to the same text.
     */
    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A null value becomes JSON null rather than an empty object. Without this check, the cast
        // below would pass and field access would throw NullPointerException.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Any non-null value that is not a HighConfigResp throws ClassCastException here, before
        // anything is written.
        HighConfigResp highConfigResp = (HighConfigResp) value;
        writer.beginObject();
        // The order of names here matches index order on the read side: this is index 0,
        // bankingDrConfig.
        writer.name(NativeCipher.decode("1716191E1E191129110728141A19111F11", "uwwuwwvvu"));
        // A null field is passed to the nested adapter as is. If that adapter writes a JSON null,
        // JsonWriter drops the pending name when its serializeNulls setting is off, and keeps both
        // when it is on.
        gson.getAdapter(new TypeToken<HighConfigResp.BankingDrConfig>() {
        }).write(writer, highConfigResp.bankingDrConfig);
        writer.name(NativeCipher.decode("1416181E1E18102A04021604010206280116051C291818181E01180428151A19101E12", "vwvuwvwuw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingStartUpTaskMonitorConfig>() {
        }).write(writer, highConfigResp.bankingStartUpTaskMonitorConfig);
        writer.name(NativeCipher.decode("1516191D1E1912280112152814051E11101328141818111E12", "wwwvwwuwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingWebBridgeConfig>() {
        }).write(writer, highConfigResp.bankingWebBridgeConfig);
        writer.name(NativeCipher.decode("1514191D1F19122A13011019022914101B02120728151919131C11", "wuwvvwuuv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingEventCenterConfig>() {
        }).write(writer, highConfigResp.bankingEventCenterConfig);
        writer.name(NativeCipher.decode("1516191E1F19102912190128161919111F10", "wwwuvwwvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingEnvConfig>() {
        }).write(writer, highConfigResp.bankingEnvConfig);
        writer.name(NativeCipher.decode("15141B1C1F1B122A041800011229161A1B101E12", "wuuwvuuuv"));
        // Index 5. The adapter is looked up by the imported BankingRouteConfig type, as on the
        // read side.
        gson.getAdapter(new TypeToken<BankingRouteConfig>() {
        }).write(writer, highConfigResp.bankingRouteConfig);
        writer.name(NativeCipher.decode("1717181C1E181228100704190528151A13102A151919111F12", "uvvwwvuwu"));
        // Index 6. This underscore-named field is written under its own decoded key, not under the
        // Java field name.
        gson.getAdapter(new TypeToken<HighConfigResp.BankingErrorCodeConfig>() {
        }).write(writer, highConfigResp.banking_error_code_config);
        writer.name(NativeCipher.decode("1516181C1E1B10281702031E28141A19111F10", "wwvwwuwwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingAuthConfig>() {
        }).write(writer, highConfigResp.banking_auth_config);
        writer.name(NativeCipher.decode("1714191C1F181028191A1228141918111E12", "uuwwvvwwu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingLogConfig>() {
        }).write(writer, highConfigResp.banking_log_config);
        writer.name(NativeCipher.decode("17141B1C1E1910281E1A012A05121B121605102A07120718050329161A1B111E10", "uuuwwwwwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingHotReleaseReportConfig>() {
        }).write(writer, highConfigResp.bankingHotReleaseReportConfig);
        writer.name(NativeCipher.decode("1414181D1E18122907042A051516182A151918131F11", "vuvvwvuvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingQrScanConfig>() {
        }).write(writer, highConfigResp.bankingQrScanConfig);
        writer.name(NativeCipher.decode("1414191C1E18122A1317161E161B290310071F130E2814191B131C11", "vuwwwvuuu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingFacialVerifyConfig>() {
        }).write(writer, highConfigResp.bankingFacialVerifyConfig);
        writer.name(NativeCipher.decode("17141B1E1F18122A0205191A141229161A1901141601", "uuuuvvuuw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingUploadContactConfig>() {
        }).write(writer, highConfigResp.bankingUploadContactConfig);
        writer.name(NativeCipher.decode("1416181E1E19122804131403071E030C28141919101C10", "vwvuwwuww"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingSecurityConfig>() {
        }).write(writer, highConfigResp.banking_security_config);
        writer.name(NativeCipher.decode("00061A181611231205061F1919341A1B111E12", "uvvwwuuww"));
        gson.getAdapter(new TypeToken<HighConfigResp.UploadVersionConfig>() {
        }).write(writer, highConfigResp.uploadVersionConfig);
        // Index 15, banking_ser_config. The read side reaches it through the same index.
        writer.name(NativeCipher.decode("1417191E1E19102804130428161819111E10", "vvwuwwwww"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingSerConfig>() {
        }).write(writer, highConfigResp.banking_ser_config);
        writer.name(NativeCipher.decode("14161B1D1E1910290413161602280207121702122A151819111F11", "vwuvwwwvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingReactUpdateConfig>() {
        }).write(writer, highConfigResp.bankingReactUpdateConfig);
        writer.name(NativeCipher.decode("17141B1E1C19122A031C18102A16181B131E12", "uuuuuwuuw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingTimeConfig>() {
        }).write(writer, highConfigResp.banking_time_config);
        writer.name(NativeCipher.decode("1416181D1E19122A1B1300291A18101C1B2A151818101E10", "vwvvwwuuu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingNewLoginConfig>() {
        }).write(writer, highConfigResp.bankingNewLoginConfig);
        writer.name(NativeCipher.decode("1514191D1C19112919120128041003040F", "wuwvuwvvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingNetRetryConfig>() {
        }).write(writer, highConfigResp.bankingNetRetryConfig);
        writer.name(NativeCipher.decode("14141B1C1E19122A11130D471816032A161A18131C10", "vuuwwwuuu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingDex2OatConfig>() {
        }).write(writer, highConfigResp.bankingDex2OatConfig);
        writer.name(NativeCipher.decode("1717181D1E181129051B291813002915191901171F1812042915181B101F11", "uvvvwvvvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingRNNewContainerConfig>() {
        }).write(writer, highConfigResp.bankingRNNewContainerConfig);
        writer.name(NativeCipher.decode("17161B1E1C1810290E160514061D291A19181C031A072A151818101C10", "uwuuuvwvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingXCrashMonitorConfig>() {
        }).write(writer, highConfigResp.bankingXCrashMonitorConfig);
        writer.name(NativeCipher.decode("1516181E1F18102916071A29161918111F10", "wwvuvvwvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingApmConfig>() {
        }).write(writer, highConfigResp.banking_apm_config);
        writer.name(NativeCipher.decode("14141B1D1E191028131816070F070328141918131C11", "vuuvwwwwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingEncryptConfig>() {
        }).write(writer, highConfigResp.bankingEncryptConfig);
        // Index 25, bankingUploadApplistConfig.
        writer.name(NativeCipher.decode("1516181C1C19122A00071B191611281405051B1E0503", "wwvwuwuuu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingUploadApplistConfig>() {
        }).write(writer, highConfigResp.bankingUploadApplistConfig);
        writer.name(NativeCipher.decode("1716191C1C1B1029191C0112141D140329161A19111E12", "uwwwuuwvu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingLiveChatConfig>() {
        }).write(writer, highConfigResp.bankingLiveChatConfig);
        writer.name(NativeCipher.decode("17171B1E1C181128040117171C191F020E281313140100041328141A18131C12", "uvuuuvvww"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingStabilityFeatureConfig>() {
        }).write(writer, highConfigResp.bankingStabilityFeatureConfig);
        writer.name(NativeCipher.decode("1517181E1C18102916071B29100313190228030417161E130529141818101C12", "wvvuuvwvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingApmEventTrackerConfig>() {
        }).write(writer, highConfigResp.bankingApmEventTrackerConfig);
        writer.name(NativeCipher.decode("15171B1D1F191029121E17121819041229151818131F11", "wvuvvwwvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.NetDiagnosisConfig>() {
        }).write(writer, highConfigResp.netDiagnosisConfig);
        writer.name(NativeCipher.decode("17161B1D1C1B112812062816191B131F10", "uwuvuuvwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingDsConfig>() {
        }).write(writer, highConfigResp.bankingDsConfig);
        writer.name(NativeCipher.decode("1514181C1E19122A181201291219140705020E2A151819111C12", "wuvwwwuuv"));
        // Index 31. The field and type spellings are paired the same way as in read.
        gson.getAdapter(new TypeToken<HighConfigResp.BankingNetEncryptConfig>() {
        }).write(writer, highConfigResp.banking_net_encrpty_config);
        writer.name(NativeCipher.decode("1714181C1F18122A1F1A18132806171210280507131B1917112A141A1B101E11", "uuvwvvuuw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingHomePagePreloadConfig>() {
        }).write(writer, highConfigResp.bankingHomePagePreloadConfig);
        writer.name(NativeCipher.decode("1417191D1F191228021E1F0313291B1C040129151818101E12", "vvwvvwuwu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingWhiteListConfig>() {
        }).write(writer, highConfigResp.banking_white_list_config);
        writer.name(NativeCipher.decode("1417191E1F1B1029030304151A29181812021A132816191B111F10", "vvwuvuwvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingTurboModuleConfig>() {
        }).write(writer, highConfigResp.bankingTurboModuleConfig);
        writer.name(NativeCipher.decode("15161B1E1C191028101615071C1628141818111E12", "wwuuuwwwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingFabricConfig>() {
        }).write(writer, highConfigResp.bankingFabricConfig);
        writer.name(NativeCipher.decode("14141B1E1F181129181301021A041D29051F111B2A161918101F11", "vuuuvvvvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingNetSignConfig>() {
        }).write(writer, highConfigResp.bankingNetSignConfig);
        writer.name(NativeCipher.decode("1717181D1C19122A1A1117062916181B131E12", "uvvvuwuuw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingMdapConfig>() {
        }).write(writer, highConfigResp.banking_mdap_config);
        writer.name(NativeCipher.decode("1416181C1E1912291B170218141F28161919101E11", "vwvwwwuvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingLaunchConfig>() {
        }).write(writer, highConfigResp.bankingLaunchConfig);
        writer.name(NativeCipher.decode("1416191C1F1812291A1F011228151E140229151819111F11", "vwwwvvuvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingLiveChatConfigV2>() {
        }).write(writer, highConfigResp.bankingLiveChatConfigV2);
        writer.name(NativeCipher.decode("17171B1E1E191128021014031C1200291F1A06022A021F1E0212191C05012A141818111C12", "uvuuwwvwu"));
        // Index 40, the section with the longest encoded key in this method.
        gson.getAdapter(new TypeToken<HighConfigResp.BankingWebviewHostWhitelistConfig>() {
        }).write(writer, highConfigResp.bankingWebviewHostWhitelistConfig);
        writer.name(NativeCipher.decode("14141B1C1F1B1029121D0C1628151A19101E11", "vuuwvuwvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingEkycConfig>() {
        }).write(writer, highConfigResp.bankingEkycConfig);
        writer.name(NativeCipher.decode("1517191E1C1B1129191202281D0101061219042901472A161918111E11", "wvwuuuvvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingNetHttpDNSV2Config>() {
        }).write(writer, highConfigResp.bankingNetHttpDNSV2Config);
        writer.name(NativeCipher.decode("1514191E1F19122A191201281004051A07280510071A04032A161819131E12", "wuwuvwuuw"));
        // Index 43. The adapter is looked up by HighConfigResp.NetErrorReportConfig, matching the
        // read side.
        gson.getAdapter(new TypeToken<HighConfigResp.NetErrorReportConfig>() {
        }).write(writer, highConfigResp.banking_net_error_report_config);
        writer.name(NativeCipher.decode("1517191D1E1910291A18111E1828141818101E11", "wvwvwwwvv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingLoginConfig>() {
        }).write(writer, highConfigResp.banking_login_config);
        writer.name(NativeCipher.decode("1514181E1F19102904021C151E29111E0E2A141A18131F10", "wuvuvwwvu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingQuickFixConfig>() {
        }).write(writer, highConfigResp.bankingQuickFixConfig);
        writer.name(NativeCipher.decode("15141B1E1C1B112A04192A061001011F1B1128161A1B131C11", "wuuuuuvuv"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingRnSettingConfig>() {
        }).write(writer, highConfigResp.bankingRnSettingConfig);
        writer.name(NativeCipher.decode("041B291B0219011C281E1A0229020511140313", "vuvvwuuuw"));
        // Index 47. The adapter is looked up by the imported BankingMultiRnConfig type.
        gson.getAdapter(new TypeToken<BankingMultiRnConfig>() {
        }).write(writer, highConfigResp.bankingMultiRnConfig);
        writer.name(NativeCipher.decode("1717181D1F181029191A181106191A1B29161A18101F11", "uvvvvvwvu"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingLongpollConfig>() {
        }).write(writer, highConfigResp.banking_longpoll_config);
        writer.name(NativeCipher.decode("1517191E1C18112905031528161A18101F10", "wvwuuvvvw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingRtcConfig>() {
        }).write(writer, highConfigResp.bankingRtcConfig);
        // Index 50, the last section. Adding a field means adding its name and value here as well
        // as the two read switches.
        writer.name(NativeCipher.decode("15141B1E1E18122A04121B01070E291A05031E1A1B0628151A1B111E12", "wuuuwvuuw"));
        gson.getAdapter(new TypeToken<HighConfigResp.BankingSentryOptionsConfig>() {
        }).write(writer, highConfigResp.bankingSentryOptionsConfig);
        // This closes the object opened after the null check. Any exception thrown by a nested
        // write before this point leaves the writer mid-object.
        writer.endObject();
    }
}
