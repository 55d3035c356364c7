package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

/**
 * XmlElement元素元数据
 */
public interface XmlElementInfo3< T, C > extends Serializer< T, C >
{

    /**
     * 获取元素的XmlType元数据
     */
    XmlTypeRef< T, C > getTypeInfo();


    /**
     * 元素是否可以被设置为Nil
     */
    boolean isNillable();


    /**
     * 获取元素的QNname属性
     */
    QName getQualifiedName();
}
