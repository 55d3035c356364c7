/*
 * Immutable wire-format message for one item inside an add-on deal; ChatMsgAddOnDeal carries a
 * list of these in its repeated tag-9 field. It holds an item id, a name, a repeated list of image
 * strings, a price and a pre-discount price as strings, a stock count, a discount, and the
 * field_future_int and field_future_str values. A Builder collects the values, and build() passes
 * them through the public constructor, which makes the image list immutable, then hands the
 * builder to setBuilder. equals and hashCode work field by field over the nine declared fields,
 * and the hash is cached after first use.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgAddOnDealItem extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_ITEM_ID = 0L;
	public static final String DEFAULT_NAME = "";
	/**
	 * The repeated image field defaults to an empty list, but like the other defaults it is never
	 * applied by the constructor, so an unset list stays null.
	 */
	public static final List<String> DEFAULT_IMAGE = Collections.emptyList();
	public static final String DEFAULT_PRICE = "";
	public static final Integer DEFAULT_STOCK = 0;
	public static final String DEFAULT_PRICE_BEFORE_DISCOUNT = "";
	public static final Long DEFAULT_FIELD_FUTURE_INT = 0L;
	public static final String DEFAULT_FIELD_FUTURE_STR = "";
	public static final Long DEFAULT_DISCOUNT = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long item_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String name;

	@ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> image;

	/**
	 * Both prices are carried as text, so this message does no numeric parsing, rounding or
	 * arithmetic on them.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String price;

	/**
	 * A UINT32 value is held in a signed Integer, so a wire stock above Integer.MAX_VALUE would
	 * read as negative.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer stock;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String price_before_discount;

	@ProtoField(tag = 7, type = Message.Datatype.UINT64)
	public final Long field_future_int;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public final String field_future_str;

	/**
	 * discount is signed INT64, unlike the UINT64 item_id and field_future_int, so negative
	 * discounts round-trip exactly as written.
	 */
	@ProtoField(tag = 9, type = Message.Datatype.INT64)
	public final Long discount;

	public ChatMsgAddOnDealItem(Long item_id, String name, List<String> image, String price, Integer stock, String price_before_discount, Long field_future_int, String field_future_str, Long discount) {
		this.item_id = item_id;
		this.name = name;
		// The image list goes through immutableCopyOf, so the caller's list can change afterwards
		// without affecting this message.
		this.image = immutableCopyOf(image);
		this.price = price;
		this.stock = stock;
		this.price_before_discount = price_before_discount;
		this.field_future_int = field_future_int;
		this.field_future_str = field_future_str;
		this.discount = discount;
	}

	private ChatMsgAddOnDealItem(Builder builder) {
		this(builder.item_id, builder.name, builder.image, builder.price, builder.stock, builder.price_before_discount, builder.field_future_int, builder.field_future_str, builder.discount);
		// setBuilder runs after every field is assigned, so the base class can take over builder
		// state such as unknown fields.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ChatMsgAddOnDealItem)) return false;
		ChatMsgAddOnDealItem o = (ChatMsgAddOnDealItem) obj;
		return equals(item_id, o.item_id)
				&& equals(name, o.name)
				&& equals(image, o.image)
				&& equals(price, o.price)
				&& equals(stock, o.stock)
				&& equals(price_before_discount, o.price_before_discount)
				&& equals(field_future_int, o.field_future_int)
				&& equals(field_future_str, o.field_future_str)
				&& equals(discount, o.discount);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = item_id != null ? item_id.hashCode() : 0;
			result = result * 37 + (name != null ? name.hashCode() : 0);
			// A null image list adds 1 to the hash where a null scalar field adds 0.
			result = result * 37 + (image != null ? image.hashCode() : 1);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (stock != null ? stock.hashCode() : 0);
			result = result * 37 + (price_before_discount != null ? price_before_discount.hashCode() : 0);
			result = result * 37 + (field_future_int != null ? field_future_int.hashCode() : 0);
			result = result * 37 + (field_future_str != null ? field_future_str.hashCode() : 0);
			result = result * 37 + (discount != null ? discount.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgAddOnDealItem> {

		public Long item_id;
		public String name;
		public List<String> image;
		public String price;
		public Integer stock;
		public String price_before_discount;
		public Long field_future_int;
		public String field_future_str;
		public Long discount;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves all fields null. The image list is copied rather than shared, so
		 * adding images in the builder does not alter the source message.
		 */
		public Builder(ChatMsgAddOnDealItem message) {
			super(message);
			if (message == null) return;
			this.item_id = message.item_id;
			this.name = message.name;
			this.image = copyOf(message.image);
			this.price = message.price;
			this.stock = message.stock;
			this.price_before_discount = message.price_before_discount;
			this.field_future_int = message.field_future_int;
			this.field_future_str = message.field_future_str;
			this.discount = message.discount;
		}

		public Builder item_id(Long item_id) {
			this.item_id = item_id;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder image(List<String> image) {
			// checkForNulls rejects an image list that contains null elements.
			this.image = checkForNulls(image);
			return this;
		}

		public Builder price(String price) {
			this.price = price;
			return this;
		}

		public Builder stock(Integer stock) {
			this.stock = stock;
			return this;
		}

		public Builder price_before_discount(String price_before_discount) {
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

		public Builder discount(Long discount) {
			this.discount = discount;
			return this;
		}

		@Override
		public ChatMsgAddOnDealItem build() {
			// Nothing is validated here, so an item can be built with any or all fields null.
			return new ChatMsgAddOnDealItem(this);
		}
	}

}
