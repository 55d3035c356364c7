/*
 * Output segment whose text is rendered once, at construction, by RenderContext.appendValue into
 * its builder, then later passed to PageReporter.appendHeader on write; isTerminal always returns
 * false.
 */
package com.dalveren.react_lib.core;

public final class StringAppender extends OutputSegment {
    public final StringBuilder builder = new StringBuilder();

    public StringAppender(RenderContext ctx, FieldDescriptor field, Object o) {
        ctx.appendValue(o, field, builder);
    }

    @Override
    public void write(final PageReporter writer) {
        writer.appendHeader(builder);
    }

    @Override
    public boolean isTerminal() {
        return false;
    }
}
