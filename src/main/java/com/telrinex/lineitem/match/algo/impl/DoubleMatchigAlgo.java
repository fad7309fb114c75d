package com.telrinex.lineitem.match.algo.impl;

import com.telrinex.dcma.shared.util.CurrencyValueFinder;
import com.telrinex.lineitem.match.algo.MatchingAlgo;
import com.telrinex.lineitem.match.domain.MatchMetadata;
import com.telrinex.lineitem.match.domain.NoDuplicateMap;
import com.telrinex.lineitem.util.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implements the matching algorithm for DOUBLE typing. {@link MatchingAlgo}
 */
public class DoubleMatchigAlgo implements MatchingAlgo {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean match(final MatchMetadata matchMetadata, int columnOrder) {
		boolean isAllMatched = (null == matchMetadata);
		if (!isAllMatched) {
			Map<Integer, String> lhsValueMap = matchMetadata.getCompareLHSList().get(columnOrder);
			NoDuplicateMap<String, Integer> rhsValueMap = matchMetadata.getCompareRHSList().get(columnOrder);
			// Right values are parsed once per call. Empty or unparsable keys are left out, and so
			// are keys that parse to the same number as another key, e.g. two strings that both
			// parse to 1.5.
			NoDuplicateMap<Double, Integer> doubleRHSMap = getDoubleRHSMap(rhsValueMap, matchMetadata.getFractionSeparator());
			Iterator<Integer> lhsRowIterator = lhsValueMap.keySet().iterator();
			while (lhsRowIterator.hasNext()) {
				Integer lhsRowIndex = lhsRowIterator.next();
				String lhsValue = lhsValueMap.get(lhsRowIndex).trim();
				try {
					// A left value that does not parse throws NumberFormatException and is
					// skipped, so that row stays unmatched for this column order.
					Double doubleValue = CurrencyValueFinder.getDoubleValue(lhsValue, matchMetadata.getFractionSeparator());
					// The merge key is the right row index and the value is the left line, so left
					// lines merged under any earlier column order are skipped.
					if (!matchMetadata.getMergedMap().containsValue(lhsRowIndex) && doubleRHSMap.containsKey(doubleValue)) {
						isAllMatched = matchMetadata.putMergedRows(doubleRHSMap.get(doubleValue), lhsRowIndex, columnOrder);
					}
				} catch (NumberFormatException e) {
					// values that are not numbers are skipped.
				}
			}
			// Drops priorities of pairs removed in this pass so a later column order can add those
			// keys again.
			matchMetadata.getMergedMap().reinitializeKeySet();
		}
		return isAllMatched;
	}

	/**
	 * Converts the keys of the passed map to double values, skipping empty and non-numeric keys.
	 * 
	 * @param rhsValueMap the map of string values to row indices
	 * @param fractionSeparator the fraction separator used for parsing
	 * @return the map of double values to row indices
	 */
	private NoDuplicateMap<Double, Integer> getDoubleRHSMap(NoDuplicateMap<String, Integer> rhsValueMap, char fractionSeparator) {
		// Sized to the string map, since the result can only be the same size or smaller.
		NoDuplicateMap<Double, Integer> doubleRHSMap = new NoDuplicateMap<Double, Integer>(rhsValueMap.size());
		Set<Map.Entry<String, Integer>> entrySet = rhsValueMap.entrySet();
		for (Map.Entry<String, Integer> entry : entrySet) {
			String stringValue = entry.getKey();
			if (!StringUtil.isNullOrEmpty(stringValue)) {
				try {
					Double value = CurrencyValueFinder.getDoubleValue(stringValue, fractionSeparator);
					doubleRHSMap.put(value, entry.getValue());
				} catch (NumberFormatException e) {
					// values that are not numbers are skipped.
				}
			}
		}
		return doubleRHSMap;
	}
}
