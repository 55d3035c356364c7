/*
 * Implements Hamcrest's Description on top of a single abstract per-character sink, so every
 * append operation ends up as a series of appendChar calls. Values are formatted in Hamcrest
 * style: strings and characters are quoted and escaped, Short, Long and Float values get a type
 * suffix, and arrays and iterables are written as delimited lists. For those lists, each element
 * is wrapped as a self-describing value and described back into this same appender.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;
import org.hamcrest.internal.SelfDescribingValueIterator;

import java.util.Arrays;
import java.util.Iterator;

public abstract class AbstractTextAppender implements Description {

    /**
     * Sole output primitive, and every other method funnels into it; subclasses decide where the
     * characters go.
     */
    public abstract void appendChar(char c);

    /**
     * Forwards one character at a time; a null str throws NullPointerException from length().
     */
    public void appendString(String str) {
        for(int i = 0 ; i < str.length() ; i ++) {
            appendChar(str.charAt(i));
        }
    }

    @Override
    public Description appendText(String text) {
        this.appendString(text);
        return this;
    }

    @Override
    public Description appendDescriptionOf(SelfDescribing value) {
        value.describeTo(this);
        return this;
    }

    @Override
    public Description appendValue(Object value) {
        // Examples: Long 42 gives <42L>, Short 7 gives <7s>, the string a"b gives "a\"b", and an
        // Integer 5 falls through to the last branch as <5>.
        if (value == null) {
            appendString("null");
        } else if (value instanceof String) {
            appendQuoted((String) value);
        } else if (value instanceof Character) {
            appendChar('"');
            appendEscapedChar(((Character) value).charValue());
            appendChar('"');
        } else if (value instanceof Short) {
            appendChar('<');
            appendString(this.safeToString(value));
            appendString("s>");
        } else if (value instanceof Long) {
            appendChar('<');
            appendString(this.safeToString(value));
            appendString("L>");
        } else if (value instanceof Float) {
            appendChar('<');
            appendString(this.safeToString(value));
            appendString("F>");
        } else if (value.getClass().isArray()) {
            // Arrays are handed to appendIterator with [ , ] delimiters, so each element is
            // formatted by this same method.
            this.appendIterator("[", ", ", "]", new ArrayIterator2(value));
        } else {
            appendChar('<');
            appendString(this.safeToString(value));
            appendChar('>');
        }

        return this;
    }

    @Override
    public <T> Description appendValueList(String start, String separator, String end, T... values) {
        return appendValueList(start, separator, end, Arrays.asList(values));
    }

    @Override
    public <T> Description appendValueList(String start, String separator, String end, Iterable<T> values) {
        return appendIterator(start, separator, end, values.iterator());
    }

    /**
     * String.valueOf already turns null into "null"; the catch covers a toString that throws,
     * falling back to class name, @ and hex hash code.
     */
    public final String safeToString(Object o) {
        try {
            return String.valueOf(o);
        } catch (Exception e) {
            return o.getClass().getName() + "@" + Integer.toHexString(o.hashCode());
        }
    }

    public final void appendQuoted(String s) {
        appendChar('\"');
        for (int i = 0; i < s.length(); i++) {
            appendEscapedChar(s.charAt(i));
        }
        appendChar('\"');
    }

    @Override
    public Description appendList(String start, String separator, String end, Iterable<? extends SelfDescribing> values) {
        return this.appendIteratorItems(start, separator, end, values.iterator());
    }

    public final <T> Description appendIterator(String start, String separator, String end, Iterator<T> i) {
        return this.appendIteratorItems(start, separator, end, new SelfDescribingValueIterator<T>(i));
    }

    /**
     * The separator is written only before the second and later items, so items a, b, c with ", "
     * give start a, b, c end; an empty iterator gives just start followed by end.
     */
    public final Description appendIteratorItems(String start, String separator, String end, Iterator<? extends SelfDescribing> i) {
        this.appendString(start);
        boolean separate = false;
        while (i.hasNext()) {
            if (separate) {
                this.appendString(separator);
            }

            this.appendDescriptionOf(i.next());
            separate = true;
        }

        this.appendString(end);
        return this;
    }

    /**
     * Only the double quote, tab, newline and carriage return are escaped; every other character
     * is appended unchanged.
     */
    public final void appendEscapedChar(char c) {
        switch (c) {
            case '\"':
                appendString("\\\"");
                break;
            case '\t':
                appendString("\\t");
                break;
            case '\n':
                appendString("\\n");
                break;
            case '\r':
                appendString("\\r");
                break;
            default:
                appendChar(c);
                break;
        }
    }
}
