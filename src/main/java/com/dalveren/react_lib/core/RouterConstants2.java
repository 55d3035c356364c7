/*
 * Holds string constants whose readable values exist only at runtime; each comes from passing a
 * hex-digit string and a short key to NativeCipher.applyKey.
 */
package com.dalveren.react_lib.core;

/**
 * The outer interface declares nothing itself; it only groups Keys.
 */
public interface RouterConstants2 {

    /**
     * Interface fields are implicitly public static final, so all twenty-four values are computed
     * once, in declaration order, when Keys is first initialized. An exception from applyKey at
     * that point would surface as an ExceptionInInitializerError on first access. Each value
     * depends on both arguments, so editing either the hex string or the key changes the resulting
     * constant.
     */
    public interface Keys {
        String configKey1 = NativeCipher.applyKey("59030513045A1B18101F18", "vvvvvuwww");
        String configKey2 = NativeCipher.applyKey("5A03041307580513101C05031307", "uvwvuwwvw");
        String configKey3 = NativeCipher.applyKey("5803051207580313071E100F141A1310", "wvvwuwuvu");
        String configKey4 = NativeCipher.applyKey("58020513075813180212051B19171E1A1318021A141307", "wwvvuwvvv");
        String configKey5 = NativeCipher.applyKey("5902051207580312071F110F071C1916181113", "vwvwuwuwu");
        String configKey6 = NativeCipher.applyKey("5A0004100458051002051C1916191313", "uuwuvwvuv");
        String configKey7 = NativeCipher.applyKey("59000512045804130229050113", "vuvwvwwvv");
        String configKey8 = NativeCipher.applyKey("58030512075A10180710130228050212", "wvvwuuvwu");
        String configKey9 = NativeCipher.applyKey("5A000510055A071005100129050011","uuvuwuuuv");
        String configKey10 = NativeCipher.applyKey("5802051005580205111603132A070013", "wwvuwwwuu");
        String configKey11 = NativeCipher.applyKey("5A0005130458101B03100729060113", "uuvvvwuuw");
        String configKey12 = NativeCipher.applyKey("5A02041005590504101918101C19","uwwuwvuvu");
        String configKey13 = NativeCipher.applyKey("5A030513075819130F01291A19121E19","uvvvuwwvw");
        String configKey14 = NativeCipher.applyKey("5802041004581314161E161B05171010","wwwuvwuuu");
        String configKey15 = NativeCipher.applyKey("5802061307581116151E16192916161B1B","wwuvuwwwv");
        String configKey16 = NativeCipher.applyKey("5802041007591017151E161B2A00051304291E19111A", "wwwuuvvvv");
        String configKey17 = NativeCipher.applyKey("5A020512045A1014141C161A280010041C111C1417031F1A18", "uwvwvuvuw");
        String configKey18 = NativeCipher.applyKey("58030513075A061211070413001C1001", "wvvvuuvvw");
        String configKey19 = NativeCipher.applyKey("590004120758191810021C1A120516050502190713", "vuwwuwvvu");
        String configKey20 = NativeCipher.applyKey("5A0306120458181B12011F1812061E19", "uvuwvwwuw");
        String configKey21 = NativeCipher.applyKey("580006100759191E1E131A17", "wuuuuvwwu");
        String configKey22 = NativeCipher.applyKey("59030413075A0012051F100E29111A14", "vvwvuuvww");
        String configKey23 = NativeCipher.applyKey("5816191B181A1B59191201321F14121B19041E06", "wuvvuuuvw");
        String configKey24 = NativeCipher.applyKey("580006100459051E051C3110011315031212","wuuuvvwwv");
    }

}
