/*
 * Lets a component be handed an ExtendsBackProcessor to hold.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

public interface ExtendsBackObserver {
    void setExtendsBackProcessor(ExtendsBackProcessor processor);
}
