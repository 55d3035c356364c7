/*
 * Immutable wire-format message holding an add-on deal's rule, an amount_spent (UINT64 in a Long)
 * and a free_item_num (UINT32 in an Integer); ChatMsgAddOnDeal carries it as its tag-8 field. It
 * is created directly or through Builder, whose build() routes through the public constructor.
 * equals compares both fields, and hashCode caches its result.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgAddOnDealRule extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_AMOUNT_SPENT = 0L;
	public static final Integer DEFAULT_FREE_ITEM_NUM = 0;

	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long amount_spent;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer free_item_num;

	public ChatMsgAddOnDealRule(Long amount_spent, Integer free_item_num) {
		this.amount_spent = amount_spent;
		this.free_item_num = free_item_num;
	}

	private ChatMsgAddOnDealRule(Builder builder) {
		this(builder.amount_spent, builder.free_item_num);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ChatMsgAddOnDealRule)) return false;
		ChatMsgAddOnDealRule o = (ChatMsgAddOnDealRule) obj;
		return equals(amount_spent, o.amount_spent)
				&& equals(free_item_num, o.free_item_num);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For example, amount_spent 5 and free_item_num 2 give 5, then 5 * 37 + 2 = 187. That
			// value is stored and returned on later calls.
			result = amount_spent != null ? amount_spent.hashCode() : 0;
			result = result * 37 + (free_item_num != null ? free_item_num.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgAddOnDealRule> {

		public Long amount_spent;
		public Integer free_item_num;

		public Builder() {
			super();
		}

		public Builder(ChatMsgAddOnDealRule message) {
			super(message);
			// A null message leaves both builder fields null.
			if (message == null) return;
			this.amount_spent = message.amount_spent;
			this.free_item_num = message.free_item_num;
		}

		public Builder amount_spent(Long amount_spent) {
			this.amount_spent = amount_spent;
			return this;
		}

		public Builder free_item_num(Integer free_item_num) {
			this.free_item_num = free_item_num;
			return this;
		}

		@Override
		public ChatMsgAddOnDealRule build() {
			// Neither field is required, so a rule may be built with either value null.
			return new ChatMsgAddOnDealRule(this);
		}
	}

}
