/*
 * A single query a back handler can ask to learn whether going back is currently allowed.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

public interface ExtendsBackProcessor {
    boolean canBack();
}
