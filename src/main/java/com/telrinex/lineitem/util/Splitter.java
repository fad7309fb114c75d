/*
 * Splits strings into ordered lists of segments, or into key-value maps, on either a single
 * character or a multi-character delimiter. The public overloads route to two private workers. The
 * map worker first cuts the input into entries with the list worker, then cuts each entry again
 * with the second delimiter. The char '\0' and a null string mean "no delimiter", so each overload
 * fills the unused pair with them and picks the branch through isDelimiterString.
 */
package com.telrinex.lineitem.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public enum Splitter {
;
	
	/**
	 * The char '\0' cannot act as a delimiter; passing it yields null.
	 */
	public static List<String> split(final String string, final char delimiter) {
		return split(string, delimiter, null, false);
	}

	public static List<String> split(final String string, final String delimiter) {
		return split(string, '\0', delimiter, true);
	}
	
	public static Map<String, String> split(final String string, final char entryDelimiter, final char keyValueDelimiter) {
		return split(string, entryDelimiter, keyValueDelimiter, null, null, false);
	}
	
	public static Map<String, String> split(final String string, final String entryStringDelimiter, final String keyValueStringDelimiter) {
		return split(string, '\0', '\0', entryStringDelimiter, keyValueStringDelimiter, true);
	}
	
	/**
	 * Splits the string into entries and each entry into a key and a value; entries that do not yield exactly two parts are
	 * skipped. Returns null when the input or the delimiters are missing.
	 */
	private static Map<String, String> split(final String string, final char entryDelimiter, final char keyValueDelimiter,
			final String entryStringDelimiter, final String keyValueStringDelimiter, final boolean isDelimiterString) {
		Map<String, String> splitMap = null;
		if (!isStringNullOrEmpty(string)) {
			// Both delimiters of the chosen kind are required; if either one is missing, the
			// result is null rather than an empty map.
			if (((entryDelimiter != '\0') && (keyValueDelimiter != '\0'))
					|| (!isStringNullOrEmpty(entryStringDelimiter) && !isStringNullOrEmpty(keyValueStringDelimiter))) {
				List<String> entryList;
				if (isDelimiterString) {
					entryList = split(string, '\0', entryStringDelimiter, true);
				} else {
					entryList = split(string, entryDelimiter, null, false);
				}
				if (!isEmpty(entryList)) {
					splitMap = new HashMap<String, String>(entryList.size());
					Iterator<String> entryListIterator = entryList.iterator();
					String entryString = null;
					List<String> keyValueList = null;
					while (entryListIterator.hasNext()) {
						entryString = entryListIterator.next();
						// Adjacent entry delimiters produce empty entries, which are skipped here.
						if (!isStringNullOrEmpty(entryString)) {
							if (isDelimiterString) {
								keyValueList = split(entryString, '\0', keyValueStringDelimiter, true);
							} else {
								keyValueList = split(entryString, keyValueDelimiter, null, false);
							}
							// "k=v=w" yields three parts and "k=" yields one, because the trailing
							// delimiter drops the empty value, so both are discarded; "=v" gives
							// an empty key. A repeated key keeps its last value.
							if (!isEmpty(keyValueList) && (keyValueList.size() == 2)) {
								splitMap.put(keyValueList.get(0), keyValueList.get(1));
							}
						}
					}
				}
			}
		}
		return splitMap;
	}

	/**
	 * Splits the string on either the character or the string delimiter. A trailing delimiter does not produce an empty last
	 * element. Returns null when the input or the delimiter is missing.
	 */
	private static List<String> split(final String string, final char delimiter, final String delimiterString,
			final boolean isDelimiterString) {
		List<String> valueList = null;
		if ((null != string) && !string.isEmpty()) {
			if ((delimiter != '\0') || ((null != delimiterString) && !delimiterString.isEmpty())) {
				String tempString = string;
				int startIndex = 0;
				int endIndex = 0;
				int maxLimit = tempString.length();
				valueList = new ArrayList<String>(1);
				// Each delimiter found closes one segment, so leading or adjacent delimiters add
				// empty strings: ",a,,b" on ',' gives ["", "a", "", "b"].
				while (startIndex < maxLimit) {
					if (isDelimiterString) {
						endIndex = tempString.indexOf(delimiterString, startIndex);
					} else {
						endIndex = tempString.indexOf(delimiter, startIndex);
					}
					if (-1 != endIndex) {
						valueList.add(tempString.substring(startIndex, endIndex));
						if (isDelimiterString) {
							// Skipping the whole delimiter means matches never overlap: "aaa"
							// split on "aa" gives ["", "a"].
							startIndex = endIndex + delimiterString.length();
						} else {
							startIndex = endIndex + 1;
						}
					} else {
						break;
					}
				}
				// The text after the last delimiter, or the whole input when no delimiter occurs,
				// becomes the final element.
				if (startIndex < maxLimit) {
					valueList.add(tempString.substring(startIndex, maxLimit));
				}
			}
		}

		return valueList;
	}
	
	private static boolean isStringNullOrEmpty(final String paramToCheck) {
		return (null == paramToCheck || paramToCheck.isEmpty());
	}
	
	private static <T> boolean isEmpty(final Collection<T> source) {
		return null == source || source.isEmpty();
	}
}
