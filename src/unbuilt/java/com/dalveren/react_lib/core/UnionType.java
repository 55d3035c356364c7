/*
 * Union type interface whose withMemberTypes takes member type names as QName values and returns a
 * UnionType.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

@TypeKind("union")
public interface UnionType extends RenderOptions, NamedType, BaseApi {
    @NamedValue
    UnionType withMemberTypes(QName[] qNameArr);
}
