package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

// XML属性规范接口
public interface XmlAttributeSpec<T, C> extends SourceAware<T, C> {

    /**
     * XML属性名称
     *
     * @return XML属性名称
     */
    QName getXmlName();

    /**
     * 默认值
     */
    String getDefaultValue();

    /**
     * 是否必传属性
     */
    boolean isRequired();
}
