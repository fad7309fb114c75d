package com.telrinex.lineitem.util;

/**
 * The Class {@link StringUtil} is a utility class for string operations.
 */
public final class StringUtil {

	private StringUtil() {

	}

	/**
	 * Null counts as empty, so callers test for null and empty in one call.
	 */
	public static boolean isNullOrEmpty(String source) {
		return (null == source || source.isEmpty());
	}

	/**
	 * Joins the parts in order. Null parts are left out, so an unset part adds nothing.
	 */
	public static String concatenate(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			if (null != part) {
				builder.append(part);
			}
		}
		return builder.toString();
	}
}
