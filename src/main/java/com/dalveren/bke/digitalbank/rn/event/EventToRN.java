/*
 * Names eight event types as string constants of the nested Type interface. Each value comes from
 * NativeCipher.applyKey when Type is first initialized.
 */
package com.dalveren.bke.digitalbank.rn.event;

import com.dalveren.react_lib.core.NativeCipher;

public class EventToRN {
    /**
     * Interface fields are implicitly public static final, so each value is decoded once and then
     * shared by every caller.
     */
    public interface Type {
        String TYPE_ENV_CHANGED = NativeCipher.applyKey("101801341F171B111211", "uvwwwvuvw");
        String TYPE_LANGUAGE_CHANGED = NativeCipher.applyKey("1A16191100161010341E1619111013", "vwwvuwwuw");
        String TYPE_BIOMETRIC_INVALID = NativeCipher.applyKey("171F1A1B1202051C163C1803171B1F13", "uvuvwvwuu");
        String TYPE_RN_PAGE_NOT_SHOW = NativeCipher.applyKey("041B27141012391A03251D1802", "vuwuwwwuw");
        String TYPE_SESSION_TIMEOUT = NativeCipher.applyKey("051006041F1818231F1B101A0202", "vuuwvwvwv");
        String TYPE_DYNAMIC_CONFIG_UPDATED = NativeCipher.applyKey("130F19141A1E16361819101E1222071114031212", "wvwuwwuuw");
        String TYPE_DID_ENTER_BACKGROUND = NativeCipher.applyKey("170506321F12301B0213073417151D120719031B12", "vuvvvvuuv");
        String TYPE_DID_ENTER_FOREGROUND = NativeCipher.applyKey("170606211E1A1A331B02130430180413110719031812", "vvvvwvvvu");
    }
}
