package com.dalveren.react_lib.core;

public class TaggedLogger2 {

    public final String tag;

    public TaggedLogger2(String s) {
        tag = s;
    }

    /**
     * Every message gets this logger's tag plus the given text and args.
     */
    public KeyedArgs createMessage(String s, Object... args) {
        return new TaggedMessage(tag, s, args);
    }
}
