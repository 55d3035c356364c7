/*
 * Holds a shop id, a promotion id, a code string and a URL string as protobuf fields 1 to 4
 * handled by the Wire runtime. Values are either gathered on the nested Builder and turned into a
 * message by build or given straight to the public constructor. All fields are final and of
 * immutable types, and equality and the cached hash compare these four fields and nothing else.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgVoucher extends Message {

    /**
     * These DEFAULT_ constants are never applied here: a builder that never sets shop_id yields a
     * message whose shop_id is null, not 0.
     */
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_PROMOTION_ID = 0L;
    public static final String DEFAULT_VOUCHER_CODE = "";
    public static final String DEFAULT_LANDING_PAGE_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Values are matched on the wire by tag number, so renumbering a field breaks decoding of data
     * written with the old tags.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shop_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long promotion_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String voucher_code;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String landing_page_url;

    /**
     * Field assignment runs first through the public constructor, then setBuilder gives the base
     * class the builder; the public constructor on its own skips setBuilder.
     */
    private ChatMsgVoucher(ChatMsgVoucher.Builder builder) {
        this(builder.shop_id, builder.promotion_id, builder.voucher_code, builder.landing_page_url);
        setBuilder(builder);
    }

    public ChatMsgVoucher(Long shop_id, Long promotion_id, String voucher_code, String landing_page_url) {
        this.shop_id = shop_id;
        this.promotion_id = promotion_id;
        this.voucher_code = voucher_code;
        this.landing_page_url = landing_page_url;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMsgVoucher)) return false;
        ChatMsgVoucher other = (ChatMsgVoucher) o;
        return equals(shop_id, other.shop_id)
                && equals(promotion_id, other.promotion_id)
                && equals(voucher_code, other.voucher_code)
                && equals(landing_page_url, other.landing_page_url);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message hashing to 0, such as one with all fields null, recomputes on every call.
        // Example: shop_id 5 (Long hash 5) and the rest null gives 5, 185, 6845, then 253265.
        int result = hashCode;
        if (result == 0) {
            result = shop_id != null ? shop_id.hashCode() : 0;
            result = result * 37 + (promotion_id != null ? promotion_id.hashCode() : 0);
            result = result * 37 + (voucher_code != null ? voucher_code.hashCode() : 0);
            result = result * 37 + (landing_page_url != null ? landing_page_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgVoucher> {

        public Long shop_id;
        public Long promotion_id;
        public String voucher_code;
        public String landing_page_url;

        public Builder() {
            super();
        }

        /**
         * Copies each field of an existing message so callers can change a few and build a new
         * one; a null message returns early and leaves all fields null.
         */
        public Builder(ChatMsgVoucher message) {
            super(message);
            if (message == null) return;
            shop_id = message.shop_id;
            promotion_id = message.promotion_id;
            voucher_code = message.voucher_code;
            landing_page_url = message.landing_page_url;
        }

        public ChatMsgVoucher.Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public ChatMsgVoucher.Builder promotion_id(Long promotion_id) {
            this.promotion_id = promotion_id;
            return this;
        }

        public ChatMsgVoucher.Builder voucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
            return this;
        }

        public ChatMsgVoucher.Builder landing_page_url(String landing_page_url) {
            this.landing_page_url = landing_page_url;
            return this;
        }

        /**
         * Each call constructs a new message from whatever values the builder holds at that
         * moment.
         */
        @Override
        public ChatMsgVoucher build() {
            return new ChatMsgVoucher(this);
        }
    }

}
