/*
 * A deprecated final subclass that only passes its Context to ContextComponent and adds no
 * behavior.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

@Deprecated
public final class DeprecatedContextComponent extends ContextComponent {
    public DeprecatedContextComponent(Context context) {
        super(context);
    }
}
