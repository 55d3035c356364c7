/*
 * Static entry points that forward Kotlin reflection requests to the single
 * ReflectionFactoryCompat that is chosen once, when this object is initialized. Every method
 * delegates to that factory and keeps no other state. The class-based type builders first turn the
 * Java class into a KClassInfo through createKotlinClass, then pass a projection list and a
 * boolean to factory.createType. The nullable-prefixed builders pass true as that boolean and the
 * typeOf builders pass false; otherwise each pair is identical.
 */
package com.dalveren.react_lib.core

import java.util.Collections
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

object Reflection {
    const val KOTLIN_REFLECTION_NOT_AVAILABLE = " (Kotlin reflection is not available)"

    /**
     * Shared zero-length result that getOrCreateKotlinClasses returns for empty input, so that
     * case allocates nothing.
     */
    @JvmField
    val EMPTY_CLASSES: Array<KClassInfo?> = arrayOfNulls(0)

    // Falls back to the basic factory when ReflectionFactoryImpl cannot be loaded
    @JvmField
    val factory: ReflectionFactoryCompat = try {
        // The implementation is loaded by name and built through its no-argument constructor. Each
        // of the four caught exceptions yields null, including the ClassCastException raised when
        // the class exists but is not a ReflectionFactoryCompat, and the elvis operator then
        // builds a plain ReflectionFactoryCompat. Any other throwable escapes and makes
        // initialization of this object fail.
        val factoryImpl: Any =
            Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance()

        factoryImpl as ReflectionFactoryCompat
    } catch (ex: ClassCastException) {
        null
    } catch (ex: ClassNotFoundException) {
        null
    } catch (ex: InstantiationException) {
        null
    } catch (ex: IllegalAccessException) {
        null
    } ?: ReflectionFactoryCompat()

    @JvmStatic
    fun getOrCreateKotlinClasses(classes: Array<Class<*>>): Array<KClassInfo?> {
        val length = classes.size
        if (length == 0) {
            return EMPTY_CLASSES
        }
        // A new array the size of the input is built, with slot i filled from classes[i] via
        // createKotlinClass, so order is kept: [String, Int] yields two entries in that order.
        val result = arrayOfNulls<KClassInfo>(length)
        for (i in 0 until length) {
            result[i] = createKotlinClass(classes[i])
        }
        return result
    }

