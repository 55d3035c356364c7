/*
 * Declares a resolver that maps a QName to another QNameResolver.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public interface QNameResolver extends ResolverBase,
        BaseApi
{
    @NamedValue
    public QNameResolver resolveQName(QName content);
}
