/*
 * Holds one bundle deal as an immutable Wire protobuf message. It carries shop and deal ids, start
 * and end times, a name, a type and a count, plus a nested ChatMsgBundleDealRule under tag 8 and a
 * repeated ChatMsgBundleDealItem list under tag 9. Values are collected in the mutable nested
 * Builder, whose build() passes itself to the private constructor. That constructor forwards every
 * field to the public constructor and then calls setBuilder. equals and hashCode cover all nine
 * fields, and the hash is computed once and cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgBundleDeal extends Message {

    /**
     * Version stamp for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NAME = "";

    /**
     * DEFAULT_BUNDLE_DEAL_ID reads this constant, so editing the shop default changes both id
     * defaults.
     */
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_BUNDLE_DEAL_ID = ChatMsgBundleDeal.DEFAULT_SHOP_ID;
    /**
     * DEFAULT_END_TIME, DEFAULT_TYPE and DEFAULT_COUNT each read the constant above them, so all
     * four resolve to this 0 and change together.
     */
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_END_TIME = ChatMsgBundleDeal.DEFAULT_START_TIME;
    public static final Integer DEFAULT_TYPE = ChatMsgBundleDeal.DEFAULT_END_TIME;
    public static final Integer DEFAULT_COUNT = ChatMsgBundleDeal.DEFAULT_TYPE;
    public static final List<ChatMsgBundleDealItem> DEFAULT_BUNDLE_DEAL_ITEM_LIST = Collections
            .emptyList();
    /**
     * Tag numbers identify each field in the encoded bytes; renumbering one means bytes written
     * under the old number no longer map to this field.
     */
    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT64
    )
    public final Long shop_id;
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT64
    )
    public final Long bundle_deal_id;
    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT32
    )
    public final Integer start_time;
    @ProtoField(
            tag = 4,
            type = Message.Datatype.INT32
    )
    public final Integer end_time;
    @ProtoField(
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String name;
    @ProtoField(
            tag = 6,
            type = Message.Datatype.INT32
    )
    public final Integer type;
    @ProtoField(
            tag = 7,
            type = Message.Datatype.INT32
    )
    public final Integer count;
    /**
     * No Datatype is given, so the field is encoded as the nested message named by its Java type,
     * ChatMsgBundleDealRule.
     */
    @ProtoField(
            tag = 8
    )
    public final ChatMsgBundleDealRule bundle_deal_rule;

    /**
     * REPEATED with messageType: each list element is encoded as its own tag-9 entry of type
     * ChatMsgBundleDealItem.
     */
    @ProtoField(
            tag = 9,
            label = Message.Label.REPEATED,
            messageType = ChatMsgBundleDealItem.class
    )
    public final List<ChatMsgBundleDealItem> bundle_deal_item_list;

    private ChatMsgBundleDeal(final ChatMsgBundleDeal.Builder builder) {
        this(builder.shop_id, builder.bundle_deal_id, builder.start_time, builder.end_time,
                builder.name, builder.type,
                builder.count, builder.bundle_deal_rule, builder.bundle_deal_item_list);
        // Runs only after the delegating this(...) call, because Java requires that call to be the
        // constructor's first statement; the builder is then handed to the Message base.
        this.setBuilder(builder);
    }

    /**
     * Scalars and the nested rule are stored as given, nulls included; this constructor does not
     * substitute the DEFAULT_ values.
     */
    public ChatMsgBundleDeal(final Long shop_id, final Long bundle_deal_id,
                             final Integer start_time, final Integer end_time,
                             final String name, final Integer type, final Integer count,
                             final ChatMsgBundleDealRule bundle_deal_rule,
                             final List<ChatMsgBundleDealItem> bundle_deal_item_list) {
        this.shop_id = shop_id;
        this.bundle_deal_id = bundle_deal_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.name = name;
        this.type = type;
        this.count = count;
        this.bundle_deal_rule = bundle_deal_rule;
        // Only the item list goes through immutableCopyOf; every other field is assigned directly.
        this.bundle_deal_item_list = immutableCopyOf(bundle_deal_item_list);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof admits only another ChatMsgBundleDeal, and it rejects
        // null.
        if (!(obj instanceof ChatMsgBundleDeal)) {
            return false;
        }
        final ChatMsgBundleDeal o = (ChatMsgBundleDeal) obj;
        // Compares the nine fields pairwise in declaration order with the base two-argument equals
        // and stops at the first mismatch; the rule and the item list use their own equals.
        return this.equals(this.shop_id, o.shop_id) && this.equals(this.bundle_deal_id, o
                .bundle_deal_id) && this.equals(this.start_time, o.start_time) && this
                .equals(this.end_time, o.end_time) && this.equals(this.name, o.name) &&
                this.equals(this.type, o.type) && this.equals(this.count, o.count) && this.equals(
                this.bundle_deal_rule, o.bundle_deal_rule) && this.equals
                (this.bundle_deal_item_list, o.bundle_deal_item_list);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field doubles as the cache, with 0 meaning not yet computed; a
        // message whose real hash is 0 is recomputed on every call and gets the same value each
        // time.
        int result = this.hashCode;
        if (result == 0) {
            // Folds the fields left to right as h = h*37 + fieldHash. A null scalar or null rule
            // adds 0, but a null item list adds 1. The int arithmetic wraps silently on overflow.
            final int n = ((((((((((this.shop_id != null) ? this.shop_id.hashCode() : 0) * 37
                    + ((this.bundle_deal_id != null) ? this.bundle_deal_id.hashCode() : 0)) * 37
                    + ((this.start_time != null) ? this.start_time.hashCode() : 0)) * 37
                    + ((this.end_time != null) ? this.end_time.hashCode() : 0)) * 37
                    + ((this.name != null) ? this.name.hashCode() : 0)) * 37
                    + ((this.type != null) ? this.type.hashCode() : 0)) * 37
                    + ((this.count != null) ? this.count.hashCode() : 0)) * 37
                    + ((this.bundle_deal_rule != null) ? this.bundle_deal_rule.hashCode() : 0)) * 37
                    + ((this.bundle_deal_item_list != null) ? this.bundle_deal_item_list
                    .hashCode() : 1));
            // Stored before returning so that later calls skip the computation.
            this.hashCode = n;
            result = n;
        }
        return result;
    }

    /**
     * Mutable staging area: fields are public and can be set directly or through the chained
     * setters, each of which returns this.
     */
    public static final class Builder extends Message.Builder<ChatMsgBundleDeal> {

        public Long shop_id;
        public Long bundle_deal_id;
        public Integer start_time;
        public Integer end_time;
        public String name;
        public Integer type;
        public Integer count;
        public ChatMsgBundleDealRule bundle_deal_rule;
        public List<ChatMsgBundleDealItem> bundle_deal_item_list;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message. super(message) runs even when message is
         * null, and in that case every field stays null.
         */
        public Builder(final ChatMsgBundleDeal message) {
            super(message);
            if (message == null) {
                return;
            }
            this.shop_id = message.shop_id;
            this.bundle_deal_id = message.bundle_deal_id;
            this.start_time = message.start_time;
            this.end_time = message.end_time;
            this.name = message.name;
            this.type = message.type;
            this.count = message.count;
            this.bundle_deal_rule = message.bundle_deal_rule;
            // The list goes through copyOf, while the other fields are assigned by reference.
            this.bundle_deal_item_list = copyOf(message.bundle_deal_item_list);
        }

        public ChatMsgBundleDeal.Builder shop_id(final Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public ChatMsgBundleDeal.Builder bundle_deal_id(final Long bundle_deal_id) {
            this.bundle_deal_id = bundle_deal_id;
            return this;
        }

        public ChatMsgBundleDeal.Builder start_time(final Integer start_time) {
            this.start_time = start_time;
            return this;
        }

        public ChatMsgBundleDeal.Builder end_time(final Integer end_time) {
            this.end_time = end_time;
            return this;
        }

        public ChatMsgBundleDeal.Builder name(final String name) {
            this.name = name;
            return this;
        }

        public ChatMsgBundleDeal.Builder type(final Integer type) {
            this.type = type;
            return this;
        }

        public ChatMsgBundleDeal.Builder count(final Integer count) {
            this.count = count;
            return this;
        }

        public ChatMsgBundleDeal.Builder bundle_deal_rule(final ChatMsgBundleDealRule
                                                                  bundle_deal_rule) {
            this.bundle_deal_rule = bundle_deal_rule;
            return this;
        }

        public ChatMsgBundleDeal.Builder bundle_deal_item_list(final List<ChatMsgBundleDealItem>
                                                                       bundle_deal_item_list) {
            // Unlike the other setters, this one passes its list through checkForNulls before
            // keeping it.
            this.bundle_deal_item_list = checkForNulls(bundle_deal_item_list);
            return this;
        }

        @Override
        public ChatMsgBundleDeal build() {
            // Each call creates a new message from the builder's current values, so the builder
            // can be changed and built again.
            return new ChatMsgBundleDeal(this);
        }
    }
}
