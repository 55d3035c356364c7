/*
 * Immutable holder for a level, an optional tag, a TextTransformer strategy and a Simple XML
 * Verbosity. Every constructor chains to the four-argument one, filling gaps with level 3, a null
 * tag, a new IdentityCodec per instance and Verbosity.HIGH.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.stream.Verbosity;

public class ContactPoint {
    public final int level;
    public final String tag;
    public final Verbosity verbosity;
    public final TextTransformer strategy;

    public ContactPoint() {
        this(3);
    }

    public ContactPoint(int level) {
        this(level, null, new IdentityCodec());
    }

    /**
     * For example, ContactPoint("a") runs through (3, "a") and (3, "a", new IdentityCodec()) to
     * (3, "a", codec, Verbosity.HIGH).
     */
    public ContactPoint(String tag) {
        this(3, tag);
    }

    public ContactPoint(int level, String tag) {
        this(level, tag, new IdentityCodec());
    }

    public ContactPoint(Verbosity verbosity) {
        this(3, verbosity);
    }

    public ContactPoint(int level, Verbosity verbosity) {
        // Overload resolution picks the (int, TextTransformer, Verbosity) constructor here, which
        // then passes a null tag.
        this(level, new IdentityCodec(), verbosity);
    }

    public ContactPoint(TextTransformer strategy) {
        this(3, strategy);
    }

    public ContactPoint(TextTransformer strategy, Verbosity verbosity) {
        this(3, strategy, verbosity);
    }

    public ContactPoint(int level, TextTransformer strategy) {
        this(level, null, strategy);
    }

    public ContactPoint(int level, TextTransformer strategy, Verbosity verbosity) {
        this(level, null, strategy, verbosity);
    }

    public ContactPoint(int level, String tag, TextTransformer strategy) {
        this(level, tag, strategy, Verbosity.HIGH);
    }

    /**
     * Arguments are stored as given without null checks, so a null strategy or verbosity from a
     * caller is kept.
     */
    public ContactPoint(int level, String tag, TextTransformer strategy, Verbosity verbosity) {
        this.verbosity = verbosity;
        this.tag = tag;
        this.level = level;
        this.strategy = strategy;
    }

    public int getLevel() {
        return this.level;
    }

    public String getTag() {
        return this.tag;
    }

    public TextTransformer getStrategy() {
        return this.strategy;
    }

    public Verbosity getVerbosity() {
        return this.verbosity;
    }
}
