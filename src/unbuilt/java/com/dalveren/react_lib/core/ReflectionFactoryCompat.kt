/*
 * Open factory of Kotlin reflection entry points. Most methods hand back the given reference
 * unchanged under another declared type, or wrap a Class in ClassRef or NamedClassRef. The
 * type-editing methods cast their input to TypeReference and build a new TypeReference from its
 * parts, so passing any other ReflectiveFunction throws ClassCastException. Every method is open,
 * so a subclass can replace any one of them.
 */
package com.dalveren.react_lib.core

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

open class ReflectionFactoryCompat {
    private companion object {
        const val KOTLIN_FUNCTIONS_PACKAGE = "kotlin.jvm.functions."
    }

    @SinceKotlin("1.6")
    open fun markNullable(type: ReflectiveFunction): ReflectiveFunction {
        // Copies the classifier, arguments and upper bound and ORs 2 into the existing flags;
        // markNotNull does the same with 4, and all other flag bits are kept.
        val reference = type as TypeReference
        return TypeReference(type.classifier, type.arguments, reference.platformTypeUpperBound, reference.flags or 2)
    }

    @SinceKotlin("1.6")
    open fun markNotNull(type: ReflectiveFunction): ReflectiveFunction {
        val reference = type as TypeReference
        return TypeReference(type.classifier, type.arguments, reference.platformTypeUpperBound, reference.flags or 4)
    }

    @SinceKotlin("1.6")
    open fun withArguments(type: ReflectiveFunction, newArguments: ReflectiveFunction): ReflectiveFunction {
        val reference = type as TypeReference
        return TypeReference(type.classifier, type.arguments, newArguments, reference.flags)
    }

    @SinceKotlin("1.3")
    open fun getFunctionTypeName(lambda: ArityAware): String {
        // Reads the first generic interface of the lambda's class, so a class that implements none
        // makes the index access throw.
        val parameterizedType = lambda.javaClass.genericInterfaces[0]
        val typeName = parameterizedType.toString()
        // Strips the package prefix, so kotlin.jvm.functions.Function1<java.lang.String,
        // kotlin.Unit> becomes Function1<java.lang.String, kotlin.Unit>; other names pass through
        // whole.
        return if (typeName.startsWith(KOTLIN_FUNCTIONS_PACKAGE)) typeName.substring(KOTLIN_FUNCTIONS_PACKAGE.length) else typeName
    }

    open fun getOrCreateKotlinPackage(jClass: Class<*>, name: String): ItemTypeProvider =
        NamedClassRef(jClass, name)

    /**
     * The property and function methods return their argument as is, only retyped.
     */
    open fun mutableProperty0(property: MutablePropertyReference0): Property2 = property

    open fun property0(property: PropertyReference0): CubeFaceMap = property

    open fun property1(property: PropertyReference1): k35<*, *> = property

    /**
     * Each class-creating method, with or without a name, wraps jClass in a new ClassRef.
     */
    open fun createKotlinClass(jClass: Class<*>): ReflectedClass = ClassRef(jClass)

    open fun createKotlinClassWithName(jClass: Class<*>, name: String): ReflectedClass = ClassRef(jClass)

    open fun property2(property: PropertyReference2): BiProperty = property

    open fun function(property: FunctionReference): v25<*> = property

    open fun getOrCreateKotlinClass(jClass: Class<*>): ReflectedClass = ClassRef(jClass)

    /**
     * Delegates to getFunctionTypeName, so a lambda renders as the name of its function interface.
     */
    @SinceKotlin("1.1")
    open fun renderLambdaToString(lambda: Lambda<*>): String = getFunctionTypeName(lambda)

    open fun mutableProperty1(property: MutablePropertyReference1): MutableProperty = property

    open fun mutableProperty2(property: MutablePropertyReference2): g35<*, *, *> = property

    /**
     * Casts the parameter to vfa and replaces its upper bounds with the given list.
     */
    @SinceKotlin("1.4")
    open fun setUpperBounds(typeParameter: o35, bounds: List<ReflectiveFunction>) {
        (typeParameter as vfa).upperBounds = bounds
    }

    open fun getOrCreateKotlinClassWithName(jClass: Class<*>, name: String): ReflectedClass = ClassRef(jClass)

    /**
     * Builds the TypeReference through its three-argument constructor, passing the nullability
     * flag straight through.
     */
    @SinceKotlin("1.4")
    open fun createType(
            classifier: t25,
            arguments: List<KTypeProjection>,
            isMarkedNullable: Boolean
    ): ReflectiveFunction = TypeReference(classifier, arguments, isMarkedNullable)

    @SinceKotlin("1.4")
    open fun typeParameter(descriptor: Any?,
                      name: String,
                      variance: KVariance,
                      isReified: Boolean): o35 =
            vfa(descriptor, name, variance, isReified)
}
