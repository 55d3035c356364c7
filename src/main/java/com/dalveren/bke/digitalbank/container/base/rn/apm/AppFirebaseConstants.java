/*
 * Holds five string constants, each built once at class load by StringDecoder.applyKey from a
 * literal and a key; the field names tie them to enable switches for APM and MDAP monitoring.
 */
package com.dalveren.bke.digitalbank.container.base.rn.apm;

import com.dalveren.react_lib.core.StringDecoder;

public class AppFirebaseConstants {

    public static final String EVENT_APM_EVENT_TRACKER_ENABLED =
            StringDecoder.applyKey("06011407022917071B2A100310180229030414161E", "uuuuvvvwv");
    public static final String EVENT_MDAP_SDK_ENABLED =
            StringDecoder.applyKey("0401170401281A1317072A051307011E1413", "wuvvuwwwv");
    public static final String EVENT_MDAP_OKHTTP_MONITOR_ENABLED =
            StringDecoder.applyKey("101817151912291A13140629181E1F0203072A1B19191C031905", "uvvwuwvww");
    public static final String EVENT_MDAP_RN_MONITOR_ENABLED =
            StringDecoder.applyKey("131917151A12281A121707290518281A18181F031905", "vwvwvwwwv");
    public static final String EVENT_MDAP_BLOCK_MONITOR_ENABLED =
            StringDecoder.applyKey("121816141A132A1B11160628141A19161D2A1A19191F021907", "wvwvvvuvu");

}
