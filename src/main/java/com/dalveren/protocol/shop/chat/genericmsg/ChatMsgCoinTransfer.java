/*
 * Carries a coin transfer as an immutable Wire protobuf message of three numbers: a user id, a
 * transaction id and an amount. The nested Builder collects them, and build() passes the builder
 * to the private constructor, which forwards to the public one and then calls setBuilder. equals
 * compares the three fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgCoinTransfer extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_TRANSACTION_ID and DEFAULT_AMOUNT chain from this 0L, so all three change together.
     */
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Long DEFAULT_TRANSACTION_ID = ChatMsgCoinTransfer.DEFAULT_USER_ID;
    public static final Long DEFAULT_AMOUNT = ChatMsgCoinTransfer.DEFAULT_TRANSACTION_ID;
    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT64
    )
    public final Long user_id;
    /**
     * UINT64 values are held in a signed Long, so a wire value of 2^63 or more reads back as
     * negative; for example, 2^63 becomes Long.MIN_VALUE.
     */
    @ProtoField(
            tag = 2,
            type = Message.Datatype.UINT64
    )
    public final Long transaction_id;
    @ProtoField(
            tag = 3,
            type = Message.Datatype.UINT64
    )
    public final Long amount;

    private ChatMsgCoinTransfer(final ChatMsgCoinTransfer.Builder builder) {
        this(builder.user_id, builder.transaction_id, builder.amount);
        // Must follow the delegating this(...) call, which Java requires to be first.
        this.setBuilder(builder);
    }

    public ChatMsgCoinTransfer(final Long user_id, final Long transaction_id,
                               final Long amount) {
        this.user_id = user_id;
        this.transaction_id = transaction_id;
        this.amount = amount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgCoinTransfer)) {
            return false;
        }
        final ChatMsgCoinTransfer o = (ChatMsgCoinTransfer) obj;
        // Compares user_id, transaction_id and amount in that order and stops at the first
        // mismatch.
        return this.equals(this.user_id, o.user_id) && this.equals(this.transaction_id, o
                .transaction_id) && this.equals(this.amount, o.amount);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Folds as h*37 + fieldHash, with null adding 0. For user_id 1, transaction_id 2 and
            // amount 3, Long hashes of small non-negative values equal the values, so the result
            // is (1*37+2)*37+3 = 1446.
            final int n = ((((this.user_id != null) ? this.user_id.hashCode() : 0) * 37
                    + ((this.transaction_id != null) ? this.transaction_id.hashCode() : 0)) * 37
                    + ((this.amount != null) ? this.amount.hashCode() : 0));
            this.hashCode = n;
            result = n;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgCoinTransfer> {

        public Long user_id;
        public Long transaction_id;
        public Long amount;

        public Builder() {
        }

        /**
         * A null message still reaches super(message), and then all three fields stay null.
         */
        public Builder(final ChatMsgCoinTransfer message) {
            super(message);
            if (message == null) {
                return;
            }
            this.user_id = message.user_id;
            this.transaction_id = message.transaction_id;
            this.amount = message.amount;
        }

        public ChatMsgCoinTransfer.Builder user_id(final Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public ChatMsgCoinTransfer.Builder transaction_id(final Long transaction_id) {
            this.transaction_id = transaction_id;
            return this;
        }

        public ChatMsgCoinTransfer.Builder amount(final Long amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public ChatMsgCoinTransfer build() {
            // Creates a new transfer from the builder's current values on each call.
            return new ChatMsgCoinTransfer(this);
        }
    }
}
