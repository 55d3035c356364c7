/*
 * Holds a shop id, a user id, an order id, a repeated list of int64 values and an order string, as
 * protobuf fields 1 to 5 handled by the Wire runtime. The builder gathers values, and build sends
 * them through the private constructor, where the list is passed through immutableCopyOf before
 * being stored. Equality and the cached hash cover all five fields and compare the list as a
 * whole, so the same ids in a different order make a different message.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgUnratedOrderReminder extends Message {

    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Long DEFAULT_ORDER_ID = 0L;
    /**
     * Like the other DEFAULT_ constants this is not applied by the constructors, so item_list is
     * whatever immutableCopyOf returns for the list given.
     */
    public static final List<Long> DEFAULT_ITEM_LIST = Collections.emptyList();
    public static final String DEFAULT_ORDERSN = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shop_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long user_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long order_id;

    /**
     * The REPEATED label makes tag 4 a list of int64 values rather than a single one.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED, type = Message.Datatype.INT64)
    public final List<Long> item_list;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String ordersn;

    /**
     * Sets the fields through the public constructor, then passes the builder to the inherited
     * setBuilder, a step the public constructor alone does not take.
     */
    private ChatMsgUnratedOrderReminder(ChatMsgUnratedOrderReminder.Builder builder) {
        this(builder.shop_id, builder.user_id, builder.order_id, builder.item_list, builder.ordersn);
        setBuilder(builder);
    }

    public ChatMsgUnratedOrderReminder(Long shop_id, Long user_id, Long order_id, List<Long> item_list, String ordersn) {
        this.shop_id = shop_id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.item_list = immutableCopyOf(item_list);
        this.ordersn = ordersn;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMsgUnratedOrderReminder)) return false;
        ChatMsgUnratedOrderReminder other = (ChatMsgUnratedOrderReminder) o;
        return equals(shop_id, other.shop_id)
                && equals(user_id, other.user_id)
                && equals(order_id, other.order_id)
                && equals(item_list, other.item_list)
                && equals(ordersn, other.ordersn);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not computed. A null list adds 1
        // where a null scalar adds 0: with every field null the steps give 0, 0, 0, then 0*37+1 =
        // 1, then 1*37+0 = 37.
        int result = hashCode;
        if (result == 0) {
            result = shop_id != null ? shop_id.hashCode() : 0;
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (order_id != null ? order_id.hashCode() : 0);
            result = result * 37 + (item_list != null ? item_list.hashCode() : 1);
            result = result * 37 + (ordersn != null ? ordersn.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgUnratedOrderReminder> {

        public Long shop_id;
        public Long user_id;
        public Long order_id;
        public List<Long> item_list;
        public String ordersn;

        public Builder() {
            super();
        }

        /**
         * Starts from an existing message so single fields can be overwritten before building a
         * new one. A null message leaves all fields null, and item_list goes through copyOf while
         * the other fields are assigned as they are.
         */
        public Builder(ChatMsgUnratedOrderReminder message) {
            super(message);
            if (message == null) return;
            shop_id = message.shop_id;
            user_id = message.user_id;
            order_id = message.order_id;
            item_list = copyOf(message.item_list);
            ordersn = message.ordersn;
        }

        public ChatMsgUnratedOrderReminder.Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public ChatMsgUnratedOrderReminder.Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public ChatMsgUnratedOrderReminder.Builder order_id(Long order_id) {
            this.order_id = order_id;
            return this;
        }

        /**
         * The list passes through checkForNulls before it is stored; build later hands this
         * reference on to the message constructor.
         */
        public ChatMsgUnratedOrderReminder.Builder item_list(List<Long> item_list) {
            this.item_list = checkForNulls(item_list);
            return this;
        }

        public ChatMsgUnratedOrderReminder.Builder ordersn(String ordersn) {
            this.ordersn = ordersn;
            return this;
        }

        @Override
        public ChatMsgUnratedOrderReminder build() {
            return new ChatMsgUnratedOrderReminder(this);
        }
    }

}
