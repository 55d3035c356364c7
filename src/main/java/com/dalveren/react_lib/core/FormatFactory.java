package com.dalveren.react_lib.core;

import java.text.Format;
import java.util.Locale;

/**
 * Builds a Format from a pattern, a time zone id and a locale.
 */
public interface FormatFactory {

	/**
	 * Creates a Format for the given arguments.
	 *
	 * @return A {@link Format} instance.
	 */
	public abstract Format createFormat(String formatString, String timeZoneId, Locale locale);

}
