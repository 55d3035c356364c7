/*
 * Static print and parse methods turn values into strings and strings into values by delegating to
 * one shared DatatypeConverter held in a volatile field. Every print and parse method first makes
 * sure a converter exists, creating the default one on first use. It then forwards its arguments
 * and returns the converter's result, or lets its exception through. setConverter installs a
 * custom converter only if none is present, so it must run before the first print or parse call.
 * After that, the first converter assigned stays in place within this class.
 */
package com.dalveren.react_lib.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.bind.JAXBPermission;
import javax.xml.namespace.QName;

public final class DataConverter {
    /**
     * Created once in the static initializer, and checked only in setConverter when a security
     * manager is installed.
     */
    public static final JAXBPermission SET_CONVERTER_PERMISSION;
    /**
     * Volatile, so the unlocked null checks in the print and parse methods see a converter
     * assigned inside the synchronized methods. Within this class it is only ever assigned
     * non-null values and is never reset.
     */
    public static volatile DatatypeConverter converter;

    static {
        SET_CONVERTER_PERMISSION = new JAXBPermission("setDatatypeConverter");
    }

    /**
     * Shares the class lock with createConverter, so a set and a lazy creation cannot both assign;
     * whichever runs first wins.
     */
    public static synchronized void setConverter(DatatypeConverter datatypeConverter) {
        // A null argument always throws IllegalArgumentException, even when a converter is already
        // installed.
        if (datatypeConverter == null) {
            throw new IllegalArgumentException(Messages.getString("DatatypeConverter.ConverterMustNotBeNull"));
        } else if (converter == null) {
            // getSecurityManager returns null when no manager is installed, and the permission
            // check is then skipped.
            final SecurityManager sm = System.getSecurityManager();

            if (sm != null) {
                // Throws SecurityException when the permission is denied, before the field is
                // assigned, so it stays null.
                sm.checkPermission(SET_CONVERTER_PERMISSION);
            }

            converter = datatypeConverter;
        }
    }

    /**
     * Each print and parse method follows this pattern: an unlocked null check as a fast path,
     * lazy creation under the lock only while the field is null, then delegation.
     */
    public static String printString(String val) {
        if (converter == null) {
            createConverter();
        }
        // The field is non-null here, because createConverter assigns it while it is null and
        // nothing in this class sets it back; the result is whatever the converter returns.
        return converter.printString(val);
    }

    public static String printInteger(BigInteger val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printInteger(val);
    }

    public static String printInt(int val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printInt(val);
    }

    public static String printLong(long val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printLong(val);
    }

    public static String printShort(short val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printShort(val);
    }

    public static String printDecimal(BigDecimal val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printDecimal(val);
    }

    public static String printFloat(float val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printFloat(val);
    }

    public static String printDouble(double val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printDouble(val);
    }

    /**
     * The array reference goes straight to the converter; this class makes no copy of it.
     */
    public static String printBase64Binary(byte[] val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printBase64Binary(val);
    }

    public static String printBoolean(boolean val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printBoolean(val);
    }

    public static String printByte(byte val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printByte(val);
    }

    public static String printHexBinary(byte[] val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printHexBinary(val);
    }

    /**
     * Both arguments go straight to the converter; this class checks neither of them.
     */
    public static String printQName(QName val, NamespaceResolver nsc) {
        if (converter == null) {
            createConverter();
        }
        return converter.printQName(val, nsc);
    }

    public static String printUnsignedInt(int val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printUnsignedInt(val);
    }

    /**
     * The Calendar is handed to the converter without being copied here.
     */
    public static String printDate(Calendar val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printDate(val);
    }

    public static String printDateTime(Calendar val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printDateTime(val);
    }

    public static String printTime(Calendar val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printTime(val);
    }

    public static String printName(String val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printName(val);
    }

    public static String normalizeString(String val) {
        if (converter == null) {
            createConverter();
        }
        return converter.normalizeString(val);
    }

    public static String printUnsignedLong(long val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printUnsignedLong(val);
    }

    public static String printAnyUri(String val) {
        if (converter == null) {
            createConverter();
        }
        return converter.printAnyUri(val);
    }

    /**
     * Parsing failures are not caught here, so any exception the converter throws reaches the
     * caller.
     */
    public static boolean parseBoolean(String lexicalXSDBoolean) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseBoolean(lexicalXSDBoolean);
    }

    public static byte parseByte(String lexicalXSDByte) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseByte(lexicalXSDByte);
    }

    public static short parseShort(String lexicalXSDShort) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseShort(lexicalXSDShort);
    }

    public static BigInteger parseInteger(String lexicalXSDInteger) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseInteger(lexicalXSDInteger);
    }

    public static int parseInt(String lexicalXSDInt) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseInt(lexicalXSDInt);
    }

    public static int parseUnsignedInt(String lexicalXSDUnsignedInt) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseUnsignedInt(lexicalXSDUnsignedInt);
    }

    public static long parseLong(String lexicalXSDLong) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseLong(lexicalXSDLong);
    }

    public static long parseUnsignedLong(String lexicalXSDUnsignedLong) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseUnsignedLong(lexicalXSDUnsignedLong);
    }

    public static float parseFloat(String lexicalXSDFloat) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseFloat(lexicalXSDFloat);
    }

    public static double parseDouble(String lexicalXSDDouble) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseDouble(lexicalXSDDouble);
    }

    public static BigDecimal parseDecimal(String lexicalXSDDecimal) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseDecimal(lexicalXSDDecimal);
    }

    /**
     * The returned array comes straight from the converter, with no copy made here.
     */
    public static byte[] parseBase64Binary(String lexicalXSDBase64Binary) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseBase64Binary(lexicalXSDBase64Binary);
    }

    public static byte[] parseHexBinary(String lexicalXSDHexBinary) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseHexBinary(lexicalXSDHexBinary);
    }

    public static Calendar parseDateTime(String lexicalXSDDateTime) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseDateTime(lexicalXSDDateTime);
    }

    public static Calendar parseDate(String lexicalXSDDate) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseDate(lexicalXSDDate);
    }

    public static Calendar parseTime(String lexicalXSDTime) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseTime(lexicalXSDTime);
    }

    /**
     * As with printQName, the resolver passes straight through to the converter.
     */
    public static QName parseQName(String lexicalXSDQName, NamespaceResolver nsc) {
        if (converter == null) {
            createConverter();
        }
        return converter.parseQName(lexicalXSDQName, nsc);
    }

    /**
     * Assigns the default only if the field is still null when rechecked under the lock; callers
     * do the null check before calling.
     */
    public static synchronized void createConverter() {
        if (converter == null) {
            // Once this default is assigned, a later setConverter call finds the field non-null
            // and returns without replacing it.
            converter = new DefaultValueConverter();
        }
    }
}
