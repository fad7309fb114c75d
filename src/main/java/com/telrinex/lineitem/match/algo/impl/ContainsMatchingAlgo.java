/*
 * Pairs each left-hand row with right-hand rows whose text contains its value, storing pairs via
 * putMergedRows for one column order; null metadata yields true.
 */
package com.telrinex.lineitem.match.algo.impl;

import com.telrinex.lineitem.match.algo.MatchingAlgo;
import com.telrinex.lineitem.match.domain.MatchMetadata;
import com.telrinex.lineitem.match.domain.NoDuplicateMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Implements the matching algorithm for CONTAINS type. {@link MatchingAlgo}
 */
public class ContainsMatchingAlgo implements MatchingAlgo {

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
				String lhsValue = lhsValueMap.get(lhsRowIndex);
				Iterator<String> rhsValueIterator = rhsValueMap.keySet().iterator();
				while (rhsValueIterator.hasNext()) {
					String rhsValue = rhsValueIterator.next();
					Integer dataTableRowIndex = rhsValueMap.get(rhsValue);
					// Right rows already merged are skipped; left values are not trimmed, and an
					// empty one is contained in every right value.
					if (!matchMetadata.getMergedMap().containsValue(dataTableRowIndex) && rhsValue.contains(lhsValue)) {
						// Only the last result is kept; a second free right row containing the
						// same left value makes MergeMap drop that pair as ambiguous.
						isAllMatched = matchMetadata.putMergedRows(lhsRowIndex, dataTableRowIndex, columnOrder);
					}
				}

			}
			matchMetadata.getMergedMap().reinitializeKeySet();
		}
		return isAllMatched;
	}
}
