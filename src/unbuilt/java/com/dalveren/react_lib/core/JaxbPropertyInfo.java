/*
 * Describes a bean property backed by a getter, a setter or both, preferring the getter whenever
 * one exists. The constructor rejects the case where both are null, so every later method can rely
 * on at least one method being present. The name, raw type, content and annotations are all
 * obtained from the owning classInfo.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.model.impl.ClassInfoImpl;

import java.beans.Introspector;
import java.lang.annotation.Annotation;

/**
 * 基于 getter/setter 方法的属性描述。
 */
public class JaxbPropertyInfo<TypeT,ClassDeclT,FieldT,MethodT> implements TypeDescriptor2<TypeT,ClassDeclT,FieldT,MethodT> {

    /**
     * getter 方法；getter 与 setter 不能同时为 null。
     */
    public final MethodT getter;

    /**
     * setter 方法；getter 与 setter 不能同时为 null。
     */

    public final MethodT setter;

    /**
     * 此实例所属的类。
     */
    public ClassInfoImpl<TypeT,ClassDeclT,FieldT,MethodT> classInfo;

    public JaxbPropertyInfo(ClassInfoImpl<TypeT,ClassDeclT,FieldT,MethodT> classInfo, MethodT getter, MethodT setter) {
        this.classInfo = classInfo;
        this.getter = getter;
        this.setter = setter;

        // Fields are assigned before this check, but the exception means no instance ever escapes
        // with both methods null.
        if(getter==null && setter==null)
            throw new IllegalArgumentException();
    }

    @Override
    public String getName() {
        MethodT m = getter!=null ? getter : setter;
        return propertyNameOf(m);
    }

    @Override
    public TypeT getRawType() {
        // With a getter, the type comes from the getter; otherwise it is the first element of the
        // array obtained for the setter.
        return getter != null
                ? classInfo.ˇ().ᗮ(getter)
                : classInfo.ˇ().ı(setter)[0];
    }

    @Override
    public StringDescribable getContent() {
        return getter!=null
                ? classInfo.ˇ().י(getter)
                : classInfo.ˇ().י(setter);
    }

    /**
     * The prefix check ignores case: "getFooBar" gives "fooBar", "isActive" gives "active", and
     * "issue" gives "sue"; names without such a prefix come back unchanged.
     */
    public final String propertyNameOf(MethodT m) {
        String seed = classInfo.ˇ().ᕀ(m);
        String lowseed = seed.toLowerCase();
        if(lowseed.startsWith("get") || lowseed.startsWith("set"))
            return decapitalize(seed.substring(3));
        if(lowseed.startsWith("is"))
            return decapitalize(seed.substring(2));
        return seed;
    }

    /**
     * 按 JavaBean 规则处理首字母大小写。
     */
    public static String decapitalize(String n) {
        // Introspector lowers only the first character, and leaves the name unchanged when its
        // first two characters are both uppercase: "Name" gives "name", "URL" stays "URL", and ""
        // stays "".
        return Introspector.decapitalize(n);
    }

    @Override
    public Nestable getParent() {
        return classInfo;
    }

    @Override
    public boolean hasAnnotation(Class<? extends Annotation> annotationType) {
        // Passes both methods, either of which may be null, together with the property name.
        return classInfo.ᐤ().ͺ(annotationType,getName(),getter,setter,this);
    }

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        return classInfo.ᐤ().ˏ(annotationType,getter,setter,this);
    }
}
