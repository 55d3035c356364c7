/*
 * Immutable Wire protobuf message describing a shared chat video: an id, creator avatar URL and
 * username, caption, cover URL, a video_page_apprl string and a duration. Instances come from the
 * public seven-argument constructor or from Builder, whose build() copies the builder's fields
 * through the private constructor and then hands the builder to the base class. equals and
 * hashCode compare and hash all seven fields in one fixed order. hashCode caches its result in the
 * inherited hashCode field, which works because every field is final.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatSharedVideoInfo extends Message {

    public static final String DEFAULT_CREATOR_AVATAR_URL = "";
    public static final String DEFAULT_CREATOR_USERNAME = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_VIDEO_CAPTION = "";
    public static final String DEFAULT_VIDEO_COVER_URL = "";
    public static final String DEFAULT_VIDEO_PAGE_APPRL = "";
    /**
     * Tag 7 is declared UINT32 on the wire but is held as a Java Integer; its default is zero.
     */
    public static final Integer DEFAULT_VIDEO_DURATION = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    /**
     * Tags follow the proto schema, not declaration order: id is tag 1, avatar 2, username 3,
     * caption 4, cover 5, the page string 6 and duration 7.
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String creator_avatar_url;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String creator_username;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String id;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String video_caption;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String video_cover_url;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer video_duration;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String video_page_apprl;

    /**
     * Stores each argument exactly as given, with no default substitution, so any field may be
     * null; the DEFAULT_ constants are not applied here.
     */
    public ChatSharedVideoInfo(String id, String creator_avatar_url, String creator_username, String video_caption, String video_cover_url, String video_page_apprl, Integer video_duration) {
        this.id = id;
        this.creator_avatar_url = creator_avatar_url;
        this.creator_username = creator_username;
        this.video_caption = video_caption;
        this.video_cover_url = video_cover_url;
        this.video_page_apprl = video_page_apprl;
        this.video_duration = video_duration;
    }

    private ChatSharedVideoInfo(Builder builder) {
        this(builder.id, builder.creator_avatar_url, builder.creator_username, builder.video_caption, builder.video_cover_url, builder.video_page_apprl, builder.video_duration);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatSharedVideoInfo)) {
            return false;
        }
        ChatSharedVideoInfo other = (ChatSharedVideoInfo) obj;
        // A single mismatching field makes the messages unequal; fields are checked in the same
        // order they are hashed.
        if (!equals(this.id, other.id) || !equals(this.creator_avatar_url, other.creator_avatar_url) || !equals(this.creator_username, other.creator_username) || !equals(this.video_caption, other.video_caption) || !equals(this.video_cover_url, other.video_cover_url) || !equals(this.video_page_apprl, other.video_page_apprl) || !equals(this.video_duration, other.video_duration)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Zero means not yet computed, so a message whose hash really works out to zero is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        String str = this.id;
        int i = 0;
        // Each step adds the next field's hash (0 for null) to the running total and multiplies by
        // 37, so field order matters. Example: with only video_duration set to 5 and everything
        // else null, every step stays 0 and the result is 0 + 5 = 5.
        int hashCode = (str != null ? str.hashCode() : 0) * 37;
        String str2 = this.creator_avatar_url;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.creator_username;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 37;
        String str4 = this.video_caption;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 37;
        String str5 = this.video_cover_url;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 37;
        String str6 = this.video_page_apprl;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 37;
        Integer num = this.video_duration;
        if (num != null) {
            i = num.hashCode();
        }
        int result2 = hashCode6 + i;
        // The cached value cannot go stale because no field can change after construction.
        this.hashCode = result2;
        return result2;
    }

    public static final class Builder extends Message.Builder<ChatSharedVideoInfo> {
        public String creator_avatar_url;
        public String creator_username;
        public String id;
        public String video_caption;
        public String video_cover_url;
        public Integer video_duration;
        public String video_page_apprl;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so it can be edited and rebuilt; a null
         * message yields a builder with all fields null.
         */
        public Builder(ChatSharedVideoInfo message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.creator_avatar_url = message.creator_avatar_url;
                this.creator_username = message.creator_username;
                this.video_caption = message.video_caption;
                this.video_cover_url = message.video_cover_url;
                this.video_page_apprl = message.video_page_apprl;
                this.video_duration = message.video_duration;
            }
        }

        public Builder id(String id2) {
            this.id = id2;
            return this;
        }

        public Builder creator_avatar_url(String creator_avatar_url2) {
            this.creator_avatar_url = creator_avatar_url2;
            return this;
        }

        public Builder creator_username(String creator_username2) {
            this.creator_username = creator_username2;
            return this;
        }

        public Builder video_caption(String video_caption2) {
            this.video_caption = video_caption2;
            return this;
        }

        public Builder video_cover_url(String video_cover_url2) {
            this.video_cover_url = video_cover_url2;
            return this;
        }

        public Builder video_page_apprl(String video_page_apprl2) {
            this.video_page_apprl = video_page_apprl2;
            return this;
        }

        public Builder video_duration(Integer video_duration2) {
            this.video_duration = video_duration2;
            return this;
        }

        /**
         * No field is required or validated; anything left unset is null in the built message.
         */
        public ChatSharedVideoInfo build() {
            return new ChatSharedVideoInfo(this);
        }
    }
}
