/*
 * Immutable Wire protobuf message for one shared-media chat entry: an id, a numeric type, a title,
 * a view count, a list of cover URLs and navigated_page_apprl. A message is made with the public
 * constructor, or by setting fields on the nested Builder through chained setters and calling
 * build(), which passes the builder to the private constructor. A Builder can also start from an
 * existing message to make a changed copy. equals compares all six fields, and hashCode caches its
 * result in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.Message.Label;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatSharedMediaInfo extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * Zero or empty default for each field; the repeated field's default is the immutable empty
     * list from Collections.
     */
    public static final String DEFAULT_ID = "";
    public static final Integer DEFAULT_SHARED_TYPE = 0;
    public static final String DEFAULT_MSG_TITLE = "";
    public static final Integer DEFAULT_TOTAL_VIEW = 0;
    public static final List<String> DEFAULT_COVER_URL = Collections.emptyList();
    public static final String DEFAULT_NAVIGATED_PAGE_APPRL = "";

    /**
     * Tags are the protobuf field numbers written on the wire, so renumbering one breaks reading
     * data encoded with the old number; UINT32 values are held in a Java Integer, so values above
     * Integer.MAX_VALUE come out negative.
     */
    @ProtoField( tag = 1, type = Datatype.STRING )
    public final String id;

    @ProtoField( tag = 2, type = Datatype.UINT32 )
    public final Integer shared_type;

    @ProtoField( tag = 3, type = Datatype.STRING )
    public final String msg_title;

    @ProtoField( tag = 4, type = Datatype.UINT32 )
    public final Integer total_view;

    @ProtoField( tag = 5, label = Label.REPEATED, type = Datatype.STRING )
    public final List<String> cover_url;

    @ProtoField( tag = 6, type = Datatype.STRING )
    public final String navigated_page_apprl;

    /**
     * Scalar fields are stored as given, nulls included; only cover_url is passed through
     * immutableCopyOf from the Message base class.
     */
    public ChatSharedMediaInfo( final String id, final Integer shared_type, final String msg_title,
            final Integer total_view, final List<String> cover_url, final String navigated_page_apprl )
    {
        this.id = id;
        this.shared_type = shared_type;
        this.msg_title = msg_title;
        this.total_view = total_view;
        this.cover_url = immutableCopyOf( cover_url );
        this.navigated_page_apprl = navigated_page_apprl;
    }

    private ChatSharedMediaInfo( final Builder builder )
    {
        this( builder.id, builder.shared_type, builder.msg_title, builder.total_view, builder.cover_url,
                builder.navigated_page_apprl );
        // Runs after every field is set and hands the builder to the Message base class, so any
        // state kept there carries into the new message.
        setBuilder( builder );
    }

    @Override
    public boolean equals( final Object other )
    {
        if ( other == this )
            return true;
        if ( !( other instanceof ChatSharedMediaInfo ) )
            return false;
        final ChatSharedMediaInfo o = ( ChatSharedMediaInfo ) other;
        // Compares each field with the equals helper inherited from Message; cover_url is a List,
        // so two messages match only if their lists hold the same strings in the same order.
        return equals( id, o.id ) && equals( shared_type, o.shared_type ) && equals( msg_title, o.msg_title )&& equals( total_view, o.total_view ) && equals( cover_url, o.cover_url )
                && equals( navigated_page_apprl, o.navigated_page_apprl );
    }

    @Override
    public int hashCode()
    {
        // The inherited hashCode field is a cache where 0 means not computed yet, so a message
        // whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if ( result == 0 )
        {
            result = ( id != null ? id.hashCode() : 0 );
            result = result * 37 + ( shared_type != null ? shared_type.hashCode() : 0 );
            result = result * 37 + ( msg_title != null ? msg_title.hashCode() : 0 );
            result = result * 37 + ( total_view != null ? total_view.hashCode() : 0 );
            // A null list adds 1, the same as an empty list's hashCode, so with every field null
            // or empty the result is 0 through the first four fields, then 0*37+1 = 1, then 1*37+0
            // = 37.
            result = result * 37 + ( cover_url != null ? cover_url.hashCode() : 1 );
            result = result * 37 + ( navigated_page_apprl != null ? navigated_page_apprl.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatSharedMediaInfo>
    {
        public String id;
        public Integer shared_type;
        public String msg_title;
        public Integer total_view;
        public List<String> cover_url;
        public String navigated_page_apprl;

        public Builder()
        {
        }

        /**
         * Starts from an existing message to make a changed copy; when given null, every field
         * stays null after the base constructor runs.
         */
        public Builder( final ChatSharedMediaInfo message )
        {
            super( message );
            if ( message == null )
                return;
            this.id = message.id;
            this.shared_type = message.shared_type;
            this.msg_title = message.msg_title;
            this.total_view = message.total_view;
            this.cover_url = copyOf( message.cover_url );
            this.navigated_page_apprl = message.navigated_page_apprl;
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

        public Builder msg_title( final String msg_title )
        {
            this.msg_title = msg_title;
            return this;
        }

        public Builder total_view( final Integer total_view )
        {
            this.total_view = total_view;
            return this;
        }

        public Builder cover_url( final List<String> cover_url )
        {
            // Unlike the other setters, this one passes the list through checkForNulls from the
            // base Builder before storing it.
            this.cover_url = checkForNulls( cover_url );
            return this;
        }

        public Builder navigated_page_apprl( final String navigated_page_apprl )
        {
            this.navigated_page_apprl = navigated_page_apprl;
            return this;
        }

        @Override
        public ChatSharedMediaInfo build()
        {
            return new ChatSharedMediaInfo( this );
        }
    }
}
