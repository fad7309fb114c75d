/*
 * Pairs left-hand rows with right-hand rows whose value equals the trimmed left value, keyed in
 * the merged map by right row index; null metadata yields true.
 */
package com.telrinex.lineitem.match.algo.impl;

import com.telrinex.lineitem.match.algo.MatchingAlgo;
import com.telrinex.lineitem.match.domain.MatchMetadata;
import com.telrinex.lineitem.match.domain.NoDuplicateMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Implements the matching algorithm for EXACT typing.
 */
public class ExactMatchigAlgo implements MatchingAlgo {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean match(final MatchMetadata matchMetadata, final int columnOrder) {
		boolean isAllMatched = (null == matchMetadata);
		if (!isAllMatched) {
			Map<Integer, String> lhsValueMap = matchMetadata.getCompareLHSList().get(columnOrder);
			NoDuplicateMap<String, Integer> rhsValueMap = matchMetadata.getCompareRHSList().get(columnOrder);
			Iterator<Integer> lhsRowIterator = lhsValueMap.keySet().iterator();
			while (lhsRowIterator.hasNext()) {
				Integer lhsRowIndex = lhsRowIterator.next();
				String lhsValue = lhsValueMap.get(lhsRowIndex).trim();
				// If two left rows equal one right value in this column, the second put reuses the
				// same key and priority, so MergeMap removes the pair.
				if (!matchMetadata.getMergedMap().containsValue(lhsRowIndex) && rhsValueMap.containsKey(lhsValue)) {
					isAllMatched = matchMetadata.putMergedRows(rhsValueMap.get(lhsValue), lhsRowIndex, columnOrder);
				}
			}
			// Lets keys dropped here be matched again by a later column.
			matchMetadata.getMergedMap().reinitializeKeySet();
		}
		return isAllMatched;
	}
}
