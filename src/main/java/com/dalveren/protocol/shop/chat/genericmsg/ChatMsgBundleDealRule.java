/*
 * Holds the pricing rule of a bundle deal as an immutable Wire protobuf message of five plain
 * numbers: a rule type, a minimum amount, a fixed price, a discount percentage and a discount
 * value. ChatMsgBundleDeal embeds it as its tag-8 field. Instances are made through the nested
 * Builder, whose build() passes itself to the private constructor. That constructor forwards to
 * the public one and then calls setBuilder. equals and hashCode cover all five fields, and the
 * hash is cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgBundleDealRule extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_MIN_AMOUNT reads this Integer 0, while DEFAULT_DISCOUNT_PERCENTAGE and
     * DEFAULT_DISCOUNT_VALUE chain from DEFAULT_FIX_PRICE's Long 0.
     */
    public static final Integer DEFAULT_RULE_TYPE = 0;
    public static final Integer DEFAULT_MIN_AMOUNT = ChatMsgBundleDealRule.DEFAULT_RULE_TYPE;
    public static final Long DEFAULT_FIX_PRICE = 0L;
    public static final Long DEFAULT_DISCOUNT_PERCENTAGE = ChatMsgBundleDealRule.DEFAULT_FIX_PRICE;
    public static final Long DEFAULT_DISCOUNT_VALUE = ChatMsgBundleDealRule
            .DEFAULT_DISCOUNT_PERCENTAGE;
    /**
     * rule_type and min_amount are INT32 and map to Integer; the remaining three fields are INT64
     * and map to Long.
     */
    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT32
    )
    public final Integer rule_type;
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT32
    )
    public final Integer min_amount;
    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT64
    )
    public final Long fix_price;
    @ProtoField(
            tag = 4,
            type = Message.Datatype.INT64
    )
    public final Long discount_percentage;
    @ProtoField(
            tag = 5,
            type = Message.Datatype.INT64
    )
    public final Long discount_value;

    private ChatMsgBundleDealRule(final ChatMsgBundleDealRule.Builder builder) {
        this(builder.rule_type, builder.min_amount, builder.fix_price,
                builder.discount_percentage,
                builder.discount_value);
        // Must follow the delegating this(...) call, which Java requires to come first.
        this.setBuilder(builder);
    }

    /**
     * No field is checked or defaulted; nulls are stored as given.
     */
    public ChatMsgBundleDealRule(final Integer rule_type, final Integer min_amount,
                                 final Long fix_price, final Long discount_percentage,
                                 final Long discount_value) {
        this.rule_type = rule_type;
        this.min_amount = min_amount;
        this.fix_price = fix_price;
        this.discount_percentage = discount_percentage;
        this.discount_value = discount_value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgBundleDealRule)) {
            return false;
        }
        final ChatMsgBundleDealRule o = (ChatMsgBundleDealRule) obj;
        // Compares the five fields in declaration order with the base two-argument equals and
        // stops at the first mismatch.
        return this.equals(this.rule_type, o.rule_type) && this.equals(this.min_amount, o
                .min_amount) && this.equals(this.fix_price, o.fix_price) && this.equals(this
                .discount_percentage, o
                .discount_percentage) && this.equals(this.discount_value, o.discount_value);
    }

    @Override
    public int hashCode() {
        // When every field is null the computed hash is 0, the same value that marks "not cached",
        // so such a rule recomputes its hash on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Folds as h*37 + fieldHash, with null adding 0. For example, rule_type 1 with every
            // other field null gives 1*37*37*37*37 = 1874161.
            final int n = ((((((this.rule_type != null) ? this.rule_type.hashCode() : 0) * 37
                    + ((this.min_amount != null) ? this.min_amount.hashCode() : 0)) * 37
                    + ((this.fix_price != null) ? this.fix_price.hashCode() : 0)) * 37
                    + ((this.discount_percentage != null) ? this.discount_percentage.hashCode() : 0))
                    * 37 + ((this.discount_value != null) ? this.discount_value.hashCode() : 0));
            this.hashCode = n;
            result = n;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgBundleDealRule> {

        public Integer rule_type;
        public Integer min_amount;
        public Long fix_price;
        public Long discount_percentage;
        public Long discount_value;

        public Builder() {
        }

        /**
         * super(message) runs first, and a null message leaves all five fields null.
         */
        public Builder(final ChatMsgBundleDealRule message) {
            super(message);
            if (message == null) {
                return;
            }
            this.rule_type = message.rule_type;
            this.min_amount = message.min_amount;
            this.fix_price = message.fix_price;
            this.discount_percentage = message.discount_percentage;
            this.discount_value = message.discount_value;
        }

        public ChatMsgBundleDealRule.Builder rule_type(final Integer rule_type) {
            this.rule_type = rule_type;
            return this;
        }

        public ChatMsgBundleDealRule.Builder min_amount(final Integer min_amount) {
            this.min_amount = min_amount;
            return this;
        }

        public ChatMsgBundleDealRule.Builder fix_price(final Long fix_price) {
            this.fix_price = fix_price;
            return this;
        }

        public ChatMsgBundleDealRule.Builder discount_percentage(final Long discount_percentage) {
            this.discount_percentage = discount_percentage;
            return this;
        }

        public ChatMsgBundleDealRule.Builder discount_value(final Long discount_value) {
            this.discount_value = discount_value;
            return this;
        }

        @Override
        public ChatMsgBundleDealRule build() {
            // Each call returns a new rule built from the builder's current values.
            return new ChatMsgBundleDealRule(this);
        }
    }
}
