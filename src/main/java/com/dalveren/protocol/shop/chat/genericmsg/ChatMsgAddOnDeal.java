/*
 * Immutable wire-format message for an add-on deal shown in shop chat. It carries shop and deal
 * ids, a start and end time, a name, a type, a user name, one nested ChatMsgAddOnDealRule, a list
 * of ChatMsgAddOnDealItem entries and a landing page URL. Each field's @ProtoField tag and
 * datatype tell the Wire runtime how to encode and decode it. Instances come from the public
 * constructor, or from a Builder whose build() goes through that same constructor and then calls
 * setBuilder. equals and hashCode compare and hash the ten declared fields, and the hash is cached
 * after first use.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Add-on deal message
 */
public final class ChatMsgAddOnDeal extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are defaults for unset fields, but neither constructor applies them: an unset field
	 * stays null, and readers must fall back to these constants themselves.
	 */
	public static final Long DEFAULT_SHOP_ID = 0L;
	public static final Long DEFAULT_ADD_ON_DEAL_ID = 0L;
	public static final Integer DEFAULT_START_TIME = 0;
	public static final Integer DEFAULT_END_TIME = 0;
	public static final String DEFAULT_NAME = "";
	public static final Integer DEFAULT_TYPE = 0;
	public static final String DEFAULT_USER_NAME = "";
	public static final List<ChatMsgAddOnDealItem> DEFAULT_ADD_ON_DEAL_ITEM_LIST = Collections.emptyList();
	public static final String DEFAULT_LANDING_PAGE_URL = "";

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long shop_id;

	/**
	 * A UINT64 value is held in a signed Long, so wire values above Long.MAX_VALUE show up here as
	 * negative numbers.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long add_on_deal_id;

	/**
	 * A UINT32 value is held in a signed Integer, so wire values above Integer.MAX_VALUE read as
	 * negative here; the same holds for end_time and type.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer start_time;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer end_time;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String name;

	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer type;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String user_name;

	/**
	 * The datatype is left at the annotation default, which is used for nested messages; the
	 * message class comes from the field's declared type.
	 */
	@ProtoField(tag = 8)
	public final ChatMsgAddOnDealRule add_on_deal_rule;

	/**
	 * As a repeated field, each element is written as its own tag-9 entry in list order.
	 */
	@ProtoField(tag = 9, label = Message.Label.REPEATED, messageType = ChatMsgAddOnDealItem.class)
	public final List<ChatMsgAddOnDealItem> add_on_deal_item_list;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public final String landing_page_url;

	public ChatMsgAddOnDeal(Long shop_id, Long add_on_deal_id, Integer start_time, Integer end_time, String name, Integer type, String user_name, ChatMsgAddOnDealRule add_on_deal_rule, List<ChatMsgAddOnDealItem> add_on_deal_item_list, String landing_page_url) {
		this.shop_id = shop_id;
		this.add_on_deal_id = add_on_deal_id;
		this.start_time = start_time;
		this.end_time = end_time;
		this.name = name;
		this.type = type;
		this.user_name = user_name;
		this.add_on_deal_rule = add_on_deal_rule;
		// The list goes through immutableCopyOf, so later changes to the caller's list do not
		// reach this message.
		this.add_on_deal_item_list = immutableCopyOf(add_on_deal_item_list);
		this.landing_page_url = landing_page_url;
	}

	private ChatMsgAddOnDeal(Builder builder) {
		// Routing through the public constructor means the item list is copied here as well.
		// setBuilder then lets the base class take over builder state such as unknown fields.
		this(builder.shop_id, builder.add_on_deal_id, builder.start_time, builder.end_time, builder.name, builder.type, builder.user_name, builder.add_on_deal_rule, builder.add_on_deal_item_list, builder.landing_page_url);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ChatMsgAddOnDeal)) return false;
		ChatMsgAddOnDeal o = (ChatMsgAddOnDeal) obj;
		// Only the ten declared fields are compared, each through the null-safe equals helper
		// inherited from Message.
		return equals(shop_id, o.shop_id)
				&& equals(add_on_deal_id, o.add_on_deal_id)
				&& equals(start_time, o.start_time)
				&& equals(end_time, o.end_time)
				&& equals(name, o.name)
				&& equals(type, o.type)
				&& equals(user_name, o.user_name)
				&& equals(add_on_deal_rule, o.add_on_deal_rule)
				&& equals(add_on_deal_item_list, o.add_on_deal_item_list)
				&& equals(landing_page_url, o.landing_page_url);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
		// message whose fields really hash to 0 is recomputed on every call. Fields are folded in
		// declaration order with multiplier 37. A null scalar adds 0, while a null list adds 1.
		int result = hashCode;
		if (result == 0) {
			result = shop_id != null ? shop_id.hashCode() : 0;
			result = result * 37 + (add_on_deal_id != null ? add_on_deal_id.hashCode() : 0);
			result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
			result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
			result = result * 37 + (add_on_deal_rule != null ? add_on_deal_rule.hashCode() : 0);
			result = result * 37 + (add_on_deal_item_list != null ? add_on_deal_item_list.hashCode() : 1);
			result = result * 37 + (landing_page_url != null ? landing_page_url.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgAddOnDeal> {

		public Long shop_id;
		public Long add_on_deal_id;
		public Integer start_time;
		public Integer end_time;
		public String name;
		public Integer type;
		public String user_name;
		public ChatMsgAddOnDealRule add_on_deal_rule;
		public List<ChatMsgAddOnDealItem> add_on_deal_item_list;
		public String landing_page_url;

		public Builder() {
			super();
		}

		/**
		 * This copy constructor is for editing an existing message; a null message leaves every
		 * field null. The item list is copied, not shared, so edits in the builder do not touch
		 * the message.
		 */
		public Builder(ChatMsgAddOnDeal message) {
			super(message);
			if (message == null) return;
			this.shop_id = message.shop_id;
			this.add_on_deal_id = message.add_on_deal_id;
			this.start_time = message.start_time;
			this.end_time = message.end_time;
			this.name = message.name;
			this.type = message.type;
			this.user_name = message.user_name;
			this.add_on_deal_rule = message.add_on_deal_rule;
			this.add_on_deal_item_list = copyOf(message.add_on_deal_item_list);
			this.landing_page_url = message.landing_page_url;
		}

		public Builder shop_id(Long shop_id) {
			this.shop_id = shop_id;
			return this;
		}

		public Builder add_on_deal_id(Long add_on_deal_id) {
			this.add_on_deal_id = add_on_deal_id;
			return this;
		}

		public Builder start_time(Integer start_time) {
			this.start_time = start_time;
			return this;
		}

		public Builder end_time(Integer end_time) {
			this.end_time = end_time;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder user_name(String user_name) {
			this.user_name = user_name;
			return this;
		}

		public Builder add_on_deal_rule(ChatMsgAddOnDealRule add_on_deal_rule) {
			this.add_on_deal_rule = add_on_deal_rule;
			return this;
		}

		public Builder add_on_deal_item_list(List<ChatMsgAddOnDealItem> add_on_deal_item_list) {
			// checkForNulls rejects a list that holds null elements before the builder keeps it.
			this.add_on_deal_item_list = checkForNulls(add_on_deal_item_list);
			return this;
		}

		public Builder landing_page_url(String landing_page_url) {
			this.landing_page_url = landing_page_url;
			return this;
		}

		@Override
		public ChatMsgAddOnDeal build() {
			// No field is required and build() performs no checks, so any field left unset reaches
			// the message as null.
			return new ChatMsgAddOnDeal(this);
		}
	}
}
