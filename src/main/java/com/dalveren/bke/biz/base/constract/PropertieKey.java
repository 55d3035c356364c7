/*
 * Shared constants: two heartbeat durations in milliseconds, 250000 and 270000 (250 s and 270 s).
 * Also two string keys computed by NativeCipher.applyKey at class initialization.
 */
package com.dalveren.bke.biz.base.constract;

import com.dalveren.react_lib.core.NativeCipher;

public class PropertieKey {
     public static final int RENEWAL_TOKEN_HEARTBEAT_DURATION =  250  * 1000 ;
     public static final int INVALIDATE_TOKEN_HEARTBEAT_DURATION =  270  * 1000 ;
     public static final String NEED_GOTO_LOGIN = NativeCipher.applyKey("1B12121330182239391A101E19", "uwwwwwvvu");
     public static final String SESSION_DIALOG_TIPS = NativeCipher.applyKey("051304041F1818321F171A1810221E0605", "vvwwvwvvv");
}
