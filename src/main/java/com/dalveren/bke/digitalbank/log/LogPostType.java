/*
 * Groups five string constants, each produced once by NativeCipher.applyKey when the interface is
 * initialized, so callers refer to them by name rather than by their encoded form.
 */
package com.dalveren.bke.digitalbank.log;

import com.dalveren.react_lib.core.NativeCipher;

public interface LogPostType {
    String HEAD = NativeCipher.applyKey("393A30293F3B313829", "uuwvvuwwv");
    String MMAP3 = NativeCipher.applyKey("393831293C38333829383A372646", "uwvvuvuwv");
    String XLOG = NativeCipher.applyKey("3B3830283E3B333A2A2F3B3830", "wwwwwuuuu");
    String INIT_TIME = NativeCipher.applyKey("3B39312A3F3833382A3E383F2129223C3A30", "wvvuvvuwu");
    String COST_TIME = NativeCipher.applyKey("3B3A31283F3831392A343A252329223E3B30", "wuvwvvwvu");
}
