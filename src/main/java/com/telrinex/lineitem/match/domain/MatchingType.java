package com.telrinex.lineitem.match.domain;

/**
 * The constants that contain the type of matching done on a configured column.
 */
public enum MatchingType {
	EXACT,

	CONTAINS,

	/**
	 * Values are compared after being parsed as numbers with the fraction separator.
	 */
	DOUBLE;
}
