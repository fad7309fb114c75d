package com.telrinex.lineitem.util;

import java.util.Collection;
import java.util.Map;

/**
 * The Class {@link CollectionUtil} is a utility class for collection operations.
 */
public final class CollectionUtil {

	private CollectionUtil() {

	}

	/**
	 * Null counts as empty, so callers test for null and empty in one call.
	 */
	public static <T> boolean isEmpty(Collection<T> source) {
		boolean isEmpty = (null == source || source.isEmpty());
		return isEmpty;
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return (map == null || map.isEmpty());
	}
}
