package com.dalveren.react_lib.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

/**
 * Converts Java values to and from the lexical representations of
 * XML Schema datatypes.
 */
public interface DatatypeConverter {
    /**
     * Parses a lexical representation of the schema type
     * <code>xs:string</code>.
     */
    public String parseString(String lexicalXSDString);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:int</code>.
     */
    public int parseInt(String lexicalXSDInt);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:long</code>.
     */
    public long parseLong(String lexicalXSDLong);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:short</code>.
     */
    public short parseShort(String lexicalXSDShort);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:decimal</code>.
     */
    public BigDecimal parseDecimal(String lexicalXSDDecimal);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:float</code>.
     */
    public float parseFloat(String lexicalXSDFloat);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:double</code>.
     */
    public double parseDouble(String lexicalXSDDouble);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:boolean</code>.
     */
    public boolean parseBoolean(String lexicalXSDBoolean);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:byte</code>.
     */
    public byte parseByte(String lexicalXSDByte);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:QName</code>.
     */
    public QName parseQName(String lexicalXSDQName, NamespaceContext nsc);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:dateTime</code>.
     */
    public Calendar parseDateTime(String lexicalXSDDateTime);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:base64Binary</code>.
     */
    public byte[] parseBase64Binary(String lexicalXSDBase64Binary);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:hexBinary</code>.
     */
    public byte[] parseHexBinary(String lexicalXSDHexBinary);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:unsignedShort</code>.
     */
    public int parseUnsignedShort(String lexicalXSDUnsignedShort);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:time</code>.
     */
    public Calendar parseTime(String lexicalXSDTime);

    /**
     * Parses a lexical representation of the schema type
     * <code>xs:date</code>.
     */
    public Calendar parseDate(String lexicalXSDDate);


    /**
     * Parses a lexical representation of the schema type
     * <code>xs:anySimpleType</code>.
     */
    public String parseAnySimpleType(String lexicalXSDAnySimpleType);

    /**
     * Parses a lexical representation of the schema type xs:unsignedLong. That type runs up to
     * 18446744073709551615, while a Java long tops out at 9223372036854775807. Values above the
     * long maximum cannot be returned as a positive long.
     */
    public long parseUnsignedLong(String lexicalXSDUnsignedLong);

    /**
     * Parses a lexical representation of the schema type xs:integer. That type has no fixed bound,
     * so the result is a BigInteger, not a primitive.
     */
    public BigInteger parseInteger(String lexicalXSDInteger);

    /**
     * Converts the specified String to a schema type <code>xs:string</code>.
     */
    public String printString(String valueString);

    /**
     * Converts the specified <code>int</code> to a schema type <code>xs:int</code>.
     */
    public String printInt(int valueInt);

    /**
     * Converts the specified <code>long</code> to a schema type <code>xs:long</code>.
     */
    public String printLong(long valueLong);

    /**
     * Converts the specified <code>short</code> to a schema type <code>xs:short</code>.
     */
    public String printShort(short valueShort);

    /**
     * Converts the specified {@link BigDecimal} to a schema type <code>xs:decimal</code>.
     */
    public String printDecimal(BigDecimal valueDecimal);

    /**
     * Converts the specified <code>float</code> to a schema type <code>xs:float</code>.
     */
    public String printFloat(float valueFloat);

    /**
     * Converts the specified <code>double</code> to a schema type <code>xs:double</code>.
     */
    public String printDouble(double valueDouble);

    /**
     * Converts the specified <code>boolean</code> to a schema type <code>xs:boolean</code>.
     */
    public String printBoolean(boolean valueBoolean);

    /**
     * Converts the specified <code>byte</code> to a schema type <code>xs:byte</code>.
     */
    public String printByte(byte valueByte);

    /**
     * Converts the specified {@link javax.xml.namespace.QName} to a schema type <code>xs:QName</code>.
     */
    public String printQName(QName valueQName, NamespaceContext nsc);

    /**
     * Converts the specified {@link Calendar} to a schema type <code>xs:dateTime</code>.
     */
    public String printDateTime(Calendar valueCalendar);

    /**
     * Converts the specified <code>byte[]</code> to a schema type <code>xs:base64Binary</code>.
     */
    public String printBase64Binary(byte[] valueBinary);

    /**
     * Converts the specified <code>byte[]</code> to a schema type <code>xs:hexBinary</code>.
     */
    public String printHexBinary(byte[] valueBinary);

    /**
     * Converts the specified <code>int</code> to a schema type <code>xs:unsignedShort</code>.
     */
    public String printUnsignedShort(int valueUnsignedShort);

    /**
     * Converts the specified {@link Calendar} to a schema type <code>xs:time</code>.
     */
    public String printTime(Calendar valueTime);

    /**
     * Converts the specified {@link Calendar} to a schema type <code>xs:date</code>.
     */
    public String printDate(Calendar valueDate);

    /**
     * Converts the specified <code>String</code> to a <code>xs:anySimpleType</code>.
     */
    public String printAnySimpleType(String valueString);

    /**
     * Converts the specified long to a schema type xs:unsignedLong. The argument is a signed long,
     * so values above 9223372036854775807 cannot be passed as positive numbers.
     */
    public String printUnsignedLong(long valueUnsignedLong);

    /**
     * Converts the specified BigInteger to a schema type xs:integer. Any magnitude is accepted,
     * because xs:integer is unbounded.
     */
    public String printInteger(BigInteger valueInteger);
}
