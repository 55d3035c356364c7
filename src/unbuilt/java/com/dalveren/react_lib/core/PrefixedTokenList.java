/*
 * SQL fragment that writes a prefix and a space, then queues its field accessors as arguments in
 * order.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class PrefixedTokenList implements SqlFragment {
    public final String prefix;
    public final DbFieldAccessor[] items;

    public PrefixedTokenList(String prefix, DbFieldAccessor[] items) {
        this.prefix = prefix;
        this.items = items;
    }

    @Override
    public void appendTo(SqlDialect dialect, String context, StringBuilder sb, List<DbFieldAccessor> argList) {
        sb.append(prefix).append(' ');
        // Only the prefix text goes into sb; each accessor is appended to argList.
        for (DbFieldAccessor arg : items) {
            argList.add(arg);
        }
    }
}
