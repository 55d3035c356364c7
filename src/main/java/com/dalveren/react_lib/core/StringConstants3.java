/*
 * Holds two label strings that StringDecoder.decode builds from encoded text when Labels is first
 * initialized.
 */
package com.dalveren.react_lib.core;

public interface StringConstants3 {
    interface Labels {
        String LABEL_PRIMARY = StringDecoder.decode("5A1402021E59011E12101A0113041F111E1514011E19180702120310", "uuwvvvwwv");
        String LABEL_SECONDARY = StringDecoder.decode("581402021F59001C11121A0113051F101C1616011E19191A1F0310", "wuwvwvvuu");
    }

}
