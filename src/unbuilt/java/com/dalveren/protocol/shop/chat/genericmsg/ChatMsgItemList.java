/*
 * Bundles a shop_id, a list of ChatProductInfo messages, two strings and two more Long values into
 * an immutable Wire protobuf message. Builder collects the values, with the list passing through
 * checkForNulls, and build() hands them to the private constructor, which wraps the list with
 * immutableCopyOf. equals compares all six fields. hashCode folds them with multiplier 37,
 * counting a null list as 1, and caches any non-zero result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgItemList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_SHOP_ID = 0L;
    /**
     * None of these defaults is applied here; unset fields remain null.
     */
    public static final List<ChatProductInfo> DEFAULT_CHAT_PRODUCT_INFOS = Collections.emptyList();
    public static final String DEFAULT_ITEM_LABEL = "";
    public static final String DEFAULT_LANDING_PAGE_URL = "";
    public static final Long DEFAULT_ABTEST = 0L;
    public static final Long DEFAULT_RECOMMEND_ABTEST = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shop_id;

    /**
     * Repeated nested messages: equality depends on both the elements and their order in
     * chat_product_infos.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = ChatProductInfo.class)
    public final List<ChatProductInfo> chat_product_infos;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String item_label;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String landing_page_url;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long abtest;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long recommend_abtest;

    /**
     * setBuilder follows this(...), since the delegating constructor call must come first.
     */
    private ChatMsgItemList(Builder builder) {
        this(builder.shop_id, builder.chat_product_infos, builder.item_label, builder.landing_page_url, builder.abtest, builder.recommend_abtest);
        setBuilder(builder);
    }

    public ChatMsgItemList(Long shop_id, List<ChatProductInfo> chat_product_infos, String item_label, String landing_page_url, Long abtest, Long recommend_abtest) {
        this.shop_id = shop_id;
        this.chat_product_infos = immutableCopyOf(chat_product_infos);
        this.item_label = item_label;
        this.landing_page_url = landing_page_url;
        this.abtest = abtest;
        this.recommend_abtest = recommend_abtest;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgItemList)) return false;
        ChatMsgItemList o = (ChatMsgItemList) obj;
        return equals(shop_id, o.shop_id)
                && equals(chat_product_infos, o.chat_product_infos)
                && equals(item_label, o.item_label)
                && equals(landing_page_url, o.landing_page_url)
                && equals(abtest, o.abtest)
                && equals(recommend_abtest, o.recommend_abtest);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with only an empty chat_product_infos, shop_id gives 0, the list adds 1,
            // and four more multiplications by 37 give 37^4 = 1874161. Overflow on larger inputs
            // wraps silently.
            result = shop_id != null ? shop_id.hashCode() : 0;
            result = result * 37 + (chat_product_infos != null ? chat_product_infos.hashCode() : 1);
            result = result * 37 + (item_label != null ? item_label.hashCode() : 0);
            result = result * 37 + (landing_page_url != null ? landing_page_url.hashCode() : 0);
            result = result * 37 + (abtest != null ? abtest.hashCode() : 0);
            result = result * 37 + (recommend_abtest != null ? recommend_abtest.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgItemList> {

        public Long shop_id;
        public List<ChatProductInfo> chat_product_infos;
        public String item_label;
        public String landing_page_url;
        public Long abtest;
        public Long recommend_abtest;

        public Builder() {
        }

        /**
         * The list is taken through copyOf while the scalar fields are shared directly. A null
         * message leaves everything null.
         */
        public Builder(ChatMsgItemList message) {
            super(message);
            if (message == null) return;
            this.shop_id = message.shop_id;
            this.chat_product_infos = copyOf(message.chat_product_infos);
            this.item_label = message.item_label;
            this.landing_page_url = message.landing_page_url;
            this.abtest = message.abtest;
            this.recommend_abtest = message.recommend_abtest;
        }

        public Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        /**
         * A list passed here is checked by checkForNulls, but one passed to the public constructor
         * is not.
         */
        public Builder chat_product_infos(List<ChatProductInfo> chat_product_infos) {
            this.chat_product_infos = checkForNulls(chat_product_infos);
            return this;
        }

        public Builder item_label(String item_label) {
            this.item_label = item_label;
            return this;
        }

        public Builder landing_page_url(String landing_page_url) {
            this.landing_page_url = landing_page_url;
            return this;
        }

        public Builder abtest(Long abtest) {
            this.abtest = abtest;
            return this;
        }

        public Builder recommend_abtest(Long recommend_abtest) {
            this.recommend_abtest = recommend_abtest;
            return this;
        }

        /**
         * Each call builds a new message from the builder's current values, so the builder can be
         * changed and reused.
         */
        @Override
        public ChatMsgItemList build() {
            return new ChatMsgItemList(this);
        }
    }
}
