/*
 * Builds the metadata objects used for line-item matching from per-data-table properties, and
 * checks a batch document and the PO database table against that configuration. Each public static
 * method takes a data table name, reads keys through PropertyLoader, splits list values with
 * Splitter on the element and colon delimiters, and fills a DTO or map. A missing required key is
 * logged and raised as a LIMException. The PO table's column list comes from the database through
 * getPOTableColumns, which triggerValidation and getPOMetaData share, so the first lookup for a
 * table pays for the query and later ones reuse the static cache.
 */
package com.telrinex.lineitem.mapper;

import com.telrinex.dcma.batch.schema.Column;
import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.DocField;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.util.logger.TelrinexLogger;
import com.telrinex.dcma.util.logger.TelrinexLoggerFactory;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.constant.Delimiter;
import com.telrinex.lineitem.db.ConnectionManager;
import com.telrinex.lineitem.db.TableUtil;
import com.telrinex.lineitem.dto.DLFMetaDataDTO;
import com.telrinex.lineitem.dto.InvoiceMetaDataDTO;
import com.telrinex.lineitem.dto.MatchingAlgoMetaDataDTO;
import com.telrinex.lineitem.dto.POMetadataDTO;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.exception.LIMFileException;
import com.telrinex.lineitem.util.BatchSchemaUtil;
import com.telrinex.lineitem.util.CollectionUtil;
import com.telrinex.lineitem.util.PropertyLoader;
import com.telrinex.lineitem.util.Splitter;
import com.telrinex.lineitem.util.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetadataMapper {

	private static final TelrinexLogger logger = TelrinexLoggerFactory.getLogger(MetadataMapper.class);
	/**
	 * Column names per PO table name. It is created lazily and is read or written only inside
	 * getPOTableColumns, so every access happens under the class lock.
	 */
	private static Map<String, List<String>> poTableNameColumnMapping;

	private MetadataMapper() {

	}

	/**
	 * Returns the columns of the PO table, read from the database on the first lookup of the table
	 * name. Synchronized, as every caller shares the static column cache.
	 */
	private static synchronized List<String> getPOTableColumns(String tableName, String dataTableName)
			throws LIMException, SQLException {
		List<String> poColumnsList = null;
		// On the first call the map is empty, so the lookup is skipped and the database is
		// queried.
		if (null == poTableNameColumnMapping) {
			poTableNameColumnMapping = new HashMap<>(1);
		} else if (poTableNameColumnMapping.containsKey(tableName)) {
			poColumnsList = poTableNameColumnMapping.get(tableName);
		}
		// A cached entry that is null also leads to a fresh query, which then replaces it.
		if (null == poColumnsList) {
			poColumnsList = TableUtil.getTableColumnsList(tableName, ConnectionManager.getDataSource(dataTableName));
			poTableNameColumnMapping.put(tableName, poColumnsList);
		}
		return poColumnsList;
	}

	/**
	 * Confirms that the configured PO line column exists in the PO table. Then, for a non-null
	 * document, it checks that the data table's header has the invoice PO line, quantity and price
	 * columns, and that the document-level fields include the comment field and the LIM field. A
	 * null document passes after only the PO table check.
	 */
	public static void triggerValidation(Document documentObj, String dataTableName) throws LIMException {
		boolean isPoLineinxml = false;
		boolean isCommentInXml = false;
		boolean isLimMatchInXML = false;
		boolean isQuantityInXml = false;
		boolean isPriceInXml = false;
		List<String> poColumnsList = null;
		String tableName = null;
		String poLine = null;
		try {
			tableName = PropertyLoader.get(ConstantUtil.PO_TABLE, dataTableName);
			poColumnsList = getPOTableColumns(tableName, dataTableName);
			poLine = PropertyLoader.get(ConstantUtil.PO_POLINE_FIELD, dataTableName);
			// The match ignores case, so a configured "PO_LINE" matches a table column "po_line".
			if (null == poLine || !poColumnsList.stream().anyMatch(poLine::equalsIgnoreCase)) {
				logger.error(LIMErrors.PO_LINE_COLUMN_DO_NOT_EXIST_IN_SCHEMA.getErrorMessage());
				throw new LIMException(LIMErrors.PO_LINE_COLUMN_DO_NOT_EXIST_IN_SCHEMA);
			}
		} catch (Exception e) {
			// The missing PO line column is already logged and reaches the caller as it is.
			if (e instanceof LIMException limException
					&& LIMErrors.PO_LINE_COLUMN_DO_NOT_EXIST_IN_SCHEMA == limException.getLimError()) {
				throw limException;
			}
			// Any other failure, such as an SQL error or a property that cannot be read, is
			// wrapped as EX_POITEM_QUERY with the cause kept.
			logger.error(e, LIMErrors.EX_POITEM_QUERY.getErrorMessage());
			throw new LIMException(LIMErrors.EX_POITEM_QUERY, e);
		}
		if (null != documentObj) {
			DataTable dataTable = BatchSchemaUtil.getDataTable(documentObj, dataTableName);
			if (null != dataTable) {
				// Because this is an else-if chain, each header column sets at most one flag. If
				// two properties name the same column, only the earlier branch fires, and the
				// later check reports its column as missing.
				for (Column column : dataTable.getHeaderRow().getColumns().getColumn()) {
					try {
						if (column.getName().equalsIgnoreCase(PropertyLoader.get(ConstantUtil.INVOICE_POLINE, dataTableName))) {
							isPoLineinxml = true;
						} else if (column.getName().equalsIgnoreCase(PropertyLoader.get(ConstantUtil.INVOICE_QUAN, dataTableName))) {
							isQuantityInXml = true;
						} else if (column.getName().equalsIgnoreCase(PropertyLoader.get(ConstantUtil.INVOICE_PRICE, dataTableName))) {
							isPriceInXml = true;
						}
					} catch (LIMFileException e) {
						logger.error(e, LIMErrors.EX_PROPS_LOADING.getErrorMessage());
						throw new LIMException(LIMErrors.EX_PROPS_LOADING);
					}
				}

				// A document with no level-field container is treated as an empty list, so it
				// fails with NO_DOCFIELD_EXIST_IN_BATCH_CLASS.
				List<DocField> docLevelFields = documentObj.getDocumentLevelFields() != null ? documentObj.getDocumentLevelFields()
						.getDocumentLevelField() : new ArrayList<>(1);
				if (CollectionUtil.isEmpty(docLevelFields)) {
					logger.error(LIMErrors.NO_DOCFIELD_EXIST_IN_BATCH_CLASS.getErrorMessage());
					throw new LIMException(LIMErrors.NO_DOCFIELD_EXIST_IN_BATCH_CLASS);
				}
				for (DocField docField : docLevelFields) {
					try {
						if (docField.getName().equalsIgnoreCase(PropertyLoader.get(ConstantUtil.DOCUMENT_LVL_COMMENT_FLD, dataTableName))) {
							isCommentInXml = true;
							break;
						}
					} catch (LIMFileException e) {
						// A failure to load the property is reported as the comment field being
						// absent.
						logger.error(LIMErrors.COMMENT_DLF_DO_NOT_EXIST.getErrorMessage());
						throw new LIMException(LIMErrors.COMMENT_DLF_DO_NOT_EXIST);
					}
				}
				for (DocField docField : docLevelFields) {
					// The LIM field name is a fixed constant, not a configured property.
					if (docField.getName().equalsIgnoreCase(ConstantUtil.DOCUMENT_LVL_LIM_FIELD)) {
						isLimMatchInXML = true;
						break;
					}
				}

				// The checks run in a fixed order (price, PO line, quantity, comment, LIM), so
				// only the first missing item is reported.
				if (!isPriceInXml) {
					logger.error(LIMErrors.EX_PRICE_NOT_FOUND_IN_BATCH.getErrorMessage());
					throw new LIMException(LIMErrors.EX_PRICE_NOT_FOUND_IN_BATCH);
				}

				if (!isPoLineinxml) {
					logger.error(LIMErrors.EX_INVOICE_LINE_NOT_FOUND_IN_BATCH.getErrorMessage());
					throw new LIMException(LIMErrors.EX_INVOICE_LINE_NOT_FOUND_IN_BATCH);
				}

				if (!isQuantityInXml) {
					logger.error(LIMErrors.EX_QUAN_NOT_FOUND_IN_BATCH.getErrorMessage());
					throw new LIMException(LIMErrors.EX_QUAN_NOT_FOUND_IN_BATCH);
				}

				if (!isCommentInXml) {
					logger.error(LIMErrors.COMMENT_DLF_DO_NOT_EXIST.getErrorMessage());
					throw new LIMException(LIMErrors.COMMENT_DLF_DO_NOT_EXIST);
				}

				if (!isLimMatchInXML) {
					logger.error(LIMErrors.LIM_DLF_DO_NOT_EXIST.getErrorMessage());
					throw new LIMException(LIMErrors.LIM_DLF_DO_NOT_EXIST);
				}

			} else {
				// The document has no data table with the requested name.
				logger.error(LIMErrors.NO_DATATABLE_EXIST_IN_BATCH_CLASS.getErrorMessage());
				throw new LIMException(LIMErrors.NO_DATATABLE_EXIST_IN_BATCH_CLASS);
			}

		}
	}

	/**
	 * Reads ordered PO-to-invoice field pairs for the matching algorithm. With
	 * MATCHING_ALGO_FIELDS set, the value is split into entries and each entry is split on the
	 * colon delimiter. For example, two entries giving [a, b] and [c, d] produce the map a→b, c→d
	 * in that order. A later entry with the same PO name overwrites the earlier one.
	 */
	public static MatchingAlgoMetaDataDTO getMatchingAlgoMetaData(String dataTableName) throws LIMException {
		MatchingAlgoMetaDataDTO metaInfo = new MatchingAlgoMetaDataDTO();
		LinkedHashMap<String, String> algoFieldsMap = null;
		String poPriceField;
		String invoicePriceField;
		try {
			String matchingFields = PropertyLoader.get(ConstantUtil.MATCHING_ALGO_FIELDS, dataTableName);
			if (null != matchingFields) {
				List<String> poInvoiceFieldsList = Splitter.split(matchingFields, Delimiter.ELEMENT.getDelimiter());
				algoFieldsMap = new LinkedHashMap<>(poInvoiceFieldsList.size());
				for (String poInvFld : poInvoiceFieldsList) {
					List<String> field = Splitter.split(poInvFld, Delimiter.COLON.getDelimiter());
					// The search-in-description entry is recorded separately but still goes into
					// the map as a normal pair.
					if (field.get(0) != null && field.get(0).equalsIgnoreCase(ConstantUtil.MATCHING_ALGO_SEARCH_IN_DESC)) {
						metaInfo.setSearchInDescFld(field.get(1));
					}
					algoFieldsMap.put(field.get(0), field.get(1));
				}
			} else {
				// Without a configured list, the only pair is PO price to invoice price. It is
				// added only when both are set; otherwise the map stays empty.
				algoFieldsMap = new LinkedHashMap<>(1);
				poPriceField = PropertyLoader.get(ConstantUtil.PO_PRICE, dataTableName);
				invoicePriceField = PropertyLoader.get(ConstantUtil.INVOICE_PRICE, dataTableName);
				if (null != poPriceField && null != invoicePriceField) {
					algoFieldsMap.put(poPriceField, invoicePriceField);
				}
			}
			metaInfo.setPoInvoiceFlds(algoFieldsMap);
			metaInfo.setInvoiceDescFld(PropertyLoader.get(ConstantUtil.INVOICE_DESC, null, dataTableName));
			// In the fallback case this stores null, because matchingFields was null.
			metaInfo.setMatchAlgoPriority(matchingFields);
			return metaInfo;
		} catch (Exception e) {
			logger.error(e, LIMErrors.EX_MATCHING_ALGO_NOT_CONF.getErrorMessage());
			throw new LIMException(LIMErrors.EX_MATCHING_ALGO_NOT_CONF, e);
		}

	}

	/**
	 * Returns the configured PO-to-invoice column pairs in their listed order; the property is
	 * required. A repeated PO name keeps the last mapping.
	 */
	public static Map<String, String> getPOInvoiceColumnMapping(String dataTableName) throws LIMException {
		Map<String, String> mappingFieldsMap = null;
		try {
			String matchingFields = PropertyLoader.get(ConstantUtil.MAPPING_CONFIG_FIELDS, dataTableName);
			if (null == matchingFields) {
				logger.error(LIMErrors.EX_PO_INVOICE_MAPPING_NOT_FOUND.getErrorMessage());
				// This exception is caught below and wrapped again with the same error, so it is
				// logged twice.
				throw new LIMException(LIMErrors.EX_PO_INVOICE_MAPPING_NOT_FOUND);
			}
			List<String> poInvoiceFieldsList = Splitter.split(matchingFields, Delimiter.ELEMENT.getDelimiter());
			mappingFieldsMap = new LinkedHashMap<>(poInvoiceFieldsList.size());
			for (String poInvFld : poInvoiceFieldsList) {
				List<String> field = Splitter.split(poInvFld, Delimiter.COLON.getDelimiter());
				mappingFieldsMap.put(field.get(0), field.get(1));
			}
			return mappingFieldsMap;
		} catch (Exception e) {
			logger.error(e, LIMErrors.EX_PO_INVOICE_MAPPING_NOT_FOUND.getErrorMessage());
			throw new LIMException(LIMErrors.EX_PO_INVOICE_MAPPING_NOT_FOUND, e);
		}

	}

	/**
	 * Collects the PO table name, its columns, the display and filter lists, and the price,
	 * quantity and PO line field names. The table name, PO line field, price and quantity are
	 * required.
	 */
	public static POMetadataDTO getPOMetaData(String dataTableName) throws LIMException {
		POMetadataDTO poMetaDto = null;
		List<String> poColumnsList = null;
		try {
			String poTableName = PropertyLoader.get(ConstantUtil.PO_TABLE, null, dataTableName);
			// An empty table name is rejected as well as a null one, before any database lookup is
			// made.
			if (StringUtil.isNullOrEmpty(poTableName)) {
				logger.error(LIMErrors.EX_PO_CONFG_TABLE_NOT_FOUND.getErrorMessage());
				throw new LIMException(LIMErrors.EX_PO_CONFG_TABLE_NOT_FOUND);
			}
			poColumnsList = getPOTableColumns(poTableName, dataTableName);

			poMetaDto = new POMetadataDTO();
			List<String> poListToDisp;
			String poCols = PropertyLoader.get(ConstantUtil.PO_COLUMNS_TO_DISP, null, dataTableName);
			if (null != poCols) {
				poListToDisp = Splitter.split(poCols, Delimiter.ELEMENT.getDelimiter());
			} else {
				// When no display list is configured, every column of the table is displayed.
				poListToDisp = poColumnsList;
			}
			String poColsFilter = PropertyLoader.get(ConstantUtil.PO_COLUMNS_FILTER, null, dataTableName);
			if (null != poColsFilter) {
				poMetaDto.setPoColumnFilters(Splitter.split(poColsFilter, Delimiter.ELEMENT.getDelimiter()));
			}
			String filterableColumns = PropertyLoader.get(ConstantUtil.FILTERABLE_PO_COLUMNS, null, dataTableName);
			if (null != filterableColumns) {
				List<String> filterablePOColumns = Splitter.split(filterableColumns, Delimiter.ELEMENT.getDelimiter());
				poMetaDto.setFilterableColumns(filterablePOColumns);
			}
			String poPrice = PropertyLoader.get(ConstantUtil.PO_PRICE, null, dataTableName);
			String poQuantity = PropertyLoader.get(ConstantUtil.PO_QUAN, null, dataTableName);
			String poLineField = PropertyLoader.get(ConstantUtil.PO_POLINE_FIELD, null, dataTableName);
			// The setters run before the null checks below; if a check throws, the partly filled
			// DTO is discarded.
			poMetaDto.setPoPriceField(poPrice);
			poMetaDto.setPoQuanField(poQuantity);
			poMetaDto.setPoTable(poTableName);
			poMetaDto.setPoColumnsToDisp(poListToDisp);
			poMetaDto.setPoAllColumns(poColumnsList);
			poMetaDto.setPoPolineField(poLineField);
			if (null == poLineField) {
				logger.error(LIMErrors.EX_POLINE_NOT_FOUND_IN_PROPS.getErrorMessage());
				throw new LIMException(LIMErrors.EX_POLINE_NOT_FOUND_IN_PROPS);
			}
			if (null == poPrice) {
				logger.error(LIMErrors.EX_PRICE_NOT_FOUND_IN_PROPS.getErrorMessage());
				throw new LIMException(LIMErrors.EX_PRICE_NOT_FOUND_IN_PROPS);
			}
			if (null == poQuantity) {
				logger.error(LIMErrors.EX_QUAN_NOT_FOUND_IN_PROPS.getErrorMessage());
				throw new LIMException(LIMErrors.EX_QUAN_NOT_FOUND_IN_PROPS);
			}
			return poMetaDto;
		} catch (Exception e) {
			// Each failure, including the LIMExceptions thrown above, is rewrapped using the
			// original message.
			logger.error(e, e.getMessage());
			throw new LIMException(e.getMessage(), e);
		}

	}

	/**
	 * Reads the invoice display columns (optional) and the invoice PO line, price and quantity
	 * field names (each required), and records the data table name.
	 */
	public static InvoiceMetaDataDTO getInvoiceMetaData(String dataTableName) throws LIMException {
		InvoiceMetaDataDTO invoiceMetaData = null;
		try {

			invoiceMetaData = new InvoiceMetaDataDTO();
			String invoiceCols = PropertyLoader.get(ConstantUtil.INVOICE_COLUMNS_TO_DISP, null, dataTableName);
			if (null != invoiceCols) {
				invoiceMetaData.setInvoiceColsToDisp(Splitter.split(invoiceCols, Delimiter.ELEMENT.getDelimiter()));
			}
			final String invoiceLineField = PropertyLoader.get(ConstantUtil.INVOICE_POLINE, null, dataTableName);
			final String invoicePriceFld = PropertyLoader.get(ConstantUtil.INVOICE_PRICE, null, dataTableName);
			final String invoiceQuanFld = PropertyLoader.get(ConstantUtil.INVOICE_QUAN, null, dataTableName);
			if (null == invoiceLineField) {
				logger.error(LIMErrors.EX_INVOICE_LINE_NOT_FOUND_IN_PROPS.getErrorMessage());
				throw new LIMException(LIMErrors.EX_INVOICE_LINE_NOT_FOUND_IN_PROPS);
			}
			if (null == invoicePriceFld) {
				logger.error(LIMErrors.EX_INVOICE_PRICE_NOT_FOUND_IN_PROPS.getErrorMessage());
				throw new LIMException(LIMErrors.EX_INVOICE_PRICE_NOT_FOUND_IN_PROPS);
			}
			if (null == invoiceQuanFld) {
				logger.error(LIMErrors.EX_INVOICE_QUAN_NOT_FOUND_IN_PROPS.getErrorMessage());
				throw new LIMException(LIMErrors.EX_INVOICE_QUAN_NOT_FOUND_IN_PROPS);
			}
			invoiceMetaData.setInvoicePriceFld(invoicePriceFld);
			invoiceMetaData.setInvoiceQuantityFld(invoiceQuanFld);
			invoiceMetaData.setInvoicePoLineFld(invoiceLineField);
			invoiceMetaData.setDataTableName(dataTableName);
			return invoiceMetaData;
		} catch (Exception e) {
			// Only the message is logged here, not the stack trace.
			logger.error(e.getMessage());
			throw new LIMException(e.getMessage(), e);
		}

	}

	/**
	 * Gathers the header and footer document-level field lists, the required comment field, and a
	 * map built from every property whose key carries the DLF prefix.
	 */
	public static DLFMetaDataDTO getDLFMetaData(String dataTableName) throws LIMException {
		DLFMetaDataDTO dlfMetaData = null;
		List<String> dlfTopFldLst = null;
		Map<String, String> dlfFieldValuesMap;

		try {
			dlfMetaData = new DLFMetaDataDTO();
			String dlfTopFlds = PropertyLoader.get(ConstantUtil.DOCUMENT_LVL_FLDS_TOP, null, dataTableName);
			if (null != dlfTopFlds) {
				dlfTopFldLst = Splitter.split(dlfTopFlds, Delimiter.ELEMENT.getDelimiter());
			}
			dlfMetaData.setDlfHeaderCols(dlfTopFldLst);
			String dlfBottomFlds = PropertyLoader.get(ConstantUtil.DOCUMENT_LVL_FLDS_BOTTOM, null, dataTableName);
			if (null != dlfBottomFlds) {
				dlfMetaData.setDlfFooterCols(Splitter.split(dlfBottomFlds, Delimiter.ELEMENT.getDelimiter()));
			}
			dlfFieldValuesMap = new HashMap<>();
			// Each matching property adds an entry: its value becomes the key, and the part of its
			// key after the prefix, as Splitter returns it at index 1, becomes the value. Two
			// properties with equal values keep whichever comes last in the iteration.
			for (Map.Entry<Object, Object> entryObj : PropertyLoader.getAllProperties(dataTableName)) {
				if (entryObj.getKey().toString().startsWith(ConstantUtil.PREFIX_DLF_FIELDS)) {
					try {
						dlfFieldValuesMap.put(entryObj.getValue().toString(), Splitter.split(entryObj.getKey().toString(),
								ConstantUtil.PREFIX_DLF_FIELDS).get(1));
					} catch (Exception e) {
						// A malformed key is logged and skipped, so one bad entry does not fail
						// the whole read.
						logger.error("Exception occured while preparing map for field " + entryObj.getKey() + "", e);
					}
				}
			}
			String docLevelCommentFld = PropertyLoader.get(ConstantUtil.DOCUMENT_LVL_COMMENT_FLD, dataTableName);
			dlfMetaData.setDlfCommentFld(docLevelCommentFld);
			// The comment field is stored before this check, but when it is null the DTO is never
			// returned.
			if (null == docLevelCommentFld) {
				logger.error(LIMErrors.COMMENT_DLF_DO_NOT_EXIST.getErrorMessage());
				throw new LIMException(LIMErrors.COMMENT_DLF_DO_NOT_EXIST);
			}
			dlfMetaData.setDlfNameIds(dlfFieldValuesMap);
			dlfMetaData.setDlfLimFld(ConstantUtil.DOCUMENT_LVL_LIM_FIELD);
			return dlfMetaData;
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new LIMException(e.getMessage(), e);
		}

	}

}
