/*
 * Static helpers that inspect an XmlPullParser's current event: they test for start or end tags,
 * optionally by name, and look up attribute values. None of them call next(), so the caller still
 * drives the parser. The IgnoringPrefix variants compare names after dropping any namespace
 * prefix.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserUtils {

  /**
   * Cuts at the first colon only: "a:b:c" becomes "b:c", and a name without a colon is returned
   * unchanged.
   */
  public static String removeNamespacePrefix(String str) {
    int i = str.indexOf(':');
    if (i != -1) {
      str = str.substring(i + 1);
    }
    return str;
  }

  @Nullable
  public static String getAttributeValue(XmlPullParser xpp, String name) {
    // Returns the first exact, case-sensitive match in attribute order, or null when no name
    // matches.
    int count = xpp.getAttributeCount();
    for (int i = 0; i < count; i++) {
      if (xpp.getAttributeName(i).equals(name)) {
        return xpp.getAttributeValue(i);
      }
    }
    return null;
  }

  @Nullable
  public static String getAttributeValueIgnoringPrefix(XmlPullParser xpp, String name) {
    int count = xpp.getAttributeCount();
    for (int i = 0; i < count; i++) {
      if (XmlParserUtils.removeNamespacePrefix(xpp.getAttributeName(i)).equals(name)) {
        return xpp.getAttributeValue(i);
      }
    }
    return null;
  }

  public static boolean isStartTagNamed(XmlPullParser xpp, String name)
      throws XmlPullParserException {
    // The && short-circuits, so getName() is only called when the parser is on a start tag.
    return isStartTag(xpp) && xpp.getName().equals(name);
  }

  public static boolean isStartTagNamedIgnoringPrefix(XmlPullParser xpp, String name)
      throws XmlPullParserException {
    return isStartTag(xpp)
        && XmlParserUtils.removeNamespacePrefix(xpp.getName()).equals(name);
  }

  public static boolean isEndTag(XmlPullParser xpp) throws XmlPullParserException {
    return xpp.getEventType() == XmlPullParser.END_TAG;
  }

  public static boolean isEndTagNamed(XmlPullParser xpp, String name)
      throws XmlPullParserException {
    return isEndTag(xpp) && xpp.getName().equals(name);
  }

  public static boolean isStartTag(XmlPullParser xpp) throws XmlPullParserException {
    return xpp.getEventType() == XmlPullParser.START_TAG;
  }
}
