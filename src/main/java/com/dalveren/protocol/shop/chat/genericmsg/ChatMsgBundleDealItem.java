/*
 * Describes one item inside a bundle deal as an immutable Wire protobuf message. The id, name,
 * image, stock and discount are single values, while price and price_before_discount are repeated
 * strings. It is built through the nested Builder, whose build() passes itself to the private
 * constructor, which forwards to the public constructor and then calls setBuilder. Both string
 * lists are stored through immutableCopyOf, and the scalars are kept as given. equals compares all
 * seven fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgBundleDealItem extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_STOCK reads DEFAULT_ITEM_ID, and DEFAULT_DISCOUNT reads DEFAULT_STOCK, so all three
     * Long defaults follow this 0.
     */
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_IMAGE = "";
    /**
     * Repeated fields default to an empty list, not to a single value.
     */
    public static final List<String> DEFAULT_PRICE = Collections.emptyList();
    public static final Long DEFAULT_STOCK = ChatMsgBundleDealItem.DEFAULT_ITEM_ID;
    public static final List<String> DEFAULT_PRICE_BEFORE_DISCOUNT = Collections.emptyList();
    public static final Long DEFAULT_DISCOUNT = ChatMsgBundleDealItem.DEFAULT_STOCK;
    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT64
    )
    public final Long item_id;
    @ProtoField(
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String name;
    @ProtoField(
            tag = 3,
            type = Message.Datatype.STRING
    )
    public final String image;
    /**
     * REPEATED STRING: each element is written as its own tag-4 string entry, so price is a list
     * of strings rather than a numeric field.
     */
    @ProtoField(
            tag = 4,
            label = Message.Label.REPEATED,
            type = Message.Datatype.STRING
    )
    public final List<String> price;
    @ProtoField(
            tag = 5,
            type = Message.Datatype.INT64
    )
    public final Long stock;
    @ProtoField(
            tag = 6,
            label = Message.Label.REPEATED,
            type = Message.Datatype.STRING
    )
    public final List<String> price_before_discount;
    @ProtoField(
            tag = 7,
            type = Message.Datatype.INT64
    )
    public final Long discount;

    private ChatMsgBundleDealItem(final ChatMsgBundleDealItem.Builder builder) {
        this(builder.item_id, builder.name, builder.image, builder.price, builder.stock, builder.price_before_discount,
                builder.discount);
        // Must follow the delegating this(...) call, which Java requires to be the first
        // statement.
        this.setBuilder(builder);
    }

    public ChatMsgBundleDealItem(final Long item_id, final String name,
                                 final String image, final List<String> price, final Long stock,
                                 final List<String> price_before_discount,
                                 final Long discount) {
        this.item_id = item_id;
        this.name = name;
        this.image = image;
        // Both lists go through immutableCopyOf, while the scalar fields, nulls included, are
        // stored directly.
        this.price = immutableCopyOf(price);
        this.stock = stock;
        this.price_before_discount = immutableCopyOf(price_before_discount);
        this.discount = discount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgBundleDealItem)) {
            return false;
        }
        final ChatMsgBundleDealItem o = (ChatMsgBundleDealItem) obj;
        // Compares all seven fields in declaration order and stops at the first difference; the
        // lists compare element by element in order under List.equals.
        return this.equals(this.item_id, o.item_id) && this.equals(this.name, o.name) && this
                .equals(this.image, o.image) && this.equals(this.price, o.price) && this.equals
                (this.stock, o.stock) && this.equals(this.price_before_discount, o
                .price_before_discount) && this.equals(this.discount, o.discount);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as "not computed", so an item whose hash is really 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Folds as h*37 + fieldHash, starting from item_id. A null scalar adds 0, but a null
            // price or price_before_discount adds 1. For an all-null item the steps are 0, 0, 0,
            // 1, 37, 1370, 50690, so its hash is 50690, not 0.
            final int n = ((((((((this.item_id != null) ? this.item_id.hashCode() : 0) * 37
                    + ((this.name != null) ? this.name.hashCode() : 0)) * 37
                    + ((this.image != null) ? this.image.hashCode() : 0)) * 37
                    + ((this.price != null) ? this.price.hashCode() : 1)) * 37
                    + ((this.stock != null) ? this.stock.hashCode() : 0)) * 37
                    + ((this.price_before_discount != null) ? this.price_before_discount
                    .hashCode() : 1)) * 37
                    + ((this.discount != null) ? this.discount.hashCode() : 0));
            this.hashCode = n;
            result = n;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgBundleDealItem> {

        public Long item_id;
        public String name;
        public String image;
        public List<String> price;
        public Long stock;
        public List<String> price_before_discount;
        public Long discount;

        public Builder() {
        }

        /**
         * Starts from an existing message; when message is null, the early return leaves every
         * field null.
         */
        public Builder(final ChatMsgBundleDealItem message) {
            super(message);
            if (message == null) {
                return;
            }
            this.item_id = message.item_id;
            this.name = message.name;
            this.image = message.image;
            // Both lists go through copyOf, while the other fields are assigned by reference.
            this.price = copyOf(message.price);
            this.stock = message.stock;
            this.price_before_discount = copyOf(message.price_before_discount);
            this.discount = message.discount;
        }

        public ChatMsgBundleDealItem.Builder item_id(final Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public ChatMsgBundleDealItem.Builder name(final String name) {
            this.name = name;
            return this;
        }

        public ChatMsgBundleDealItem.Builder image(final String image) {
            this.image = image;
            return this;
        }

        public ChatMsgBundleDealItem.Builder price(final List<String> price) {
            // Both list setters pass their argument through checkForNulls; the scalar setters
            // store theirs unchanged.
            this.price = checkForNulls(price);
            return this;
        }

        public ChatMsgBundleDealItem.Builder stock(final Long stock) {
            this.stock = stock;
            return this;
        }

        public ChatMsgBundleDealItem.Builder price_before_discount(final List<String>
                                                                           price_before_discount) {
            this.price_before_discount = checkForNulls(price_before_discount);
            return this;
        }

        public ChatMsgBundleDealItem.Builder discount(final Long discount) {
            this.discount = discount;
            return this;
        }

        @Override
        public ChatMsgBundleDealItem build() {
            // Builds a fresh message from the current builder values on every call.
            return new ChatMsgBundleDealItem(this);
        }
    }
}
