/*
 * Resolves classes from short text specifications and queries their members by reflection.
 * findClass is the shared resolver: a one-character spec maps to a primitive type, and a spec with
 * a marker prefix resolves to the runtime class of a system service named by a Context constant.
 * Any other spec is normalized and loaded with Class.forName. listMembers filters a resolved
 * class's declared member names by keywords. hasMember parses a class, a member name and parameter
 * specs from one string and searches up the superclasses. Errors are reported as null, false or an
 * empty list.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReflectionHelper {
  /**
   * Returns an empty list when the class cannot be resolved or declares no members of the
   * requested kind; inherited members are not listed.
   */
  public static List<String> listMembers(Context context, String className, String keywords, boolean methods) {
    List<String> names = new ArrayList<>();

    try {
      Class clazz = findClass(context, className);
      if (clazz == null) {
        return names;
      }

      Member[] members;
      if (methods) {
        members = clazz.getDeclaredMethods();
      } else {
        members = clazz.getDeclaredFields();
      }

      if (members.length <= 0) {
        return names;
      }

      String[] parts;
      if (TextUtils.isEmpty(keywords)) {
        parts = null;
      } else {
        parts = keywords.split(XorHexCodec.decodeXor("5B", "wuuwuwuuw"));
      }

      List<String> filters = new ArrayList<>();
      if (parts != null && parts.length > 0) {
        int partCount = parts.length;

        for(int i = 0; i < partCount; ++i) {
          String part = parts[i];
          if (!TextUtils.isEmpty(part)) {
            // Keywords are lowercased and deduplicated so that matching ignores case; for example,
            // parts "Get" and "get" become one filter.
            String lowerPart = part.toLowerCase();
            if (!filters.contains(lowerPart)) {
              filters.add(lowerPart);
            }
          }
        }
      }

      int memberCount = members.length;

      // Keep member names containing any keyword, or all names when no keyword is given
      for(int i = 0; i < memberCount; ++i) {
        String name = members[i].getName();
        if (!TextUtils.isEmpty(name)) {
          boolean matches;
          if (filters.isEmpty()) {
            matches = true;
          } else {
            String lowerName = name.toLowerCase();
            Iterator<String> iterator = filters.iterator();

            while(true) {
              if (!iterator.hasNext()) {
                matches = false;
                break;
              }

              if (lowerName.contains(iterator.next())) {
                matches = true;
                break;
              }
            }
          }

          // Overloaded methods share a name, so each name is added once; with filter "id",
          // "getDeviceId" is kept because "getdeviceid" contains "id".
          if (matches && !names.contains(name)) {
            names.add(name);
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return names;
  }

  public static Class findClass(Context context, String str) {
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    // A one-character spec is checked against a per-letter constant. A match sets c to the index
    // of one of seven primitive classes. 65535, the largest char value, marks no match and leads
    // to null.
    if (str.length() == 1) {
      char first = str.charAt(0);
      char c;
      switch (first) {
        case 'C':
          if (str.equals(XorHexCodec.decodeXor("35", "vuuwuuuuw"))) {
            c = 1;
            break;
          }
          c = 65535;
          break;
        case 'D':
          if (str.equals(XorHexCodec.decodeXor("32", "vwuwuvuuw"))) {
            c = 6;
            break;
          }
          c = 65535;
          break;
        case 'F':
          if (str.equals(XorHexCodec.decodeXor("31", "wuwvwvvuw"))) {
            c = 5;
            break;
          }
          c = 65535;
          break;
        case 'I':
          if (str.equals(XorHexCodec.decodeXor("3C", "uwvwvuwuw"))) {
            c = 2;
            break;
          }
          c = 65535;
          break;
        case 'J':
          if (str.equals(XorHexCodec.decodeXor("3D", "wwwwwwvww"))) {
            c = 4;
            break;
          }
          c = 65535;
          break;
        case 'S':
          if (str.equals(XorHexCodec.decodeXor("25", "vwvvuuuuw"))) {
            c = 3;
            break;
          }
          c = 65535;
          break;
        case 'Z':
          if (str.equals(XorHexCodec.decodeXor("2C", "vvwvvuwuv"))) {
            c = 0;
            break;
          }
          c = 65535;
          break;
        default:
          c = 65535;
          break;
      }
      switch (c) {
        case 0:
          return Boolean.TYPE;
        case 1:
          return Character.TYPE;
        case 2:
          return Integer.TYPE;
        case 3:
          return Short.TYPE;
        case 4:
          return Long.TYPE;
        case 5:
          return Float.TYPE;
        case 6:
          return Double.TYPE;
        default:
          return null;
      }
    } else if (str.startsWith(XorHexCodec.decodeXor("24", "wuvwvwwuu"))) {
      // The rest names a static field of Context whose value is a system service name
      str = str.substring(1);
      try {
        // A null context, a non-String field value or a null service all give null.
        Object staticField = ReflectionUtils.getStaticField(Context.class, str);
        if (context != null && (staticField instanceof String)) {
          Object systemService = context.getSystemService((String) staticField);
          if (systemService != null) {
            return systemService.getClass();
          }
        }
        return null;
      } catch (Throwable e) {
        e.printStackTrace();
        return null;
      }
    } else {
      // One optional leading and one optional trailing marker character are removed. Then every
      // match of an encoded regular expression is replaced to form the name that is loaded.
      if (str.startsWith(XorHexCodec.decodeXor("3B", "wwuwvwuuw"))) {
        str = str.substring(1);
      }
      if (str.endsWith(XorHexCodec.decodeXor("4E", "uvwwuwuww"))){
        str = str.substring(0, str.length() - 1);
      }
      String className = str.replaceAll(XorHexCodec.decodeXor("5A", "uvuuwvvvv"),
        XorHexCodec.decodeXor("58", "vuvwvvvww"));
      try {
        // Loading also initializes the class, so its static initializers run here.
        return Class.forName(className);
      } catch (Throwable e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static boolean hasMember(Context context, String str, boolean isMethod) {
    String name;
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    try {
      // Part 0 is the class spec and part 1 the member name; for methods, each later part is a
      // parameter type spec. Fewer than two parts returns false.
      String[] parts = str.split(XorHexCodec.decodeXor("59", "uwwwvvwww"));
      if (parts.length > 1) {
        Class clazz = findClass(context, parts[0]);
        if (clazz == null) {
          return false;
        }
        name = parts[1];
        if (TextUtils.isEmpty(name)) {
          return false;
        }
        List<Class> paramTypes = new ArrayList<>();
        if (isMethod) {
          for (int i = 2; i < parts.length; i++) {
            Class paramType = findClass(context, parts[i]);
            // One unresolvable parameter type makes the whole lookup false.
            if (paramType == null) {
              return false;
            }
            paramTypes.add(paramType);
          }
        }
        return hasMemberInHierarchy(clazz, name, paramTypes, isMethod);
      }
      return false;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Moves up one superclass per recursive call until the member is found or getSuperclass returns
   * null, which gives false. Interfaces are not searched, and any error other than the not-found
   * exception ends with false.
   */
  private static boolean hasMemberInHierarchy(Class cls, String str, List<Class> list, boolean isMethod) {
    if (cls == null || TextUtils.isEmpty(str)) {
      return false;
    }
    if (isMethod) {
      try {
        cls.getDeclaredMethod(str, list.toArray(new Class[list.size()]));
        return true;
      } catch (NoSuchMethodException e) {
        return hasMemberInHierarchy(cls.getSuperclass(), str, list, true);
      } catch (Throwable e) {
        return false;
      }
    } else {
      try {
        cls.getDeclaredField(str);
        return true;
      } catch (NoSuchFieldException e) {
        return hasMemberInHierarchy(cls.getSuperclass(), str, null, false);
      } catch (Throwable e) {
        return false;
      }
    }
  }
}
