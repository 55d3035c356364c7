/*
 * Holds a shop id, a user id, a count, a repeated list of ChatCartItemInfo messages and an int64
 * named abtest, as protobuf fields 1 to 5 handled by the Wire runtime. Values are gathered on the
 * nested Builder, build passes them to the private constructor, and the list is passed through
 * immutableCopyOf before being stored. Equality and the cached hash cover all five fields,
 * comparing the list as a whole and in order.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgShoppingCart extends Message {

    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Long DEFAULT_COUNT = 0L;
    /**
     * None of these DEFAULT_ constants is applied by the constructors, so an unset field is null,
     * and an unset list is whatever immutableCopyOf returns for null.
     */
    public static final List<ChatCartItemInfo> DEFAULT_CHAT_CART_ITEM_LIST = Collections.emptyList();
    public static final Long DEFAULT_ABTEST = 0L;

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shop_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long user_id;

    /**
     * The count is stored as given; nothing in this class ties it to the size of
     * chat_cart_item_list, so the two can disagree.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long count;

    /**
     * The messageType attribute tells Wire to encode and decode each element of tag 4 as a
     * ChatCartItemInfo message.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = ChatCartItemInfo.class)
    public final List<ChatCartItemInfo> chat_cart_item_list;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long abtest;

    /**
     * Fills fields via the public constructor, then passes the builder to the inherited
     * setBuilder, a step the public constructor skips.
     */
    private ChatMsgShoppingCart(ChatMsgShoppingCart.Builder builder) {
        this(builder.shop_id, builder.user_id, builder.count, builder.chat_cart_item_list, builder.abtest);
        setBuilder(builder);
    }

    public ChatMsgShoppingCart(Long shop_id, Long user_id, Long count, List<ChatCartItemInfo> chat_cart_item_list, Long abtest) {
        this.shop_id = shop_id;
        this.user_id = user_id;
        this.count = count;
        this.chat_cart_item_list = immutableCopyOf(chat_cart_item_list);
        this.abtest = abtest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMsgShoppingCart)) return false;
        ChatMsgShoppingCart other = (ChatMsgShoppingCart) o;
        return equals(shop_id, other.shop_id)
                && equals(user_id, other.user_id)
                && equals(count, other.count)
                && equals(chat_cart_item_list, other.chat_cart_item_list)
                && equals(abtest, other.abtest);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed, with a null list
        // adding 1 and other nulls 0. Example: shop_id 1, user_id 2, count 3, list and abtest null
        // gives 1, 1*37+2 = 39, 39*37+3 = 1446, 1446*37+1 = 53503, then 53503*37+0 = 1979611.
        int result = hashCode;
        if (result == 0) {
            result = shop_id != null ? shop_id.hashCode() : 0;
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (chat_cart_item_list != null ? chat_cart_item_list.hashCode() : 1);
            result = result * 37 + (abtest != null ? abtest.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgShoppingCart> {

        public Long shop_id;
        public Long user_id;
        public Long count;
        public List<ChatCartItemInfo> chat_cart_item_list;
        public Long abtest;

        public Builder() {
            super();
        }

        /**
         * Copies an existing message into a builder so fields can be changed before building anew;
         * a null message returns early and leaves all fields null, and the list goes through
         * copyOf.
         */
        public Builder(ChatMsgShoppingCart message) {
            super(message);
            if (message == null) return;
            shop_id = message.shop_id;
            user_id = message.user_id;
            count = message.count;
            chat_cart_item_list = copyOf(message.chat_cart_item_list);
            abtest = message.abtest;
        }

        public ChatMsgShoppingCart.Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public ChatMsgShoppingCart.Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public ChatMsgShoppingCart.Builder count(Long count) {
            this.count = count;
            return this;
        }

        /**
         * The list passes through checkForNulls before it is stored, and build hands this
         * reference on to the constructor.
         */
        public ChatMsgShoppingCart.Builder chat_cart_item_list(List<ChatCartItemInfo> chat_cart_item_list) {
            this.chat_cart_item_list = checkForNulls(chat_cart_item_list);
            return this;
        }

        public ChatMsgShoppingCart.Builder abtest(Long abtest) {
            this.abtest = abtest;
            return this;
        }

        /**
         * Each call builds a new message from the builder's current values, so the builder can be
         * changed and built again.
         */
        @Override
        public ChatMsgShoppingCart build() {
            return new ChatMsgShoppingCart(this);
        }
    }

}
