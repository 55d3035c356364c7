/*
 * Builds query strings from maps. toSortedQueryString joins key=value pairs with & in ascending
 * key order. appendParams attaches pairs to a base string in the map's own iteration order.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UrlParamUtils {

	public static String toSortedQueryString(Map<String, ?> map) {
		try {
			StringBuilder sb = new StringBuilder();
			List<Map.Entry<String, ?>> entryList = new ArrayList<Map.Entry<String, ?>>(map.entrySet());
			Collections.sort(entryList, (o1, o2) -> compareByKey(o1, o2));
			Iterator<Map.Entry<String, ?>> iter = entryList.iterator();
			Map.Entry<String, ?> tmpEntry;
			while (iter.hasNext()) {
				tmpEntry = iter.next();
				// Empty keys are dropped, so {b=2, a=1, ""=x} gives a=1&b=2. Any exception, such
				// as a non-String key failing the cast in compareByKey, makes the method return
				// null.
				if (!"".equals(tmpEntry.getKey())) {
					sb.append(tmpEntry.getKey()).append("=").append(tmpEntry.getValue()).append("&");
				}
			}
			String result = sb.toString();
			if (!result.isEmpty()) {
				// Removes the & left after the last pair.
				result = result.substring(0, result.length() - 1);
			}
			return result;
		} catch (Exception e) {
		}
		return null;
	}

	public static String appendParams(String s, Map<String, ?> m) {
		StringBuilder sb = new StringBuilder(s);
		boolean flag = true;

		for (String k : m.keySet()) {
			// Pairs with a null key or a null value are skipped; "?" goes before the first pair
			// that is kept and "&" before each later one.
			if (k == null || m.get(k) == null) {
				continue;
			}
			if (flag) {
				sb.append("?");
				flag = false;
			} else {
				sb.append("&");
			}
			sb.append(k).append("=").append(m.get(k));
		}
		return sb.toString();
	}

	public static int compareByKey(Map.Entry o1, Map.Entry o2) {

		return ((String) o1.getKey()).compareTo((String) o2.getKey());
	}

}
