/*
 * Splits a cookie string into tokens on demand. Each nextToken call skips whitespace and then
 * yields one of these: a run of token characters, a single '/', ';' or '=', one unknown character,
 * or end of input. After each call the caller reads tokenType and tokenValue. setQuoted switches
 * to value mode, where everything up to the separator is read as one value with backslash escapes
 * removed.
 */
package com.dalveren.react_lib.core;

public class CookieTokenizer
{
    /**
     * position is the index of the next unread character, and length caches source.length().
     */
    public String source;
    public int    position;
    public int    length;

    /**
     * Holds either a TOKEN_ constant or the character code of '/', ';' or '=' (47, 59, 61), which
     * do not collide with 0, 1, 2 or 5.
     */
    public int     tokenType;
    public String  tokenValue;
    public boolean quoted;

    /**
     * The character where readQuotedValue stops.
     */
    public char separator = ';';

    public static final int CHAR_EQUALS = '=';
    public static final int CHAR_SEMICOLON = ';';
    public static final int CHAR_SLASH = '/';

    public static final int    TOKEN_UNKNOWN = 0;
    public static final int    TOKEN_START   = 1;
    public static final int    TOKEN_STRING  = 2;
    public static final int    TOKEN_EOI     = 5;

    public CookieTokenizer(String string) {
        source = string;
        position = 0;
        length = source.length();

        tokenType = TOKEN_START;
        tokenValue = "";
        quoted = false;
    }

    /**
     * Takes the longest run of token characters from position; on "name=v" from 0 it yields "name"
     * and leaves position at 4.
     */
    public final void readToken() {
        int t;
        for (t = position; position < length && isTokenChar(source.charAt(position)); position++)
            // nothing
            ;
        tokenType = TOKEN_STRING;
        tokenValue = source.substring(t, position);
    }

    /**
     * Reads up to, but not including, the separator, which the next nextToken call returns as its
     * own token. The scan does not look at backslashes, so an escaped separator still ends the
     * value.
     */
    public final void readQuotedValue() {
        int p1 = position;
        boolean semi = false;

        while (position < length && !semi) {
            if ( source.charAt(position) == separator )
                semi = true;
            else
                position++; 
        }

        tokenType = TOKEN_STRING;
        tokenValue = unescape(source.substring(p1, position));
    }

    /**
     * Returns TOKEN_EOI with a null value once the input, or everything after the whitespace, is
     * used up.
     */
    public int nextToken() {
        if ( position >= length ) {
            tokenType  = TOKEN_EOI;
            tokenValue = null;

            return tokenType;
        }
	
        // skip leading white space
        for(; position < length; position++)
            if ( !isSpace(source.charAt(position)) )
                break;

        if ( position >= length ) {
            tokenType  = TOKEN_EOI;
            tokenValue = null;

            return tokenType;
        }
	
        char ch = source.charAt(position);
        // In value mode only ';' and '=' are single-character tokens; any other character starts a
        // value read up to the separator.
        if ( quoted ) {
            if ( ch == CHAR_SEMICOLON || ch == CHAR_EQUALS ) {
                tokenType  = ch;
                tokenValue = new Character( ch ).toString();

                position++;
            } else {
                readQuotedValue();
            }
        } else if ( isTokenChar(ch) )
            readToken();
        else if ( ch == CHAR_SLASH || ch == CHAR_SEMICOLON || ch == CHAR_EQUALS ) {
            tokenType  = ch;
            tokenValue = new Character(ch).toString();

            position++;
        } else {
            tokenType  = TOKEN_UNKNOWN;
            tokenValue = new Character(ch).toString();

            position++;
        }

        return tokenType;
    }

    public int getTokenType() {
        return tokenType;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setQuoted(boolean yes) {
        quoted = yes;
    }

    public static boolean isTokenChar(char ch) {
        return ( ( ! isSeparator( ch ) )
             &&  ( ! isControl  ( ch ) )
             &&  ( ! isSpace    ( ch ) ) );
    }

    public static boolean isSpace(char ch) {
        return Character.isWhitespace(ch);
    }

    public static String tokenTypeName(int type) {
        switch (type) {
            case TOKEN_EOI:     return "EOI"; 
            case TOKEN_UNKNOWN: return "unknown";
            case TOKEN_START:   return "start";
            case TOKEN_STRING:  return "string";
            case CHAR_SLASH:    return "'/'";
            case CHAR_SEMICOLON:return "';'";
            case CHAR_EQUALS:   return "'='";
            default:            return "really unknown";
        }
    }

    public static boolean isControl(char ch) {
        return Character.isISOControl(ch);
    }

    public static boolean isSeparator(char ch) {
        switch (ch) {
            case '/'  :  // fall through
            case '('  :  // fall through
            case ')'  :  // fall through
            case '<'  :
            case '>'  :
            case '@'  :
            case ','  :  // Comma
            case ';'  :  // Semicolon
            case ':'  :  // Colon
            case '\\' :  // Backslash
            case '"'  :  // Quote
            case '['  :  // Left  square brace
            case ']'  :  // Right square brace
            case '='  :  // Equals
            case '?'  :
                return true;
            default:
                return false;
        }
    }

    /**
     * Drops each backslash and keeps the character after it literally, so a\"b becomes a"b; a lone
     * trailing backslash is kept.
     */
    public static String unescape(String input) {
        int    length = input.length();

        StringBuffer buffer = new StringBuffer();
        buffer.ensureCapacity(length);

        for(int index = 0; index < length; index++) {
            char c = input.charAt(index);

            if (c != '\\') {
                buffer.append(c);
                continue;
            }
            
            if ( index < (length-1) )
                buffer.append( input.charAt(++index) );
            else
                buffer.append( c );
        }

        return buffer.toString();
    }
}

// end of CookieTokenizer.java
