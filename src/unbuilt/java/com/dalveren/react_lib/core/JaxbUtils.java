/*
 * Unmarshals a BaseApi type from an XmlResultSink. An UnsupportedSerializer sink is handed
 * straight to its target; any other sink is bound through an ElementBinder over a
 * ResultSinkSource. The root element name comes from getRootName unless the caller supplies a
 * QName.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public abstract class JaxbUtils {

    public static <T extends BaseApi> T unmarshal(Class<T> cls, XmlResultSink xml_bean) {
        if (xml_bean instanceof UnsupportedSerializer) {
            return ((UnsupportedSerializer) xml_bean).target.unmarshal(cls);
        }
        ResultSinkSource source = new ResultSinkSource(xml_bean);
        QName elementName = getRootName(cls);
        return new ElementBinder(source, null, elementName.getNamespaceURI(), elementName.getLocalPart()).bind(cls);
    }

    public static <T extends BaseApi> T unmarshalWithName(QName qName, Class<T> cls, XmlResultSink xml_bean) {
        if (xml_bean instanceof UnsupportedSerializer) {
            return ((UnsupportedSerializer) xml_bean).target.unmarshalWithName(qName, cls);
        }
        return new ElementBinder(
                new ResultSinkSource(xml_bean),
                null,
                qName.getNamespaceURI(),
                qName.getLocalPart()
        ).bind(cls);
    }

    /**
     * An empty name becomes the class name after its last dot with its first letter lowercased,
     * and the "##default" namespace falls back to the package's PackageTag2 value, or to empty.
     * For example, a.b.UserInfo without Query2 yields local name userInfo in the empty namespace.
     * A nested class keeps its '$', so Outer.Inner gives outer$Inner.
     */
    public static QName getRootName(Class<?> cls) {
        Query2 element = cls.getAnnotation(Query2.class);
        String name = "";
        String ns = "";
        if (element != null) {
            name = element.value();
            ns = element.ns();
        } else {
            ns = "##default";
            name = "";
        }

        if (name.length() == 0) {
            String cn = cls.getName();
            int idx = cn.lastIndexOf('.');
            if (idx >= 0) {
                cn = cn.substring(idx + 1);
            }
            StringBuilder sb = new StringBuilder(cn);
            char c = sb.charAt(0);
            sb.setCharAt(0, Character.toLowerCase(c));
            name = sb.toString();
        }

        if (ns.equals("##default")) {
            String id = "##default";
            Package p = cls.getPackage();
            if (p != null) {
                PackageTag2 xmlSchema = p.getAnnotation(PackageTag2.class);
                if (xmlSchema != null) {
                    id = xmlSchema.value();
                }
            }
            // A package value of "##default" is treated the same as having no annotation.
            ns = id.equals("##default") ? "" : id;
        }

        return new QName(ns, name);
    }
}
