/*
 * Immutable wire-format message carrying a user id, an angbao id and an amount. user_id is signed
 * INT64, while angbao_id and amount are UINT64, and all three are held in a Java Long. Builder
 * fills the three values, and build() passes them through the public constructor before setBuilder
 * runs. No field is required, so any of them may be null, and equals and hashCode compare and hash
 * exactly these three fields.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Angbao message
 */
public final class ChatMsgAngbao extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither constructor applies these defaults, so unset fields stay null.
	 */
	public static final Long DEFAULT_USER_ID = 0L;
	public static final Long DEFAULT_ANGBAO_ID = 0L;
	public static final Long DEFAULT_AMOUNT = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long user_id;

	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long angbao_id;

	/**
	 * As UINT64 in a signed Long, an amount above Long.MAX_VALUE would appear here as negative.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long amount;

	public ChatMsgAngbao(Long user_id, Long angbao_id, Long amount) {
		this.user_id = user_id;
		this.angbao_id = angbao_id;
		this.amount = amount;
	}

	private ChatMsgAngbao(Builder builder) {
		this(builder.user_id, builder.angbao_id, builder.amount);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ChatMsgAngbao)) return false;
		ChatMsgAngbao o = (ChatMsgAngbao) obj;
		return equals(user_id, o.user_id)
				&& equals(angbao_id, o.angbao_id)
				&& equals(amount, o.amount);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For example, user_id 1, angbao_id 2 and amount 3 hash to 1, then 1 * 37 + 2 = 39,
			// then 39 * 37 + 3 = 1446.
			result = user_id != null ? user_id.hashCode() : 0;
			result = result * 37 + (angbao_id != null ? angbao_id.hashCode() : 0);
			result = result * 37 + (amount != null ? amount.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgAngbao> {

		public Long user_id;
		public Long angbao_id;
		public Long amount;

		public Builder() {
			super();
		}

		public Builder(ChatMsgAngbao message) {
			super(message);
			// A null message leaves all three fields null.
			if (message == null) return;
			this.user_id = message.user_id;
			this.angbao_id = message.angbao_id;
			this.amount = message.amount;
		}

		public Builder user_id(Long user_id) {
			this.user_id = user_id;
			return this;
		}

		public Builder angbao_id(Long angbao_id) {
			this.angbao_id = angbao_id;
			return this;
		}

		public Builder amount(Long amount) {
			this.amount = amount;
			return this;
		}

		@Override
		public ChatMsgAngbao build() {
			return new ChatMsgAngbao(this);
		}
	}

}
