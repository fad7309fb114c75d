package com.telrinex.lineitem.match.algo;

import com.telrinex.lineitem.match.domain.MatchMetadata;

/**
 * A matching algorithm that merges the rows of one column order of the match metadata.
 */
public interface MatchingAlgo {

	/**
	 * Matches the left and right values of the given column order and records the pairs in the merged map.
	 * 
	 * @param matchMetadata {@link MatchMetadata} the values to compare and the merged rows
	 * @param columnOrder the column order, which is also the priority of the pairs it adds
	 * @return <tt> true </tt> if all rows are matched, <tt> false </tt> otherwise
	 */
	boolean match(MatchMetadata matchMetadata, int columnOrder);
}
