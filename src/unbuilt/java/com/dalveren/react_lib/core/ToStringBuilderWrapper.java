/*
 * Builds a toString text for one object, on the model of commons-lang's ToStringBuilder. The
 * constructor writes the style's start for the object into a buffer. Each append method then hands
 * a value, an optional field name and an optional detail flag to the ToStringStyle, which writes
 * into that same buffer. toString or build writes the style's end and returns the text. The static
 * helpers instead delegate whole-object reflection output to FieldReflectionStringer, and every
 * append returns this so calls can be chained.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ToStringBuilderWrapper implements ValueBuilder<String> {

    /**
     * May be supplied by the caller and is written into directly, so any text already in it stays
     * in front of the result.
     */
    public final StringBuffer buffer;

    /**
     * May be null; toString then emits the style's null text instead of an end marker.
     */
    public final Object object;

    /**
     * Captured at construction, so later setDefaultStyle calls do not affect this builder.
     */
    public final ToStringStyle style;

    public ToStringBuilderWrapper(Object object) {
        // Both shorter constructors pass nulls, which the full constructor replaces with the
        // default style and a new buffer.
        this(object, null, null);
    }


    public ToStringBuilderWrapper(Object object, ToStringStyle style) {
        this(object, style, null);
    }


    public ToStringBuilderWrapper(Object object, ToStringStyle style, StringBuffer
        buffer) {
        // A null style falls back to the shared default as it stands at this moment.
        if (style == null) {
            style = getDefaultStyle();
        }
        if (buffer == null) {
            // 512 is only the starting capacity; the StringBuffer grows as needed.
            buffer = new StringBuffer(512);
        }
        this.buffer = buffer;
        this.style = style;
        this.object = object;
        // Writing the start here is what makes later appends land inside it; for a null object,
        // commons-lang's style writes nothing at this step.
        style.appendStart(buffer, object);
    }

    /**
     * Declared volatile so that a style set by one thread is seen by builders created on other
     * threads.
     */
    public static volatile ToStringStyle defaultStyle = ToStringStyle.DEFAULT_STYLE;


    public static ToStringStyle getDefaultStyle() {
        return defaultStyle;
    }

    /**
     * Null is rejected here so that the constructor's fallback receives a usable style through
     * this path.
     */
    public static void setDefaultStyle(ToStringStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("The style must not be null");
        }
        defaultStyle = style;
    }

    /**
     * Unlike the instance methods, these statics build the whole text by reflection in one call,
     * without a builder instance.
     */
    public static String toStringOf(Object object) {
        return FieldReflectionStringer.reflectionToString(object);
    }


    public static String toStringOfStyled(Object object, ToStringStyle style) {
        return FieldReflectionStringer.reflectionToString(object, style);
    }


    /**
     * Passes null as the bound class, whereas reflectionToStringBounded passes the caller's
     * reflectUpToClass; both pass false as the fourth flag.
     */
    public static String reflectionToStringDetail(Object object, ToStringStyle style, boolean
        outputTransients) {
        return FieldReflectionStringer.buildReflectionString(object, style, outputTransients,
            false, null);
    }


    public static <T> String reflectionToStringBounded(T object, ToStringStyle style, boolean
        outputTransients, Class<? super T> reflectUpToClass) {
        return
            FieldReflectionStringer.buildReflectionString(object, style, outputTransients,
                false, reflectUpToClass);
    }


    /**
     * Boolean.valueOf makes the detail choice explicit; the overloads without a flag pass null,
     * which lets the style use its own default detail setting.
     */
    public ToStringBuilderWrapper appendBooleanArray(String fieldName, boolean[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }


    public ToStringBuilderWrapper appendBooleanArray(String fieldName, boolean[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    /**
     * With no field name, the style writes only the value, with no name or name-value separator.
     */
    public ToStringBuilderWrapper appendBooleanArray(boolean[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendByteArray(String fieldName, byte[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }


    public ToStringBuilderWrapper appendIntArray(String fieldName, int[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }


    /**
     * Single primitives use the style overloads that take no detail flag.
     */
    public ToStringBuilderWrapper appendBoolean(boolean value) {
        style.append(buffer, null, value);
        return this;
    }

    public ToStringBuilderWrapper appendBoolean(String fieldName, boolean value) {
        style.append(buffer, fieldName, value);
        return this;
    }


    public ToStringBuilderWrapper appendByteArray(String fieldName, byte[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendByteArray(byte[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendShortArray(String fieldName, short[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendShortArray(short[] array) {
        style.append(buffer, null, array, null);
        return this;
    }

    public ToStringBuilderWrapper appendByte(String fieldName, byte value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendByte(byte value) {
        style.append(buffer, null, value);
        return this;
    }


    public ToStringBuilderWrapper appendCharArray(String fieldName, char[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendCharArray(char[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendCharArray(String fieldName, char[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }

    public ToStringBuilderWrapper appendChar(String fieldName, char value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendChar(char value) {
        style.append(buffer, null, value);
        return this;
    }


    public ToStringBuilderWrapper appendDoubleArray(double[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendDoubleArray(String fieldName, double[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendDoubleArray(String fieldName, double[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }

    public ToStringBuilderWrapper appendDouble(String fieldName, double value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendDouble(double value) {
        style.append(buffer, null, value);
        return this;
    }


    public ToStringBuilderWrapper appendFloatArray(float[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendFloatArray(String fieldName, float[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    /**
     * Named with a Detail suffix, as are appendLongArrayDetail and appendObjectArrayDetail, while
     * the boolean, byte, char, double, int and short variants reuse the plain name.
     */
    public ToStringBuilderWrapper appendFloatArrayDetail(String fieldName, float[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }

    public ToStringBuilderWrapper appendFloat(String fieldName, float value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendFloat(float value) {
        style.append(buffer, null, value);
        return this;
    }


    public ToStringBuilderWrapper appendIntArray(int[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendIntArray(String fieldName, int[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendInt(String fieldName, int value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendInt(int value) {
        style.append(buffer, null, value);
        return this;
    }


    public ToStringBuilderWrapper appendLongArray(long[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendLongArray(String fieldName, long[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendLongArrayDetail(String fieldName, long[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }

    public ToStringBuilderWrapper appendLong(String fieldName, long value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendLong(long value) {
        style.append(buffer, null, value);
        return this;
    }

    /**
     * Objects, including arrays passed as Object, are handed to the style, which picks array,
     * collection, map or plain rendering itself.
     */
    public ToStringBuilderWrapper appendObject(Object value) {
        style.append(buffer, null, value, null);
        return this;
    }

    public ToStringBuilderWrapper appendObject(String fieldName, Object value) {
        style.append(buffer, fieldName, value, null);
        return this;
    }

    /**
     * With fullDetail false, the style may print a summary such as a size instead of the contents;
     * true asks for the contents.
     */
    public ToStringBuilderWrapper appendObject(String fieldName, Object value, boolean
        fullDetail) {
        style.append(buffer, fieldName, value, Boolean.valueOf(fullDetail));
        return this;
    }


    public ToStringBuilderWrapper appendObjectArray(String fieldName, Object[] array) {
        style.append(buffer, fieldName, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendObjectArray(Object[] array) {
        style.append(buffer, null, array, null);
        return this;
    }


    public ToStringBuilderWrapper appendObjectArrayDetail(String fieldName, Object[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }


    public ToStringBuilderWrapper appendShortArray(String fieldName, short[] array, boolean
        fullDetail) {
        style.append(buffer, fieldName, array, Boolean.valueOf(fullDetail));
        return this;
    }

    public ToStringBuilderWrapper appendShort(String fieldName, short value) {
        style.append(buffer, fieldName, value);
        return this;
    }

    public ToStringBuilderWrapper appendShort(short value) {
        style.append(buffer, null, value);
        return this;
    }


    /**
     * A null superToString is ignored; otherwise the style splices the content of the parent's
     * string into this buffer.
     */
    public ToStringBuilderWrapper appendSuper(String superToString) {
        if (superToString != null) {
            style.appendSuper(buffer, superToString);
        }
        return this;
    }


    /**
     * Performs the same splice as appendSuper, for this object's own earlier toString output; null
     * is ignored.
     */
    public ToStringBuilderWrapper appendToString(String toString) {
        if (toString != null) {
            style.appendToString(buffer, toString);
        }
        return this;
    }


    /**
     * Bypasses the style: it writes the class name, '@' and the hex identity hash of object
     * straight into the buffer, with no field name or separator.
     */
    public ToStringBuilderWrapper appendIdentityToString(Object object) {
        ObjectUtils.identityToString(this.getBuffer(), object);
        return this;
    }


    /**
     * The getters expose the live buffer, so appending to it directly changes what toString
     * returns.
     */
    public Object getObject() {
        return object;
    }


    public StringBuffer getBuffer() {
        return buffer;
    }


    public ToStringStyle getStyle() {
        return style;
    }


    /**
     * The end is appended to the buffer on every call, so a second call adds it again; build goes
     * through this same path.
     */
    @Override
    public String toString() {
        if (this.getObject() == null) {
            this.getBuffer().append(this.getStyle().getNullText());
        } else {
            style.appendEnd(this.getBuffer(), this.getObject());
        }
        return this.getBuffer().toString();
    }

    /**
     * Satisfies ValueBuilder<String> by delegating to toString.
     */
    @Override
    public String build() {
        return toString();
    }


}
