/*
 * Parses locale strings of the form language_COUNTRY_variant, builds candidate lists for locale
 * lookup, and answers which installed JVM locales match a country or language. The installed
 * locales are captured once in AvailableLocales. Country and language results are filtered from
 * that list on first request and kept in two concurrent maps, so repeated lookups return the same
 * unmodifiable list.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LocaleHelper {
  /**
   * Keyed by the exact string passed in; a key with no matches stores an empty list, which is
   * cached too.
   */
  public static final ConcurrentMap<String, List<Locale>> countryCache = new ConcurrentHashMap();
  public static final ConcurrentMap<String, List<Locale>> languageCache = new ConcurrentHashMap();

  // Lookup chain: the locale itself, language + country, language only, then the fallback.
  public static List<Locale> buildCandidates(Locale paramLocale1, Locale paramLocale2) {
    ArrayList<Locale> arrayList = new ArrayList(4);
    // A null locale yields an empty list, fallback included. For fr_CA_x with fallback en the
    // result is fr_CA_x, fr_CA, fr, en.
    if (paramLocale1 != null) {
      arrayList.add(paramLocale1);
      if (paramLocale1.getVariant().length() > 0)
        arrayList.add(new Locale(paramLocale1.getLanguage(), paramLocale1.getCountry())); 
      if (paramLocale1.getCountry().length() > 0)
        arrayList.add(new Locale(paramLocale1.getLanguage(), "")); 
      // The fallback is skipped when already present; getCandidates passes the same locale twice,
      // so it never adds a duplicate.
      if (!arrayList.contains(paramLocale2))
        arrayList.add(paramLocale2); 
    } 
    return Collections.unmodifiableList(arrayList);
  }

  /**
   * Returns null for null and an empty Locale for an empty string; anything else must match one of
   * the forms below or IllegalArgumentException is thrown.
   */
  public static Locale parseLocale(String paramString) {
    if (paramString == null)
      return null; 
    if (paramString.isEmpty())
      return new Locale("", ""); 
    if (paramString.contains("#"))
      throw new IllegalArgumentException("Invalid locale format: " + paramString); 
    int i = paramString.length();
    if (i < 2)
      throw new IllegalArgumentException("Invalid locale format: " + paramString); 
    // Country-first form: _GB gives a country only, _GB_x adds the variant x from index 4 on, and
    // _G, _gb, _GBx and _GB_ are rejected.
    if (paramString.charAt(0) == '_') {
      if (i < 3)
        throw new IllegalArgumentException("Invalid locale format: " + paramString); 
      char c1 = paramString.charAt(1);
      char c2 = paramString.charAt(2);
      if (!Character.isUpperCase(c1) || !Character.isUpperCase(c2))
        throw new IllegalArgumentException("Invalid locale format: " + paramString); 
      if (i == 3)
        return new Locale("", paramString.substring(1, 3)); 
      if (i < 5)
        throw new IllegalArgumentException("Invalid locale format: " + paramString); 
      if (paramString.charAt(3) != '_')
        throw new IllegalArgumentException("Invalid locale format: " + paramString); 
      return new Locale("", paramString.substring(1, 3), paramString.substring(4));
    } 
    // The limit of -1 keeps trailing empty parts, so en_ splits into two parts with an empty
    // country and is rejected rather than read as en.
    String[] arrayOfString = paramString.split("_", -1);
    int j = arrayOfString.length - 1;
    if (j != 0) {
      if (j != 1) {
        // Three parts allow an empty country, so en__POSIX is accepted as language en with variant
        // POSIX; the variant must be non-empty.
        if (j == 2 && org.apache.commons.lang3.StringUtils.isAllLowerCase(arrayOfString[0]) && (arrayOfString[0].length() == 2 || arrayOfString[0].length() == 3) && (arrayOfString[1].length() == 0 || (arrayOfString[1].length() == 2 && org.apache.commons.lang3.StringUtils.isAllUpperCase(arrayOfString[1]))) && arrayOfString[2].length() > 0)
          return new Locale(arrayOfString[0], arrayOfString[1], arrayOfString[2]); 
        throw new IllegalArgumentException("Invalid locale format: " + paramString);
      } 
      if (org.apache.commons.lang3.StringUtils.isAllLowerCase(arrayOfString[0]) && (arrayOfString[0].length() == 2 || arrayOfString[0].length() == 3) && arrayOfString[1].length() == 2 && org.apache.commons.lang3.StringUtils.isAllUpperCase(arrayOfString[1]))
        return new Locale(arrayOfString[0], arrayOfString[1]); 
      throw new IllegalArgumentException("Invalid locale format: " + paramString);
    } 
    // A lone part must be two or three lowercase letters, such as en or haw.
    if (org.apache.commons.lang3.StringUtils.isAllLowerCase(paramString) && (i == 2 || i == 3))
      return new Locale(paramString); 
    throw new IllegalArgumentException("Invalid locale format: " + paramString);
  }

  public static List<Locale> getAvailableLocales() {
    return AvailableLocales.getAvailableList();
  }

  public static Set<Locale> getAvailableLocaleSet() {
    return AvailableLocales.getAvailableSet();
  }

  public static List<Locale> getCandidates(Locale paramLocale) {
    return buildCandidates(paramLocale, paramLocale);
  }

  public static List<Locale> getLocalesForCountry(String paramString) {
    if (paramString == null)
      return Collections.emptyList(); 
    // Two threads may both build the list, but putIfAbsent keeps the first and the second get
    // returns that one to both.
    List<Locale> locales = countryCache.get(paramString);
    if (locales == null) {
      ArrayList<Locale> arrayList = new ArrayList();
      List<Locale> list = getAvailableLocales();
      for (int b = 0; b < list.size(); b++) {
        Locale locale = list.get(b);
        if (paramString.equals(locale.getCountry()) && locale.getVariant().isEmpty())
          arrayList.add(locale); 
      } 
      countryCache.putIfAbsent(paramString, Collections.unmodifiableList(arrayList));
      locales = countryCache.get(paramString);
    } 
    return locales;
  }

  public static List<Locale> getLocalesForLanguage(String paramString) {
    if (paramString == null)
      return Collections.emptyList(); 
    List<Locale> locales = languageCache.get(paramString);
    if (locales == null) {
      ArrayList<Locale> arrayList = new ArrayList();
      List<Locale> list = getAvailableLocales();
      for (int b = 0; b < list.size(); b++) {
        Locale locale = list.get(b);
        // Locales with no country are excluded, so a bare language locale is not in its own
        // result; variant locales are excluded too.
        if (paramString.equals(locale.getLanguage()) && locale.getCountry().length() != 0 && locale.getVariant().isEmpty())
          arrayList.add(locale); 
      } 
      languageCache.putIfAbsent(paramString, Collections.unmodifiableList(arrayList));
      locales = languageCache.get(paramString);
    } 
    return locales;
  }

  public static boolean isAvailable(Locale paramLocale) {
    return getAvailableLocales().contains(paramLocale);
  }

  /**
   * As a nested holder, its statics are set up on first use, so the installed-locale snapshot is
   * taken lazily and never refreshed.
   */
  public static class AvailableLocales {
    public static final List<Locale> AVAILABLE_LIST;
    public static final Set<Locale> AVAILABLE_SET;

    static {
      ArrayList<Locale> arrayList = new ArrayList(Arrays.asList(Locale.getAvailableLocales()));
      AVAILABLE_LIST = Collections.unmodifiableList(arrayList);
      AVAILABLE_SET = Collections.unmodifiableSet(new HashSet<Locale>(arrayList));
    }

    public static List getAvailableList() {
      return AVAILABLE_LIST;
    }

    public static Set getAvailableSet() {
      return AVAILABLE_SET;
    }
  }
}
