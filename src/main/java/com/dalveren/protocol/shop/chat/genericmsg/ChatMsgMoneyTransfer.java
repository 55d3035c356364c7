/*
 * Carries a user id, a transaction_sn string and an amount as an immutable Wire protobuf message.
 * Builder gathers the three values, and the private constructor copies them into final fields.
 * equals and a cached hashCode cover all three fields.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgMoneyTransfer extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_USER_ID = 0L;
    public static final String DEFAULT_TRANSACTION_SN = "";
    public static final Long DEFAULT_AMOUNT = 0L;

    /**
     * user_id is signed INT64 but amount is UINT64. Both are Java Longs, so an amount of 2^63 or
     * more reads back as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long user_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String transaction_sn;

    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long amount;

    private ChatMsgMoneyTransfer(Builder builder) {
        this(builder.user_id, builder.transaction_sn, builder.amount);
        setBuilder(builder);
    }

    public ChatMsgMoneyTransfer(Long user_id, String transaction_sn, Long amount) {
        this.user_id = user_id;
        this.transaction_sn = transaction_sn;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgMoneyTransfer)) return false;
        ChatMsgMoneyTransfer o = (ChatMsgMoneyTransfer) obj;
        return equals(user_id, o.user_id)
                && equals(transaction_sn, o.transaction_sn)
                && equals(amount, o.amount);
    }

    @Override
    public int hashCode() {
        // Example: user_id 5 hashes to 5, a null transaction_sn gives 5*37+0 = 185, and amount 2
        // gives 185*37+2 = 6847.
        int result = hashCode;
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (transaction_sn != null ? transaction_sn.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgMoneyTransfer> {

        public Long user_id;
        public String transaction_sn;
        public Long amount;

        public Builder() {
        }

        /**
         * A null message returns early, so every field stays null.
         */
        public Builder(ChatMsgMoneyTransfer message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.transaction_sn = message.transaction_sn;
            this.amount = message.amount;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder transaction_sn(String transaction_sn) {
            this.transaction_sn = transaction_sn;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public ChatMsgMoneyTransfer build() {
            return new ChatMsgMoneyTransfer(this);
        }
    }
}
