/*
 * Pairs invoice line rows from a batch data table with purchase order rows and records the result.
 * Both sides become lists of column-name-to-value maps; getMatchMetaData parses the priority
 * string into matching types plus value maps keyed by prefixed, lower-cased column names, and
 * fills those maps from both tables. The matching algorithms then run in priority order, and their
 * merged result is reversed into an invoice-row-to-PO-row index map. getDataToDisplay expands this
 * into one PO row DTO per invoice row, and setMatchingDetails validates each pair and writes PO
 * line numbers back into the invoice rows.
 */
package com.telrinex.lineitem.util;

import com.telrinex.dcma.batch.schema.Column;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.dto.InvoiceMetaDataDTO;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.MatchingAlgoMetaDataDTO;
import com.telrinex.lineitem.dto.POMetadataDTO;
import com.telrinex.lineitem.dto.podetails.POColumnDTO;
import com.telrinex.lineitem.dto.podetails.PODetailsDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.match.algo.MatchingAlgoFactory;
import com.telrinex.lineitem.match.domain.MatchMetadata;
import com.telrinex.lineitem.match.domain.MatchingType;
import com.telrinex.lineitem.match.domain.MergeMap;
import com.telrinex.lineitem.match.domain.NoDuplicateMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchUtil {

	/**
	 * Prefixes on lookup keys keep an invoice column and a PO column of the same name apart in the
	 * shared value maps.
	 */
	private static final String INV_DATA_SOURCE = "INV:";

	private static final String PO_DATA_SOURCE = "PO:";

	private MatchUtil() {
	}

	/**
	 * Builds PO row DTOs from the raw PO maps, matches invoice rows against them with either the
	 * line-number priority or the plain priority, validates each pairing, then stores the PO line
	 * strings, the invoice-index-to-PO-row map and the PO rows in listDto. invoiceRows and poList
	 * are sized before any check, so both must be non-null.
	 */
	public static void setMatchingDetails(List<Map<String, Object>> poList, List<Row> invoiceRows, PODetailsDTO listDto,
			LIMMetadataDTO metaData, boolean isConsiderLineNumber) throws LIMException {

		Map<Integer, PORowDTO> resultMapCombinations = new LinkedHashMap<Integer, PORowDTO>(invoiceRows.size());
		List<PORowDTO> poRowList = new ArrayList<PORowDTO>(poList.size());
		List<String> allPoIndexes = new ArrayList<String>(poList.size());
		POMetadataDTO poMetadata = metaData.getPoMetadata();
		String poLineField = poMetadata.getPoPolineField();
		InvoiceMetaDataDTO invoiceMetaData = metaData.getInvoiceMetaData();
		if (!CollectionUtil.isEmpty(poList)) {
			for (Map<String, Object> map : poList) {
				Map<String, Object> currentRowMap = new HashMap<String, Object>(1);
				PORowDTO rowDto = new PORowDTO();
				List<POColumnDTO> poColList = new ArrayList<POColumnDTO>();
				for (Map.Entry<String, Object> mapObject : map.entrySet()) {
					POColumnDTO columnDto = new POColumnDTO();
					columnDto.setName(mapObject.getKey());
					// Null PO values become empty strings in the column DTOs, so the displayed
					// columns carry no null values.
					if (null == mapObject.getValue()) {
						columnDto.setValue("");
					} else {
						columnDto.setValue(String.valueOf(mapObject.getValue()));
					}
					poColList.add(columnDto);
					currentRowMap.put(mapObject.getKey(), String.valueOf(mapObject.getValue()));
				}
				rowDto.setRowDataMap(currentRowMap);
				// The PO line value is tried under the configured name, then its lower-case and
				// upper-case forms; a configured name PoLine tries PoLine, poline and POLINE, and
				// no other spelling.
				Object object = currentRowMap.get(poLineField);
				if (null == object) {
					object = ((null == currentRowMap.get(poLineField.toLowerCase())) ? currentRowMap.get(poLineField.toUpperCase())
							: currentRowMap.get(poLineField.toLowerCase()));
				}
				// The value found must parse as a decimal integer; otherwise Integer.valueOf
				// throws NumberFormatException and the whole call ends without filling listDto.
				rowDto.setPoLine(Integer.valueOf((String) object));
				allPoIndexes.add((String) object);
				rowDto.setPoColumns(poColList);
				poRowList.add(rowDto);
			}
		}
		MatchingAlgoMetaDataDTO matchingAlgoMetaData = metaData.getMatchingAlgoMetaData();
		String priorityAlgo;
		if (isConsiderLineNumber) {
			priorityAlgo = matchingAlgoMetaData.getPriorityWithLineNumber();
		} else {
			priorityAlgo = matchingAlgoMetaData.getMatchAlgoPriority();
		}
		// Returns invoice row index to PO row index for matched rows, or null when nothing could
		// be matched.
		Map<Integer, Integer> matchDataTableWithPOTable = matchDataTableWithPOTable(getInvoiceRowsMap(invoiceRows), poList, priorityAlgo,
				matchingAlgoMetaData.getInvoiceDescFld(), matchingAlgoMetaData.getFractionSeparator());
		resultMapCombinations = getDataToDisplay(matchDataTableWithPOTable, invoiceRows, resultMapCombinations, poRowList);
		applyValidationAlgo(resultMapCombinations, invoiceRows, invoiceMetaData.getInvoicePoLineFld(),
				invoiceMetaData.getInvoiceQuantityFld(), invoiceMetaData.getInvoicePriceFld(), poMetadata.getPoQuanField(),
				poMetadata.getPoPriceField(), metaData.getTolerance(), matchingAlgoMetaData.getFractionSeparator());
		listDto.setAllPoIndexes(allPoIndexes);
		listDto.setPoLineMap(resultMapCombinations);
		listDto.setPoRows(poRowList);

	}

	/**
	 * Re-runs matching over existing PO row DTOs, always with the line-number priority, and
	 * returns the per-invoice-row map without validation. A missing PO-invoice field configuration
	 * raises LIMException before any work is done.
	 */
	public static Map<Integer, PORowDTO> getMatchingAlgoCombinations(List<PORowDTO> poRowsList, List<Row> invoiceRows,
			LIMMetadataDTO metaData) throws LIMException {
		MatchingAlgoMetaDataDTO matchingAlgoMetaData = metaData.getMatchingAlgoMetaData();
		if (matchingAlgoMetaData.getPoInvoiceFlds() == null) {
			throw new LIMException("Matching algo configuration not found");
		}
		Map<Integer, PORowDTO> resultMapCombinations = new LinkedHashMap<Integer, PORowDTO>(invoiceRows.size());
		List<PORowDTO> poRowsToBeMatched = new ArrayList<PORowDTO>();
		poRowsToBeMatched.addAll(poRowsList);
		List<Row> invoiceRowsToBeMatched = new ArrayList<Row>();
		invoiceRowsToBeMatched.addAll(invoiceRows);
		// getPORowsMap rebuilds plain maps from the PO column DTOs so the PO side has the same
		// shape as in setMatchingDetails.
		Map<Integer, Integer> matchDataTableWithPOTable = matchDataTableWithPOTable(getInvoiceRowsMap(invoiceRowsToBeMatched),
				getPORowsMap(poRowsToBeMatched), matchingAlgoMetaData.getPriorityWithLineNumber(),
				matchingAlgoMetaData.getInvoiceDescFld(), matchingAlgoMetaData.getFractionSeparator());
		resultMapCombinations = getDataToDisplay(matchDataTableWithPOTable, invoiceRows, resultMapCombinations, poRowsList);
		return resultMapCombinations;
	}

	/**
	 * Gives every invoice index from 0 to size minus 1 an entry: matched rows get the very
	 * PORowDTO object from poRowList, so later flag changes show through that list, and unmatched
	 * rows get a fresh PORowDTO. With 3 invoice rows and matches {0=2, 2=0} the result is {0:
	 * poRowList[2], 1: new, 2: poRowList[0]}; a null or empty match map gives every row a fresh
	 * DTO.
	 */
	private static Map<Integer, PORowDTO> getDataToDisplay(Map<Integer, Integer> matchDataTableWithPOTable, List<Row> invoiceRows,
			Map<Integer, PORowDTO> resultMapCombinations, List<PORowDTO> poRowList) {
		if (null != matchDataTableWithPOTable && matchDataTableWithPOTable.size() != 0) {
			for (int rowId = 0; rowId < invoiceRows.size(); rowId++) {
				Integer poRowId = matchDataTableWithPOTable.get(rowId);
				if (null == poRowId) {
					resultMapCombinations.put(rowId, new PORowDTO());
				} else {
					resultMapCombinations.put(rowId, poRowList.get(poRowId));
				}
			}
		} else {
			if (!CollectionUtil.isEmpty(invoiceRows)) {
				for (int rowId = 0; rowId < invoiceRows.size(); rowId++) {
					resultMapCombinations.put(rowId, new PORowDTO());
				}
			}
		}
		return resultMapCombinations;
	}

	/**
	 * Each row's columns become a name-to-value map, where a later column overwrites an earlier
	 * one of the same name; every row must have a Columns container.
	 */
	private static List<Map<String, String>> getInvoiceRowsMap(List<Row> listOfInvoice) {
		List<Map<String, String>> invoiceList = new ArrayList<Map<String, String>>(listOfInvoice.size());
		for (Row row : listOfInvoice) {
			List<Column> colList = row.getColumns().getColumn();
			Map<String, String> mapObj = new HashMap<String, String>(colList.size());
			for (Column column : colList) {
				mapObj.put(column.getName(), column.getValue());
			}
			invoiceList.add(mapObj);
		}
		return invoiceList;
	}

	private static List<Map<String, Object>> getPORowsMap(List<PORowDTO> listOfPO) {
		List<Map<String, Object>> poList = new ArrayList<Map<String, Object>>(listOfPO.size());
		for (PORowDTO row : listOfPO) {
			List<POColumnDTO> colList = row.getPoColumns();
			Map<String, Object> mapObj = new HashMap<String, Object>(colList.size());
			for (POColumnDTO column : colList) {
				mapObj.put(column.getName(), column.getValue());
			}
			poList.add(mapObj);
		}
		return poList;
	}

	/**
	 * Only PO rows that carry a line number are validated and written back; for those without one,
	 * the invoice row's PO line column is emptied so no stale number remains.
	 */
	private static void applyValidationAlgo(Map<Integer, PORowDTO> resultMapCombinations, List<Row> invoiceRows,
			String invoicePOLineColumnName, String invoiceQuantityField, String invoicePriceField, String poQuanField,
			String poPriceField, String tolerance, char fractionSeparator) {
		if (!CollectionUtil.isEmpty(resultMapCombinations)) {
			Set<Map.Entry<Integer, PORowDTO>> entrySet = resultMapCombinations.entrySet();
			for (Map.Entry<Integer, PORowDTO> entry : entrySet) {
				Integer invoiceRowIndex = entry.getKey();
				PORowDTO poRow = entry.getValue();
				if (null != poRow) {
					Row dataTableRow = invoiceRows.get(invoiceRowIndex);
					Column poLineInvoiceColumn = BatchSchemaUtil.getColumn(dataTableRow, invoicePOLineColumnName);
					Integer poLine = poRow.getPoLine();
					if (null != poLine) {
						if (null != dataTableRow) {
							// The valid and invalid flags are always set as a complementary pair,
							// so exactly one of them is true after validation.
							boolean isValid = RowValidator.isValid(invoiceQuantityField, invoicePriceField, dataTableRow, poRow,
									poQuanField, poPriceField, tolerance, fractionSeparator);
							if (isValid) {
								poRow.setValid(isValid);
								poRow.setIsInValid(false);
							} else {
								poRow.setIsInValid(!isValid);
								poRow.setValid(false);
							}
							if (null != poLineInvoiceColumn) {
								// Writes the matched PO line number into the batch Row itself, so
								// the invoice data table now records the pairing.
								poLineInvoiceColumn.setValue(String.valueOf(poLine));
							}
						}
					} else {
						if (null != poLineInvoiceColumn) {
							poLineInvoiceColumn.setValue("");
						}
					}
				}
			}
		}
	}

	/**
	 * Match data table rows.
	 * 
	 * @param dataTableRows {@link List}<{@link Map}> List of data table rows as column name to value maps
	 * @param poTableRows {@link List}<{@link Map}> List of PO table rows as column name to value maps
	 * @param matchAlgoPriority {@link String} comma separated priority entries, each of the form PO_COLUMN:INVOICE_COLUMN,
	 *            DOUBLE|PO_COLUMN:INVOICE_COLUMN or SEARCH_IN_DESC:PO_COLUMN
	 * @param descColumnName {@link String} invoice description column used for SEARCH_IN_DESC matching
	 * @param fractionSeparator Fraction separator to be used in description matching
	 * @return {@link Map}<{@link Integer},{@link Integer}> Mapping of data table rows to PO table rows indexes
	 */
	private static Map<Integer, Integer> matchDataTableWithPOTable(List<Map<String, String>> dataTableRows,
			List<Map<String, Object>> poTableRows, String matchAlgoPriority, String descColumnName, char fractionSeparator) {
		Map<Integer, Integer> reverseMap = null;
		// Metadata is null when either table is empty or no priority is configured; the null
		// result then leaves every invoice row unmatched downstream.
		MatchMetadata matchMetaData = getMatchMetaData(dataTableRows, poTableRows, matchAlgoPriority, descColumnName);
		if (null != matchMetaData) {
			matchMetaData.setFractionSeparator(fractionSeparator);
			MergeMap<Integer, Integer> matchedData = matchDataTableWithPOTable(matchMetaData);
			reverseMap = getReverseMap(matchedData);
		}
		return reverseMap;
	}

	/**
	 * Swaps each entry's key and value; callers look the result up by invoice row index, so the
	 * merged map's values are invoice indexes. Entries sharing a value collapse to the last one
	 * iterated, and an empty merged map gives null rather than an empty map.
	 */
	private static Map<Integer, Integer> getReverseMap(MergeMap<Integer, Integer> matchedData) {
		Map<Integer, Integer> reverseMap = null;
		if (null != matchedData.entrySet() && !matchedData.entrySet().isEmpty()) {
			reverseMap = new HashMap<Integer, Integer>(matchedData.size());
			for (Map.Entry<Integer, Integer> entry : matchedData.entrySet()) {
				reverseMap.put(entry.getValue(), entry.getKey());
			}
		}
		return reverseMap;
	}

	/**
	 * Runs the algorithm for each matching type in priority order, passing its position i;
	 * getMatchMetaData appends one type and one LHS/RHS map pair per entry, so position i lines up
	 * across all three lists. The loop stops early once an algorithm reports everything matched.
	 */
	private static MergeMap<Integer, Integer> matchDataTableWithPOTable(MatchMetadata matchMetaData) {
		List<MatchingType> priorityMatchingList = matchMetaData.getPriorityMatchingList();
		for (int i = 0; i < priorityMatchingList.size(); i++) {
			boolean isAllMatched = MatchingAlgoFactory.getMatchingAlgo(priorityMatchingList.get(i)).match(matchMetaData, i);
			if (isAllMatched) {
				break;
			}
		}
		return matchMetaData.getMergedMap();
	}

	/**
	 * Method to fetch Match meta data from priority list, data table rows and PO table rows.
	 * 
	 * @param dataTableRows {@link List}<{@link Map}> contains all data table rows
	 * @param poTableRows {@link List}<{@link Map}> contains all PO table rows
	 * @param matchAlgoPriority {@link String} as priority list for match algorithms
	 * @param descColumnName {@link String} invoice description column used for SEARCH_IN_DESC matching
	 * @return {@link MatchMetadata} Match meta data
	 */
	private static MatchMetadata getMatchMetaData(List<Map<String, String>> dataTableRows, List<Map<String, Object>> poTableRows,
			String matchAlgoPriority, String descColumnName) {
		MatchMetadata matchMetadata = null;
		if (!CollectionUtil.isEmpty(dataTableRows) && !CollectionUtil.isEmpty(poTableRows)
				&& !StringUtil.isNullOrEmpty(matchAlgoPriority)) {

			List<String> priorityList = Splitter.split(matchAlgoPriority, ConstantUtil.PRIORITY_SEPARATOR);
			if (!CollectionUtil.isEmpty(priorityList)) {

				int priorityCount = priorityList.size();
				matchMetadata = new MatchMetadata();
				List<MatchingType> matchingTypes = new ArrayList<MatchingType>(priorityCount);
				Map<Integer, String> lhsValueMap = null;
				NoDuplicateMap<String, Integer> rhsValueMap = null;
				List<Map<Integer, String>> compareLHSList = new ArrayList<Map<Integer, String>>(priorityCount);
				List<NoDuplicateMap<String, Integer>> compareRHSList = new ArrayList<NoDuplicateMap<String, Integer>>(priorityCount);
				Map<String, Map<Integer, String>> columnLHSMap = new HashMap<String, Map<Integer, String>>(priorityCount);
				Map<String, NoDuplicateMap<String, Integer>> columnRHSMap = new HashMap<String, NoDuplicateMap<String, Integer>>(
						priorityCount);
				for (String priority : priorityList) {

					List<String> columnsList = Splitter.split(priority, ConstantUtil.PRIORITY_COLUMN_SEPARATOR);
					if (!CollectionUtil.isEmpty(columnsList)) {

						String lhsKey;
						String rhsKey;
						String col1 = columnsList.get(0).trim();
						// Each entry must split into at least two parts, since get(1) throws
						// IndexOutOfBoundsException otherwise; the second part names the invoice
						// column, except for CONTAINS, where it names a PO column.
						String col2 = columnsList.get(1).trim();
						List<String> doubleAlgo = Splitter.split(col1, '|');
						String lowerCaseInvKey = col2.toLowerCase();
						// For DOUBLE the first part is split at the bar and the text after it is
						// the PO column: a first part of the DOUBLE identifier, a bar and Qty,
						// with second part Quantity, gives LHS key INV:quantity and RHS key
						// PO:qty.
						if (!CollectionUtil.isEmpty(doubleAlgo) && ConstantUtil.DOUBLE_IDENTIFIER.equalsIgnoreCase(doubleAlgo.get(0))) {
							matchingTypes.add(MatchingType.DOUBLE);
							String lowerCasePOKey = doubleAlgo.get(1).trim().toLowerCase();
							lhsKey = INV_DATA_SOURCE + lowerCaseInvKey;
							rhsKey = PO_DATA_SOURCE + lowerCasePOKey;
						} else if (ConstantUtil.CONTAINS_IDENTIFIER.equals(col1)) {
							matchingTypes.add(MatchingType.CONTAINS);
							String lowerCasePOKey = descColumnName.trim().toLowerCase();
							lhsKey = PO_DATA_SOURCE + lowerCaseInvKey;
							rhsKey = INV_DATA_SOURCE + lowerCasePOKey;
						} else {
							// Any other first part is EXACT, with the first part as PO column:
							// parts ItemCode and Code give LHS key INV:code and RHS key
							// PO:itemcode.
							matchingTypes.add(MatchingType.EXACT);
							String lowerCasePOKey = col1.toLowerCase();
							lhsKey = INV_DATA_SOURCE + lowerCaseInvKey;
							rhsKey = PO_DATA_SOURCE + lowerCasePOKey;
						}
						// The value maps are stored by column key and added to the compare lists,
						// so the fetch methods below fill the same map objects that the lists hold.
						// Entries that use the same column key share its map.
						columnLHSMap.putIfAbsent(lhsKey, new HashMap<Integer, String>(1));
						columnRHSMap.putIfAbsent(rhsKey, new NoDuplicateMap<String, Integer>(1));
						lhsValueMap = columnLHSMap.get(lhsKey);
						rhsValueMap = columnRHSMap.get(rhsKey);
						compareLHSList.add(lhsValueMap);
						compareRHSList.add(rhsValueMap);
					}
				}
				// Each key carries exactly one source prefix, so every value map is filled by only
				// one of these two scans and their order does not matter.
				fetchValueFromDataTable(columnLHSMap, columnRHSMap, dataTableRows);
				fetchValueFromPOTable(columnLHSMap, columnRHSMap, poTableRows);
				matchMetadata.setCompareLHSList(compareLHSList);
				matchMetadata.setCompareRHSList(compareRHSList);
				matchMetadata.setPriorityMatchingList(matchingTypes);
				matchMetadata.setDataTableRowCount(dataTableRows.size());
			}
		}
		return matchMetadata;
	}

	/**
	 * For PO row i, every non-null column value is trimmed and stored under PO: plus the
	 * lower-cased name, as i to value in an LHS map and as value to i in an RHS map. Columns named
	 * by no priority entry are skipped, and names match regardless of case.
	 */
	private static void fetchValueFromPOTable(Map<String, Map<Integer, String>> columnLHSMap,
			Map<String, NoDuplicateMap<String, Integer>> columnRHSMap, List<Map<String, Object>> poTableRows) {
		Iterator<String> iterator;
		int size = poTableRows.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> poTableMap = poTableRows.get(i);
			Set<String> keySet = poTableMap.keySet();
			iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String columnName = iterator.next().trim();
				if (null != poTableMap.get(columnName)) {
					String columnValue = poTableMap.get(columnName).toString().trim();
					String lowerCaseKey = PO_DATA_SOURCE + columnName.toLowerCase();
					if (columnRHSMap.containsKey(lowerCaseKey)) {
						columnRHSMap.get(lowerCaseKey).put(columnValue, i);
					}
					if (columnLHSMap.containsKey(lowerCaseKey)) {
						columnLHSMap.get(lowerCaseKey).put(i, columnValue);
					}
				}
			}
		}
	}

	/**
	 * Same scan for invoice rows with the INV: prefix; invoice row 4 with column Code holding "
	 * A-1 ", under LHS key INV:code, stores 4 to A-1.
	 */
	private static void fetchValueFromDataTable(Map<String, Map<Integer, String>> columnLHSMap,
			Map<String, NoDuplicateMap<String, Integer>> columnRHSMap, List<Map<String, String>> dataTableRows) {
		Iterator<String> iterator;
		int size = dataTableRows.size();
		for (int i = 0; i < size; i++) {
			Map<String, String> dataRowMap = dataTableRows.get(i);
			Set<String> keySet = dataRowMap.keySet();
			iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String columnName = iterator.next().trim();
				if (null != dataRowMap.get(columnName)) {
					String columnValue = dataRowMap.get(columnName).trim();
					String lowerCaseKey = INV_DATA_SOURCE + columnName.toLowerCase();
					if (columnLHSMap.containsKey(lowerCaseKey)) {
						columnLHSMap.get(lowerCaseKey).put(i, columnValue);
					}
					if (columnRHSMap.containsKey(lowerCaseKey)) {
						columnRHSMap.get(lowerCaseKey).put(columnValue, i);
					}
				}
			}
		}
	}
}
