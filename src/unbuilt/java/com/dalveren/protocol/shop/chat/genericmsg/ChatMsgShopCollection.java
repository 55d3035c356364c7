/*
 * Holds a shop id, a collection id, a title, an image URL and a repeated list of ChatProductInfo
 * messages, as protobuf fields 1 to 4 and 6 read and written by the Wire runtime. The builder
 * collects the fields, build passes them to the private constructor, and the list is passed
 * through immutableCopyOf before being stored. Equality and the cached hash use all five fields
 * and compare the list as a whole, so the same products in a different order make a different
 * message.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgShopCollection extends Message {

    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_COLLECTION_ID = 0L;
    public static final String DEFAULT_COLLECTION_TITLE = "";
    public static final String DEFAULT_COLLECTION_IMAGE_URL = "";
    /**
     * Not applied by the constructors or the builder, so a collection built without products holds
     * whatever immutableCopyOf returns for a null list, not this constant.
     */
    public static final List<ChatProductInfo> DEFAULT_CHAT_PRODUCT_INFOS = Collections.emptyList();

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shop_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long collection_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String collection_title;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String collection_image_url;

    /**
     * Tag 6 follows tag 4 and no field of this class uses tag 5, so nothing here reads tag 5. The
     * messageType attribute, used here in place of a scalar type, names the class each list
     * element is encoded and decoded as.
     */
    @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = ChatProductInfo.class)
    public final List<ChatProductInfo> chat_product_infos;

    /**
     * Assigns the fields through the public constructor, then hands the builder to the inherited
     * setBuilder; building through the public constructor skips that step.
     */
    private ChatMsgShopCollection(ChatMsgShopCollection.Builder builder) {
        this(builder.shop_id, builder.collection_id, builder.collection_title, builder.collection_image_url, builder.chat_product_infos);
        setBuilder(builder);
    }

    public ChatMsgShopCollection(Long shop_id, Long collection_id, String collection_title, String collection_image_url, List<ChatProductInfo> chat_product_infos) {
        this.shop_id = shop_id;
        this.collection_id = collection_id;
        this.collection_title = collection_title;
        this.collection_image_url = collection_image_url;
        this.chat_product_infos = immutableCopyOf(chat_product_infos);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMsgShopCollection)) return false;
        ChatMsgShopCollection other = (ChatMsgShopCollection) o;
        return equals(shop_id, other.shop_id)
                && equals(collection_id, other.collection_id)
                && equals(collection_title, other.collection_title)
                && equals(collection_image_url, other.collection_image_url)
                && equals(chat_product_infos, other.chat_product_infos);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, 0 meaning not computed. A null
        // list adds 1, the same value List.hashCode gives for an empty list, so a null list and an
        // empty one hash alike. With every field null the steps give 0, 0, 0, 0, then 0*37+1 = 1.
        int result = hashCode;
        if (result == 0) {
            result = shop_id != null ? shop_id.hashCode() : 0;
            result = result * 37 + (collection_id != null ? collection_id.hashCode() : 0);
            result = result * 37 + (collection_title != null ? collection_title.hashCode() : 0);
            result = result * 37 + (collection_image_url != null ? collection_image_url.hashCode() : 0);
            result = result * 37 + (chat_product_infos != null ? chat_product_infos.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgShopCollection> {

        public Long shop_id;
        public Long collection_id;
        public String collection_title;
        public String collection_image_url;
        public List<ChatProductInfo> chat_product_infos;

        public Builder() {
            super();
        }

        /**
         * Lets a caller start from an existing message and change some fields; a null message
         * returns at once, leaving every field null. The product list goes through copyOf while
         * the other four are assigned as they are.
         */
        public Builder(ChatMsgShopCollection message) {
            super(message);
            if (message == null) return;
            shop_id = message.shop_id;
            collection_id = message.collection_id;
            collection_title = message.collection_title;
            collection_image_url = message.collection_image_url;
            chat_product_infos = copyOf(message.chat_product_infos);
        }

        public ChatMsgShopCollection.Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public ChatMsgShopCollection.Builder collection_id(Long collection_id) {
            this.collection_id = collection_id;
            return this;
        }

        public ChatMsgShopCollection.Builder collection_title(String collection_title) {
            this.collection_title = collection_title;
            return this;
        }

        public ChatMsgShopCollection.Builder collection_image_url(String collection_image_url) {
            this.collection_image_url = collection_image_url;
            return this;
        }

        /**
         * Passes the list through checkForNulls before storing it; build hands this reference on
         * to the message constructor.
         */
        public ChatMsgShopCollection.Builder chat_product_infos(List<ChatProductInfo> chat_product_infos) {
            this.chat_product_infos = checkForNulls(chat_product_infos);
            return this;
        }

        @Override
        public ChatMsgShopCollection build() {
            return new ChatMsgShopCollection(this);
        }
    }

}
