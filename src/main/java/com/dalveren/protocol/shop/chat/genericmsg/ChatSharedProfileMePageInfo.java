/*
 * Immutable Wire protobuf message for one shared profile or me-page chat entry: an id, a numeric
 * type, the creator's avatar URL and username, a list of cover URLs, me_page_apprl and
 * profile_page_apprl. A message is made with the public constructor, or through the nested
 * Builder, whose chained setters fill public fields before build() passes the builder to the
 * private constructor. A Builder can also be seeded from an existing message, so a copy can be
 * made with a few fields changed. equals compares all seven fields, and hashCode computes its
 * value once and keeps it in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.Message.Label;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatSharedProfileMePageInfo extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * Defaults are zero or the empty string, one per field; the repeated field defaults to the
     * immutable empty list from Collections.
     */
    public static final String DEFAULT_ID = "";
    public static final Integer DEFAULT_SHARED_TYPE = 0;
    public static final String DEFAULT_CREATOR_AVATAR_URL = "";
    public static final String DEFAULT_CREATOR_USERNAME = "";
    public static final List<String> DEFAULT_COVER_URL = Collections.emptyList();
    public static final String DEFAULT_ME_PAGE_APPRL = "";
    public static final String DEFAULT_PROFILE_PAGE_APPRL = "";

    /**
     * Each tag is the field number used in the encoded protobuf and must stay the same for data
     * already encoded to decode into the right field; the UINT32 shared_type is held in an
     * Integer, so unsigned values past Integer.MAX_VALUE appear negative.
     */
    @ProtoField( tag = 1, type = Datatype.STRING )
    public final String id;

    @ProtoField( tag = 2, type = Datatype.UINT32 )
    public final Integer shared_type;

    @ProtoField( tag = 3, type = Datatype.STRING )
    public final String creator_avatar_url;

    @ProtoField( tag = 4, type = Datatype.STRING )
    public final String creator_username;

    /**
     * Repeated field: one tag carries any number of strings, and their order is kept in the list.
     */
    @ProtoField( tag = 5, label = Label.REPEATED, type = Datatype.STRING )
    public final List<String> cover_url;

    @ProtoField( tag = 6, type = Datatype.STRING )
    public final String me_page_apprl;

    @ProtoField( tag = 7, type = Datatype.STRING )
    public final String profile_page_apprl;

    /**
     * Values are stored as passed, nulls included; only cover_url goes through immutableCopyOf
     * from the Message base class.
     */
    public ChatSharedProfileMePageInfo( final String id, final Integer shared_type,
            final String creator_avatar_url, final String creator_username, final List<String> cover_url,
            final String me_page_apprl, final String profile_page_apprl )
    {
        this.id = id;
        this.shared_type = shared_type;
        this.creator_avatar_url = creator_avatar_url;
        this.creator_username = creator_username;
        this.cover_url = immutableCopyOf( cover_url );
        this.me_page_apprl = me_page_apprl;
        this.profile_page_apprl = profile_page_apprl;
    }

    private ChatSharedProfileMePageInfo( final Builder builder )
    {
        this( builder.id, builder.shared_type, builder.creator_avatar_url, builder.creator_username, builder.cover_url,
                builder.me_page_apprl, builder.profile_page_apprl );
        // Called only after all seven fields are assigned; it gives the builder to the Message
        // base class so state held there reaches the new message.
        setBuilder( builder );
    }

    @Override
    public boolean equals( final Object other )
    {
        if ( other == this )
            return true;
        if ( !( other instanceof ChatSharedProfileMePageInfo ) )
            return false;
        final ChatSharedProfileMePageInfo o = ( ChatSharedProfileMePageInfo ) other;
        // Each field is compared with the equals helper inherited from Message, including both
        // page fields; the cover_url lists must hold the same strings in the same order.
        return equals( id, o.id ) && equals( shared_type, o.shared_type )
                && equals( creator_avatar_url, o.creator_avatar_url ) && equals( creator_username, o.creator_username )
                && equals( cover_url, o.cover_url ) && equals( me_page_apprl, o.me_page_apprl )
                && equals( profile_page_apprl, o.profile_page_apprl );
    }

    @Override
    public int hashCode()
    {
        // The inherited hashCode field acts as a cache with 0 meaning not computed, so a message
        // whose real hash is 0 runs the loop again on each call.
        int result = hashCode;
        if ( result == 0 )
        {
            result = ( id != null ? id.hashCode() : 0 );
            result = result * 37 + ( shared_type != null ? shared_type.hashCode() : 0 );
            result = result * 37 + ( creator_avatar_url != null ? creator_avatar_url.hashCode() : 0 );
            result = result * 37 + ( creator_username != null ? creator_username.hashCode() : 0 );
            // A null list counts as 1, matching an empty list's hashCode; with all fields null or
            // empty the sum stays 0 through creator_username, becomes 1 here, 1*37+0 = 37 after
            // me_page_apprl and 37*37+0 = 1369 after profile_page_apprl.
            result = result * 37 + ( cover_url != null ? cover_url.hashCode() : 1 );
            result = result * 37 + ( me_page_apprl != null ? me_page_apprl.hashCode() : 0 );
            result = result * 37 + ( profile_page_apprl != null ? profile_page_apprl.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatSharedProfileMePageInfo>
    {
        public String id;
        public Integer shared_type;
        public String creator_avatar_url;
        public String creator_username;
        public List<String> cover_url;
        public String me_page_apprl;
        public String profile_page_apprl;

        public Builder()
        {
        }

        /**
         * Seeds the builder from an existing message so a copy can be changed; given null, it
         * returns after the base constructor and leaves every field null.
         */
        public Builder( final ChatSharedProfileMePageInfo message )
        {
            super( message );
            if ( message == null )
                return;
            this.id = message.id;
            this.shared_type = message.shared_type;
            this.creator_avatar_url = message.creator_avatar_url;
            this.creator_username = message.creator_username;
            // Only the list is taken through the base Builder's copyOf; the scalar fields are
            // assigned directly.
            this.cover_url = copyOf( message.cover_url );
            this.me_page_apprl = message.me_page_apprl;
            this.profile_page_apprl = message.profile_page_apprl;
        }

        public Builder id( final String id )
        {
            this.id = id;
            return this;
        }

        public Builder shared_type( final Integer shared_type )
        {
            this.shared_type = shared_type;
            return this;
        }

        public Builder creator_avatar_url( final String creator_avatar_url )
        {
            this.creator_avatar_url = creator_avatar_url;
            return this;
        }

        public Builder creator_username( final String creator_username )
        {
            this.creator_username = creator_username;
            return this;
        }

        public Builder cover_url( final List<String> cover_url )
        {
            // Only this setter filters its argument, passing the list through checkForNulls from
            // the base Builder before storing it.
            this.cover_url = checkForNulls( cover_url );
            return this;
        }

        public Builder me_page_apprl( final String me_page_apprl )
        {
            this.me_page_apprl = me_page_apprl;
            return this;
        }

        public Builder profile_page_apprl( final String profile_page_apprl )
        {
            this.profile_page_apprl = profile_page_apprl;
            return this;
        }

        @Override
        public ChatSharedProfileMePageInfo build()
        {
            // No field is required here; unset fields reach the message as null, and cover_url
            // still goes through immutableCopyOf in the constructor.
            return new ChatSharedProfileMePageInfo( this );
        }
    }
}
