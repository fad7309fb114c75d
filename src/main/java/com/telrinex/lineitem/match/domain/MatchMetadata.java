package com.telrinex.lineitem.match.domain;

import java.util.List;
import java.util.Map;

/**
 * Exists as POJO to prevent very long sequential parameter chains.
 */
public class MatchMetadata {

	/**
	 * Matching types in order of priority.
	 */
	private List<MatchingType> priorityMatchingList;
	/**
	 * Per column order, the left hand side row indices mapped to their values.
	 */
	private List<Map<Integer, String>> compareLHSList;
	/**
	 * Per column order, the right hand side values mapped to their row indices.
	 */
	private List<NoDuplicateMap<String, Integer>> compareRHSList;

	private char fractionSeparator;

	/**
	 * Mapping of matched rows along with the column order that produced each match.
	 */
	private MergeMap<Integer, Integer> mergedMap = new MergeMap<Integer, Integer>();
	/*
	 * Number of rows expected to be matched.
	 */
	private int dataTableRowCount = 0;

	/**
	 * putMergedRows, puts the mapping information in mergedMap and also returns the overall matching algorithm result.
	 * 
	 * @param poRowIndex index of the PO row
	 * @param invoiceRowIndex index of the invoice row
	 * @param columnOrder the column order used as priority of the mapping
	 * @return <tt> true </tt> if total count of merged entries is equal to the data table row count. <tt> false </tt> otherwise
	 */
	public boolean putMergedRows(final Integer poRowIndex, final Integer invoiceRowIndex, final int columnOrder) {
		// The put may remove an existing pair instead of adding one. The size can drop, so a true
		// result can turn false on a later call.
		mergedMap.put(poRowIndex, invoiceRowIndex, columnOrder);
		// With dataTableRowCount left at 0, this is true only when the merged map is empty after
		// the put.
		boolean isAllMatched = (dataTableRowCount == mergedMap.size());
		return isAllMatched;
	}

	/**
	 * @return priorityMatchingList.
	 */
	public List<MatchingType> getPriorityMatchingList() {
		return priorityMatchingList;
	}

	/**
	 * @param priorityMatchingList set priorityMatchingList value.
	 */
	public void setPriorityMatchingList(final List<MatchingType> priorityMatchingList) {
		this.priorityMatchingList = priorityMatchingList;
	}

	/**
	 * @return compareLHSList.
	 */
	public List<Map<Integer, String>> getCompareLHSList() {
		return compareLHSList;
	}

	/**
	 * @param compareLHSList set compareLHSList value.
	 */
	public void setCompareLHSList(final List<Map<Integer, String>> compareLHSList) {
		// Indexed by column order: the algorithms call get(columnOrder), so there must be an entry
		// for every column order used.
		this.compareLHSList = compareLHSList;
	}

	/**
	 * @return compareRHSList.
	 */
	public List<NoDuplicateMap<String, Integer>> getCompareRHSList() {
		return compareRHSList;
	}

	/**
	 * @param compareRHSList set compareRHSList value.
	 */
	public void setCompareRHSList(final List<NoDuplicateMap<String, Integer>> compareRHSList) {
		// Indexed by column order like the left list, and both lists need the same indices.
		this.compareRHSList = compareRHSList;
	}

	/**
	 * @return mergedMap.
	 */
	public MergeMap<Integer, Integer> getMergedMap() {
		return mergedMap;
	}

	/**
	 * @param mergedMap set mergedMap value.
	 */
	public void setMergedMap(final MergeMap<Integer, Integer> mergedMap) {
		// Replaces all merge state, including priorities of dropped keys.
		this.mergedMap = mergedMap;
	}

	/**
	 * @return dataTableRowCount.
	 */
	public int getDataTableRowCount() {

		return dataTableRowCount;
	}

	/**
	 * @param dataTableRowCount set dataTableRowCount value.
	 */
	public void setDataTableRowCount(final int dataTableRowCount) {

		// Compared with the merged map size after every put, so set it before matching starts.
		this.dataTableRowCount = dataTableRowCount;
	}

	/**
	 * @return the fractionSeparator
	 */
	public char getFractionSeparator() {
		return fractionSeparator;
	}

	/**
	 * @param fractionSeparator the fractionSeparator to set
	 */
	public void setFractionSeparator(char fractionSeparator) {
		this.fractionSeparator = fractionSeparator;
	}

}
