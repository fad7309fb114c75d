package com.telrinex.lineitem.service.impl;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.DocField;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.dcma.batch.service.BatchSchemaService;
import com.telrinex.dcma.util.logger.TelrinexLogger;
import com.telrinex.dcma.util.logger.TelrinexLoggerFactory;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.service.InvoiceItemService;
import com.telrinex.lineitem.util.CollectionUtil;
import com.telrinex.lineitem.util.PropertyLoader;
import com.telrinex.lineitem.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.stereotype.Service;

/**
 * This is the service class to interact with the Invoice document. </br> The following operations can be performed
 * using this service:
 * <ol>
 * <li>getInvoiceRowList : This method will return the list of Rows of invoice item table.</li>
 * <li>getColumnFilterValMap : This method will return the map of Data like PO_Number, vendor to display PO items related to a
 * specific PO.</li>
 * <li>getPropertiesNameMap : This method will give the LIM properties location path for each data table present in document.</li>
 * </ol>
 * 
 */

@Service
public class InvoiceItemServiceImpl implements InvoiceItemService {

	/**
	 * jaxb2Marshaller to get marshaller instance.
	 */
	@Autowired
	@Qualifier("batchMarshaller")
	private Jaxb2Marshaller jaxb2Marshaller;

	/**
	 * batchSchemaService instance to get batch schema service.
	 */
	@Autowired
	private BatchSchemaService batchSchemaService;

	/**
	 * logger to log the line item validation messages.
	 */
	private static final TelrinexLogger LOGGER = TelrinexLoggerFactory.getLogger(InvoiceItemServiceImpl.class);

	/**
	 * This function will return the value map of column with their specific value. Key of map is column name and value of that map is
	 * value.
	 * 
	 * @param documentObj {@link Document}
	 * @param filteredFields {@link List<{@link String}>}
	 * @param dataTableName {@link String}
	 * @throws LIMException {@link LIMException}
	 * @return {@link Map<String, Object>}
	 * @see com.telrinex.lineitem.service.InvoiceItemService#getColumnFilterValMap(com.telrinex.dcma.batch.schema.Document,
	 *      java.util.List, java.lang.String)
	 */
	@Override
	public Map<String, Object> getColumnFilterValMap(Document documentObj, List<String> filteredFields, String dataTableName)
			throws LIMException {

		// Starts empty rather than null, so callers always get a map. It stays empty when no
		// filter fields are given or the document is null.
		Map<String, Object> dataMap = new HashMap<String, Object>(1);

		if (!CollectionUtil.isEmpty(filteredFields)) {
			Map<String, String> dlfFieldsForMappingMap = new HashMap<String, String>(filteredFields.size());
			String dlfFieldName;
			for (String fieldId : filteredFields) {
				try {
					// The property key is "DLF_" plus the field id, read for the given data table.
					// For example, field "PO_NUMBER" reads "DLF_PO_NUMBER", whose value names a
					// document-level field.
					dlfFieldName = PropertyLoader.get(ConstantUtil.PREFIX_DLF_FIELDS.concat(fieldId), dataTableName);
					if (null != dlfFieldName) {
						// The map is inverted so document-level field names can be looked up
						// directly. If two field ids map to the same name, the later one wins.
						dlfFieldsForMappingMap.put(dlfFieldName, fieldId);
					} else {
						LOGGER.info("Mapping {} does not exist in property file.", fieldId);
					}
				} catch (Exception e) {
					LOGGER.error(e, LIMErrors.EX_COLMAP_PREP.getErrorMessage());
					throw new LIMException(LIMErrors.EX_COLMAP_PREP, e);
				}
			}

			if (null != documentObj) {
				List<DocField> documentFields = documentObj.getDocumentLevelFields().getDocumentLevelField();
				// Replaces the empty map. Keys are the filter field ids and values are the
				// document-level field values. Fields without a mapping are simply absent.
				dataMap = new HashMap<String, Object>(documentFields.size());
				for (DocField docField : documentFields) {
					if (dlfFieldsForMappingMap.containsKey(docField.getName())) {
						dataMap.put(dlfFieldsForMappingMap.get(docField.getName()), docField.getValue());
					}
				}
			}
		}

		return dataMap;
	}

	/**
	 * Returns null, not an empty map, when the document is null or has no data tables.
	 * loadAllProperties treats that null as "no data table".
	 */
	@Override
	public Map<String, String> getPropertiesNameMap(String batchClassID, Document document) {
		Map<String, String> dataTablePropertiesPathMap = null;
		if (null != document) {
			List<DataTable> dataTableList = null != document.getDataTables() ? document.getDataTables().getDataTable() : null;
			if (!CollectionUtil.isEmpty(dataTableList)) {
				dataTablePropertiesPathMap = new HashMap<String, String>(dataTableList.size());
				// The path mixes forward slashes with File.separator. Base "/base", class "BC1",
				// folder "lim", type "Invoice" and table "Items" give
				// "/base/BC1/lim/Invoice/Items.properties" on Unix.
				String pathTillDocument = StringUtil.concatenate(batchSchemaService.getBaseFolderLocation(),
						ConstantUtil.FORWARD_SLASH, batchClassID, File.separator, batchSchemaService.getLIMFolderName(),
						ConstantUtil.FORWARD_SLASH, document.getType());
				for (DataTable dataTable : dataTableList) {
					if (null != dataTable) {
						String dataTablePropertyPath = StringUtil.concatenate(pathTillDocument, File.separator,
								dataTable.getName());
						dataTablePropertiesPathMap.put(dataTable.getName(), dataTablePropertyPath + ConstantUtil.PROPERTIES_EXT);
					}
				}
			}
		}
		return dataTablePropertiesPathMap;
	}

	/**
	 * This method returns the list of rows of invoice item on the basis of
	 * document object and table name.
	 * If Data table name is null, retrieve the list of rows of first data table.
	 *
	 * @param docObject
	 *            the document object.
	 * @param dataTableName
	 *            the dataTable name.
	 * @return the list of rows.
	 */
	@Override
	public List<Row> getInvoiceRowList(Document docObject, String dataTableName) {
		List<Row> listofRows = null;
		DataTable dataTableObj;
		if (Objects.nonNull(docObject)) {
			List<DataTable> dataTable = docObject.getDataTables().getDataTable();
			// A null name selects the first table, so the document must hold at least one data
			// table.
			if (Objects.isNull(dataTableName)) {
				listofRows = dataTable.get(0).getRows().getRow();
			} else {
				for (Iterator<DataTable> iterator = dataTable.iterator(); iterator.hasNext();) {
					dataTableObj = iterator.next();
					// Names match case-insensitively and the first match wins. The result stays
					// null when no table matches.
					if (dataTableObj.getName().equalsIgnoreCase(dataTableName)) {
						listofRows = dataTableObj.getRows().getRow();
						break;
					}

				}
			}

		}
		return listofRows;
	}

	@Override
	public List<Row> getInvoiceRowList(DataTable dataTableObject) {
		List<Row> invoiceRows = null;
		// A null table yields a null list, not an empty one.
		if (dataTableObject != null) {
			invoiceRows = dataTableObject.getRows().getRow();
		}
		return invoiceRows;
	}

}
