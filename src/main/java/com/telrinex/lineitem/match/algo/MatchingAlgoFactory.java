package com.telrinex.lineitem.match.algo;

import com.telrinex.lineitem.match.algo.impl.ContainsMatchingAlgo;
import com.telrinex.lineitem.match.algo.impl.DoubleMatchigAlgo;
import com.telrinex.lineitem.match.algo.impl.ExactMatchigAlgo;
import com.telrinex.lineitem.match.domain.MatchingType;

/**
 * Provides a single point of contact to retrieve the matching algorithm (Exact, Contains, Double) based on the matching type. Any
 * type other than CONTAINS or DOUBLE yields the exact matching algorithm.
 */
public class MatchingAlgoFactory {

	private MatchingAlgoFactory() {

	}

	/**
	 * A null type falls through to the exact algorithm. Each call builds a new instance, so no
	 * algorithm object is shared between callers.
	 */
	public static MatchingAlgo getMatchingAlgo(final MatchingType matchingType) {
		MatchingAlgo algoObj;
		if (MatchingType.CONTAINS == matchingType) {
			algoObj = new ContainsMatchingAlgo();

		} else if (MatchingType.DOUBLE == matchingType) {
			algoObj = new DoubleMatchigAlgo();

		} else {
			algoObj = new ExactMatchigAlgo();
		}
		return algoObj;
	}
}