    @SinceKotlin(version = "1.3")
    @JvmStatic
    fun renderType(type: ReflectiveFunction): String {
        return factory.getFunctionTypeName(type)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun getOrCreateKotlinPackage(jClass: Class<*>): ItemTypeProvider {
        // Makes the same factory call as the two-argument overload, with an empty string as the
        // module name.
        return factory.getOrCreateKotlinPackage(jClass, "")
    }

    @JvmStatic
    fun getOrCreateKotlinPackage(jClass: Class<*>, moduleName: String): ItemTypeProvider {
        return factory.getOrCreateKotlinPackage(jClass, moduleName)
    }

    @JvmStatic
    fun mutableProperty1(property1: MutablePropertyReference1): MutableProperty {
        return factory.mutableProperty1(property1)
    }

    @JvmStatic
    fun mutableProperty2(property2: MutablePropertyReference2): KMutableProperty2Info {
        return factory.mutableProperty2(property2)    }

    @SinceKotlin(version = "1.6")
    @JvmStatic
    fun makeNullable(m: KTypeInfo): KTypeInfo {
        return factory.markNullable(m)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun nullableTypeOfClassifier(
        t: KClassifierInfo
    ): KTypeInfo {
        // Builds a type with no projections; it differs from typeOfClassifier only in passing true
        // rather than false.
        return factory.createType(t, Collections.emptyList<KTypeProjection>(), true)
    }

    @JvmStatic
    fun getOrCreateKotlinClass(jClass: Class<*>): KClassInfo {
        // Calls factory.createKotlinClass, whereas createKotlinClass below calls
        // factory.getOrCreateKotlinClass; the type builders and getOrCreateKotlinClasses go
        // through the latter.
        return factory.createKotlinClass(jClass)
    }

    @JvmStatic
    fun getOrCreateKotlinClassNamed(jClass: Class<*>, moduleName: String): KClassInfo {
        // Uses factory.createKotlinClassWithName; getOrCreateKotlinClassInPackage goes to the
        // factory's getOrCreate variant instead.
        return factory.createKotlinClassWithName(jClass, moduleName)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun nullableTypeOfClass(jClass: Class<*>): KTypeInfo {
        // The Java class is converted through createKotlinClass before createType, so the result
        // rests on the factory's getOrCreateKotlinClass.
        return factory.createType(
            createKotlinClass(jClass),
            Collections.emptyList<KTypeProjection>(),
            true
        )
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun nullableTypeOfClassProjection(
        jClass: Class<*>,
        p0: KTypeProjection
    ): KTypeInfo {
        return factory.createType(
            createKotlinClass(jClass),
            Collections.singletonList(p0),
            true
        )
    }

    @JvmStatic
    fun functionOf(reference: FunctionReference): KFunctionInfo {
        return factory.function(reference)
    }

    @JvmStatic
    fun createKotlinClass(jClass: Class<*>): KClassInfo {
        return factory.getOrCreateKotlinClass(jClass)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun nullableTypeOfClassTwoProjections(
        jClass: Class<*>,
        p0: KTypeProjection,
        p1: KTypeProjection
    ): KTypeInfo {
        return factory.createType(
            createKotlinClass(jClass),
            listOf<KTypeProjection>(p0, p1),
            true
        )
    }

    @SinceKotlin(version = "1.6")
    @JvmStatic
    fun makeNotNull(m: KTypeInfo): KTypeInfo {
        return factory.markNotNull(m)
    }

    @JvmStatic
    fun mutableProperty0(reference: MutablePropertyReference0): Property2 {
        // The return type is Property2, as declared by the factory's mutableProperty0.
        return factory.mutableProperty0(reference)
    }

    @SinceKotlin(version = "1.1")
    @JvmStatic
    fun renderLambdaToString(lambda: Lambda): String {
        return factory.renderLambdaToString(lambda)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun setUpperBounds(
        o: KTypeParameterInfo,
        m: KTypeInfo
    ) {
        // A single bound is wrapped in a one-element list so that one factory method serves both
        // upper-bound entry points.
        factory.setUpperBounds(o, listOf<KTypeInfo>(m))
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun nullableTypeOfClassProjections(
        jClass: Class<*>,
        vararg p0: KTypeProjection
    ): KTypeInfo {
        return factory.createType(
            createKotlinClass(jClass),
            p0.toList(),
            true
        )
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun setUpperBoundsAll(
        o: KTypeParameterInfo,
        vararg m: KTypeInfo
    ) {
        // Bounds are copied from the vararg array in the order given; an empty call passes an
        // empty list.
        factory.setUpperBounds(o, m.toList())
    }

    @JvmStatic
    fun getOrCreateKotlinClassInPackage(jClass: Class<*>, packageName: String): KClassInfo {
        // Delegates to factory.getOrCreateKotlinClassWithName, passing packageName as the second
        // argument.
        return factory.getOrCreateKotlinClassWithName(jClass, packageName)
    }

    @SinceKotlin(version = "1.6")
    @JvmStatic
    fun intersectionType(m0: KTypeInfo, m1: KTypeInfo): KTypeInfo {
        // Both types are handed to factory.withArguments in argument order.
        return factory.withArguments(m0, m1)
    }

    @JvmStatic
    fun property0(property0: PropertyReference0): KProperty0Info {
        return factory.property0(property0)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun typeOfClassifier(t: KClassifierInfo): KTypeInfo {
        // Same as nullableTypeOfClassifier but passes false as the last argument.
        return factory.createType(t, Collections.emptyList<KTypeProjection>(), false)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun typeOfClass(jClass: Class<*>): KTypeInfo {
        return factory.createType(
            createKotlinClass(jClass),
            Collections.emptyList<KTypeProjection>(),
            false
        )
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun typeOfClassProjection(jClass: Class<*>, p0: KTypeProjection): KTypeInfo {
        return factory.createType(
            createKotlinClass(jClass),
            Collections.singletonList(p0),
            false
        )
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun typeOfClassTwoProjections(
        jClass: Class<*>, p0: KTypeProjection, p1: KTypeProjection
    ): KTypeInfo {
        // Non-nullable counterpart of nullableTypeOfClassTwoProjections, with the projection order
        // preserved.
        return factory.createType(createKotlinClass(jClass), listOf(p0, p1), false)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun typeOfClassProjections(
        jClass: Class<*>, vararg p0: KTypeProjection
    ): KTypeInfo {
        // The vararg projections are copied into a list; calling with none is the same as
        // typeOfClass.
        return factory.createType(createKotlinClass(jClass), p0.toList(), false)
    }

    @JvmStatic
    fun property1(property1: PropertyReference1): KProperty1Info {
        return factory.property1(property1)
    }

    @SinceKotlin(version = "1.4")
    @JvmStatic
    fun typeParameter(
        container: Any, name: String, variance: KVariance, isReified: Boolean
    ): KTypeParameterInfo {
        // All four arguments are forwarded unchanged, so validating the name or variance is left
        // to the factory.
        return factory.typeParameter(container, name, variance, isReified)
    }

    @JvmStatic
    fun property2(property2: PropertyReference2): BiProperty {
        return factory.property2(property2)
    }
}
