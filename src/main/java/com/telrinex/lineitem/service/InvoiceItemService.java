/*
 * Declares how the line item module reads the invoice side of a captured document: the filter
 * values for the PO lookup, the properties file that each data table uses, and the rows of a data
 * table.
 */
package com.telrinex.lineitem.service;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.exception.LIMException;

import java.util.List;
import java.util.Map;

/**
 * Service to interact with the invoice document.
 */
public interface InvoiceItemService {

	Map<String, Object> getColumnFilterValMap(Document documentObj, List<String> filteredFields, String dataTableName)
			throws LIMException;

	Map<String, String> getPropertiesNameMap(String batchClassID, Document document);

	/**
	 * The tests expect the table name to match regardless of case, a null name to give the first
	 * table, and an unknown name to give null.
	 */
	List<Row> getInvoiceRowList(Document docObject, String dataTableName);

	List<Row> getInvoiceRowList(DataTable dataTableObject);
}
