/*
 * Static lookup helpers over the batch schema tree (document, data tables, rows, columns) and over
 * PO row DTOs. The methods walk the nested containers with null checks at most levels and return
 * null when a checked container is absent or nothing matches. Column names are compared ignoring
 * case, while table names are compared exactly. getDataTableforLIM combines a per-table property
 * lookup with getColumnValue to pick a table with a row lacking a PO line value.
 */
package com.telrinex.lineitem.util;

import com.telrinex.dcma.batch.schema.Column;
import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.HeaderRow;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.dto.podetails.POColumnDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMFileException;

import java.util.List;

/**
 * The Class BatchSchemaUtil is a utility class for batch.xml schema based operations.
 */
public final class BatchSchemaUtil {

	private BatchSchemaUtil() {

	}

	/**
	 * Returns the first column whose name equals colName ignoring case, so only the first of
	 * several same-named columns is reachable; null for a null row, a null or empty name, a row
	 * without a Columns container, or no match.
	 */
	public static Column getColumn(Row row, String colName) {
		Column searchedColumn = null;
		if (null != row && !StringUtil.isNullOrEmpty(colName)) {
			Row.Columns tableColumns = row.getColumns();
			if (null != tableColumns) {
				List<Column> columnsList = tableColumns.getColumn();
				for (Column column : columnsList) {
					if (null != column && colName.equalsIgnoreCase(column.getName())) {
						searchedColumn = column;
						break;
					}
				}
			}
		}
		return searchedColumn;
	}

	/**
	 * Returns the live column list of the header row, or null when the table is null or its header
	 * row has no Columns container.
	 */
	public static List<Column> getHeaderColumn(DataTable dataTable) {
		List<Column> columnList = null;
		if (null != dataTable) {
			HeaderRow headerRow = dataTable.getHeaderRow();
			HeaderRow.Columns headerRowColumns = headerRow.getColumns();
			columnList = (headerRowColumns == null ? null : headerRowColumns.getColumn());
		}
		return columnList;
	}

	/**
	 * A null or empty tableName selects the first table in list order instead of searching. A
	 * non-empty name must match exactly, case included, unlike column lookups here.
	 */
	public static DataTable getDataTable(Document documentById, String tableName) {
		DataTable dataTable = null;
		if (null != documentById) {
			Document.DataTables dataTables = documentById.getDataTables();
			if (null != dataTables) {
				List<DataTable> allDataTables = dataTables.getDataTable();
				if (!CollectionUtil.isEmpty(allDataTables)) {
					if (!StringUtil.isNullOrEmpty(tableName)) {
						for (DataTable table : allDataTables) {
							if (null != table && tableName.equals(table.getName())) {
								dataTable = table;
								break;
							}
						}
					} else {
						dataTable = allDataTables.get(0);
					}
				}
			}
		}
		return dataTable;
	}

	/**
	 * Treats the first PO row's columns as the column set for every row; null for a null or empty
	 * list or a null first row.
	 */
	public static List<POColumnDTO> getPOColumns(List<PORowDTO> poRows) {
		List<POColumnDTO> columnList = null;
		if (!CollectionUtil.isEmpty(poRows)) {
			PORowDTO poRow = poRows.get(0);
			columnList = (poRow == null ? null : poRow.getPoColumns());
		}
		return columnList;
	}

	public static POColumnDTO getPOColumn(PORowDTO poRow, String headerColumnName) {
		POColumnDTO searchedColumn = null;
		if (null != poRow && !StringUtil.isNullOrEmpty(headerColumnName)) {
			List<POColumnDTO> poColumns = poRow.getPoColumns();
			if (!CollectionUtil.isEmpty(poColumns)) {
				for (POColumnDTO column : poColumns) {
					if (null != column && headerColumnName.equalsIgnoreCase(column.getName())) {
						searchedColumn = column;
						break;
					}
				}
			}
		}
		return searchedColumn;
	}

	/**
	 * indexOf finds the row through Row.equals; the -1 of a miss becomes null, as do a null table,
	 * null row or a table without rows.
	 */
	public static Integer getRowIndex(DataTable dataTable, Row row) {
		Integer rowIndex = null;
		if (null != dataTable && null != row) {
			DataTable.Rows allRows = dataTable.getRows();
			if (null != allRows) {
				List<Row> rowList = allRows.getRow();
				if (!CollectionUtil.isEmpty(rowList)) {
					int indexOf = rowList.indexOf(row);
					if (-1 != indexOf) {
						rowIndex = Integer.valueOf(indexOf);
					}
				}
			}
		}
		return rowIndex;
	}

	/**
	 * rowId must lie in 0 to size minus 1, since List.get throws IndexOutOfBoundsException outside
	 * that range; a null rowId gives null.
	 */
	public static Row getDataTableRow(DataTable dataTable, Integer rowId) {
		Row rowByIndex = null;
		if (null != dataTable && null != rowId) {
			List<Row> row = dataTable.getRows().getRow();
			if (!CollectionUtil.isEmpty(row)) {
				rowByIndex = row.get(rowId.intValue());
			}
		}
		return rowByIndex;
	}

	/**
	 * Returns the first data table that has a row with no value in its PO line column.
	 */
	public static DataTable getDataTableforLIM(Document document) throws LIMFileException {
		DataTable dataTable = null;
		if (null != document) {
			Document.DataTables dataTables = document.getDataTables();
			if (null != dataTables) {
				List<DataTable> allDataTables = dataTables.getDataTable();
				if (!CollectionUtil.isEmpty(allDataTables)) {
					outer: for (DataTable table : allDataTables) {
						if (null != table) {
							// The checked column name comes from PropertyLoader with the table's
							// own name, so each table may be tested on a different column. A row
							// lacking that column also counts as empty, because getColumnValue
							// returns null for it.
							String columnToCheck = PropertyLoader.get(ConstantUtil.INVOICE_POLINE, table.getName());
							DataTable.Rows rows = table.getRows();
							if (null != rows) {
								List<Row> allRows = rows.getRow();
								if (!CollectionUtil.isEmpty(allRows)) {
									for (Row tableRow : allRows) {
										String columnValue = getColumnValue(tableRow, columnToCheck);
										if (StringUtil.isNullOrEmpty(columnValue)) {
											dataTable = table;
											// The labeled break leaves both loops at the first
											// empty row, so the earliest qualifying table in list
											// order wins and later tables are not scanned.
											break outer;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return dataTable;
	}

	/**
	 * Returns value of column for the given column name. If column is not found then null is returned.
	 * 
	 * @param row {@link Row}
	 * @param colName {@link String}
	 * @return {@link String}
	 */
	public static String getColumnValue(Row row, String colName) {
		String searchedColumnValue = null;
		if (null != row && !StringUtil.isNullOrEmpty(colName)) {
			Row.Columns tableColumns = row.getColumns();
			if (null != tableColumns) {
				List<Column> columnsList = tableColumns.getColumn();
				for (Column column : columnsList) {
					if (null != column && colName.equalsIgnoreCase(column.getName())) {
						// The value is returned as stored, so a matched column holding null looks
						// the same to callers as a missing column.
						searchedColumnValue = column.getValue();
						break;
					}
				}
			}
		}
		return searchedColumnValue;
	}
}
