/*
 * Holds one flash-sale item as an immutable Wire protobuf message with ten optional fields, each
 * bound to a wire tag by @ProtoField. Instances come from the public all-fields constructor or
 * from Builder. Builder's setters fill its public mutable fields, and build() passes them into the
 * private constructor. equals compares every field, and hashCode folds the fields together with a
 * multiplier of 37, caching the result in the inherited hashCode field. Unset fields stay null,
 * because nothing here applies the DEFAULT_ constants.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgFlashSaleItem extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are fallback values a reader can use when the matching field is null. Neither
     * constructor nor Builder assigns them, so an unset field stays null rather than becoming 0 or
     * an empty string.
     */
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final List<String> DEFAULT_IMAGE = Collections.emptyList();
    public static final Long DEFAULT_PRICE = 0L;
    public static final Integer DEFAULT_STOCK = 0;
    public static final Long DEFAULT_RAW_DISCOUNT = 0L;
    public static final String DEFAULT_HIDDEN_PRICE_DISPLAY = "";
    public static final Long DEFAULT_PRICE_BEFORE_DISCOUNT = 0L;
    public static final Long DEFAULT_FIELD_FUTURE_INT = 0L;
    public static final String DEFAULT_FIELD_FUTURE_STR = "";

    /**
     * Tag numbers, not Java names, identify fields on the wire, so a field can be renamed safely
     * but its tag must not be changed or reused. UINT64 is held in a signed Long, so a stored
     * value of 2^63 or more reads back as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long item_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
    public final List<String> image;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long price;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer stock;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long raw_discount;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String hidden_price_display;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long price_before_discount;

    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long field_future_int;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String field_future_str;

    /**
     * Java requires this(...) to run first, so setBuilder runs only after every field is assigned.
     * Scalar fields hold immutable Long and String objects, so later changes to the builder do not
     * reach this message.
     */
    private ChatMsgFlashSaleItem(Builder builder) {
        this(builder.item_id, builder.name, builder.image, builder.price, builder.stock, builder.raw_discount, builder.hidden_price_display, builder.price_before_discount, builder.field_future_int, builder.field_future_str);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, including null, with no range checks. Callers of this
     * constructor skip the checkForNulls call that Builder.image makes.
     */
    public ChatMsgFlashSaleItem(Long item_id, String name, List<String> image, Long price, Integer stock, Long raw_discount, String hidden_price_display, Long price_before_discount, Long field_future_int, String field_future_str) {
        this.item_id = item_id;
        this.name = name;
        this.image = immutableCopyOf(image);
        this.price = price;
        this.stock = stock;
        this.raw_discount = raw_discount;
        this.hidden_price_display = hidden_price_display;
        this.price_before_discount = price_before_discount;
        this.field_future_int = field_future_int;
        this.field_future_str = field_future_str;
    }

    /**
     * The class is final, so instanceof accepts only this exact type. All ten fields must match,
     * and the first mismatch ends the && chain.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgFlashSaleItem)) return false;
        ChatMsgFlashSaleItem o = (ChatMsgFlashSaleItem) obj;
        return equals(item_id, o.item_id)
                && equals(name, o.name)
                && equals(image, o.image)
                && equals(price, o.price)
                && equals(stock, o.stock)
                && equals(raw_discount, o.raw_discount)
                && equals(hidden_price_display, o.hidden_price_display)
                && equals(price_before_discount, o.price_before_discount)
                && equals(field_future_int, o.field_future_int)
                && equals(field_future_str, o.field_future_str);
    }

    @Override
    public int hashCode() {
        // A cached value of zero means "not yet computed", so a message whose fields all hash to 0
        // is recomputed on every call. Overflow wraps silently, which is harmless for a hash.
        // Example: with only an empty image list, the first two steps give 0, image adds 1, and
        // seven more multiplications by 37 give 37^7, which wraps to 442596621.
        int result = hashCode;
        if (result == 0) {
            result = item_id != null ? item_id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            // A null list adds 1, not 0, which equals the hashCode of an empty List, so a null
            // image and an empty image hash alike.
            result = result * 37 + (image != null ? image.hashCode() : 1);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (stock != null ? stock.hashCode() : 0);
            result = result * 37 + (raw_discount != null ? raw_discount.hashCode() : 0);
            result = result * 37 + (hidden_price_display != null ? hidden_price_display.hashCode() : 0);
            result = result * 37 + (price_before_discount != null ? price_before_discount.hashCode() : 0);
            result = result * 37 + (field_future_int != null ? field_future_int.hashCode() : 0);
            result = result * 37 + (field_future_str != null ? field_future_str.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each setter assigns one field and returns this, so calls can be chained before build(). The
     * fields are public and can also be set directly.
     */
    public static final class Builder extends Message.Builder<ChatMsgFlashSaleItem> {

        public Long item_id;
        public String name;
        public List<String> image;
        public Long price;
        public Integer stock;
        public Long raw_discount;
        public String hidden_price_display;
        public Long price_before_discount;
        public Long field_future_int;
        public String field_future_str;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so a copy can be edited and rebuilt. A null
         * message leaves every field null, just like the no-argument constructor.
         */
        public Builder(ChatMsgFlashSaleItem message) {
            super(message);
            if (message == null) return;
            this.item_id = message.item_id;
            this.name = message.name;
            this.image = copyOf(message.image);
            this.price = message.price;
            this.stock = message.stock;
            this.raw_discount = message.raw_discount;
            this.hidden_price_display = message.hidden_price_display;
            this.price_before_discount = message.price_before_discount;
            this.field_future_int = message.field_future_int;
            this.field_future_str = message.field_future_str;
        }

        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Only this list setter calls checkForNulls; the scalar setters accept null, which clears
         * the field.
         */
        public Builder image(List<String> image) {
            this.image = checkForNulls(image);
            return this;
        }

        public Builder price(Long price) {
            this.price = price;
            return this;
        }

        public Builder stock(Integer stock) {
            this.stock = stock;
            return this;
        }

        public Builder raw_discount(Long raw_discount) {
            this.raw_discount = raw_discount;
            return this;
        }

        public Builder hidden_price_display(String hidden_price_display) {
            this.hidden_price_display = hidden_price_display;
            return this;
        }

        public Builder price_before_discount(Long price_before_discount) {
            this.price_before_discount = price_before_discount;
            return this;
        }

        public Builder field_future_int(Long field_future_int) {
            this.field_future_int = field_future_int;
            return this;
        }

        public Builder field_future_str(String field_future_str) {
            this.field_future_str = field_future_str;
            return this;
        }

        @Override
        public ChatMsgFlashSaleItem build() {
            return new ChatMsgFlashSaleItem(this);
        }
    }
}
