/*
 * Maps three named constants to the fixed wire numbers 0, 1 and 2, which getValue returns for
 * protobuf encoding.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.ProtoEnum;

public enum ChatMsgGeneralOptionVariant implements ProtoEnum {
    OPTION_VARIANT_NA(0),
    OPTION_VARIANT_DEFAULT(1),
    OPTION_VARIANT_SECONDARY(2);

    private final int value;

    private ChatMsgGeneralOptionVariant(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
