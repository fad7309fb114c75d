package com.telrinex.lineitem.service.impl;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.service.BatchSchemaService;
import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.batch.service.PluginPropertiesService;
import com.telrinex.dcma.core.common.CurrencyCode;
import com.telrinex.dcma.da.domain.DocumentType;
import com.telrinex.dcma.da.domain.TableInfo;
import com.telrinex.dcma.da.service.DocumentTypeService;
import com.telrinex.lineitem.util.CollectionUtil;
import com.telrinex.dcma.util.CurrencyUtil;
import com.telrinex.dcma.util.logger.TelrinexLogger;
import com.telrinex.dcma.util.logger.TelrinexLoggerFactory;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.dto.InitializeMetaDataDTO;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.MatchingAlgoMetaDataDTO;
import com.telrinex.lineitem.dto.POMetadataDTO;
import com.telrinex.lineitem.dto.podetails.PODetailsDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.exception.LIMFileException;
import com.telrinex.lineitem.mapper.MetadataMapper;
import com.telrinex.lineitem.service.InvoiceItemService;
import com.telrinex.lineitem.service.LineItemMetaService;
import com.telrinex.lineitem.service.POListService;
import com.telrinex.lineitem.util.BatchSchemaUtil;
import com.telrinex.lineitem.util.PropertyLoader;
import com.telrinex.lineitem.util.StringUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Builds line item metadata for each data table of a document. Property values come from the
 * static PropertyLoader state shared by all callers.
 */
@Service
public class LineItemMetaServiceImpl implements LineItemMetaService {

	/**
	 * invoiceItemService {@link InvoiceItemService} instance to have information of invoice item service here.
	 */
	@Autowired
	private InvoiceItemService invoiceItemService;

	/**
	 * poListService {@link POListService} instance to have information of requisition service.
	 */
	@Autowired
	private POListService poListService;

	/**
	 * batchSchemaService {@link BatchSchemaService} instance to have information of batch schema service.
	 */
	@Autowired
	private BatchSchemaService batchSchemaService;

	/**
	 * documentTypeService {@link DocumentTypeService} instance to have information of document type service.
	 */
	@Autowired
	private DocumentTypeService documentTypeService;

	/**
	 * pluginPropertiesService {@link PluginPropertiesService} instance to have information about plugin properties service.
	 */
	@Autowired
	@Qualifier("batchInstancePluginPropertiesService")
	private PluginPropertiesService pluginPropertiesService;

	/**
	 * logger to print logs in Console/log files.
	 */
	private static final TelrinexLogger LOGGER = TelrinexLoggerFactory.getLogger(LineItemMetaServiceImpl.class);

	/**
	 * Prefers the LIM data table. Without one, it builds metadata for the tables and picks the
	 * first one holding an invalid PO row.
	 */
	@Override
	public InitializeMetaDataDTO getInitialMetaData(String batchClassID, Document documentObj, String batchInstanceID)
			throws LIMException {
		LOGGER.info("Started to prepare metadataObject");
		if (null == documentObj) {
			LOGGER.error(LIMErrors.NO_DOCUMENT_FOUND_IN_BATCH_INSTANCE.getErrorMessage());
			throw new LIMException(LIMErrors.NO_DOCUMENT_FOUND_IN_BATCH_INSTANCE);
		}
		// Must run before loadAllProperties, which skips loading once properties are marked
		// loaded. Without it, a previous batch class's properties would be reused.
		PropertyLoader.clearPropertiesData();
		// May switch to the global batch class identifier, so property paths point at the global
		// class folder.
		String batchClassIdentifier = getBatchClassID(batchClassID, documentObj);
		DataTable dataTableforLIM;
		try {
			loadAllProperties(batchClassIdentifier, documentObj);
		} catch (LIMFileException e) {
			LOGGER.error(e, LIMErrors.EX_PROPS_LOADING.getErrorMessage());
			throw new LIMException(LIMErrors.EX_PROPS_LOADING, e);
		}
		try {
			// Runs only after properties are loaded for this batch class.
			dataTableforLIM = BatchSchemaUtil.getDataTableforLIM(documentObj);
		} catch (LIMFileException e) {
			LOGGER.error(e, LIMErrors.EX_PROPS_LOADING.getErrorMessage());
			throw new LIMException(LIMErrors.EX_PROPS_LOADING, e);
		}
		InitializeMetaDataDTO metaData = new InitializeMetaDataDTO();
		metaData.setBatchClassID(batchClassIdentifier);
		metaData.setDocument(documentObj);
		DocumentType documentType = pluginPropertiesService.getDocumentTypeByName(batchInstanceID, documentObj.getType());
		if (null != dataTableforLIM) {
			// The table info for this name must exist, because getTableFractionSeparator reads it
			// without a null check.
			char fractionSeparator = getTableFractionSeparator(documentType.getTableInfoByName(dataTableforLIM.getName()));
			LIMMetadataDTO metaDataPojo = getMetaDataPojo(batchClassIdentifier, documentObj, dataTableforLIM, fractionSeparator);
			metaData.setTableNameToDisplay(dataTableforLIM.getName());
			metaData.addDataTable(dataTableforLIM, metaDataPojo);
		} else {
			getFirstInvalidDataTable(documentObj, metaData, documentType);
		}
		return metaData;

	}

	/**
	 * Returns the fraction separator of the table's currency, or the zero character if the table has no currency code.
	 * 
	 * @param tableInfoByName {@link TableInfo} table information.
	 * @return fraction separator character.
	 */
	private char getTableFractionSeparator(TableInfo tableInfoByName) {
		// Returns (char) 0 as a "no currency" marker; getMetaDataPojo turns it into '.'.
		CurrencyCode currencyCode = tableInfoByName.getCurrencyCode();
		char fractionSeperatorFromCode = (char) 0;
		if (null != currencyCode) {
			fractionSeperatorFromCode = CurrencyUtil.getFractionSeperatorFromCode(currencyCode.getAbbreviation());
		}
		return fractionSeperatorFromCode;
	}

	/**
	 * Adds every data table of the document to the metadata and selects for display the first table holding an invalid PO row,
	 * falling back to the first table.
	 * 
	 * @param documentObj {@link Document} document object.
	 * @param initialMetaDataDTO {@link InitializeMetaDataDTO} metadata to fill.
	 * @param documentType {@link DocumentType} document type of the document.
	 * @throws LIMException if error occurs.
	 */
	private void getFirstInvalidDataTable(Document documentObj, InitializeMetaDataDTO initialMetaDataDTO,
			DocumentType documentType) throws LIMException {
		// Each table is added before it is checked. Tables after the first one with an invalid row
		// are therefore never added.
		List<DataTable> allDataTables = documentObj.getDataTables().getDataTable();
		boolean tableFound = false;
		outer: for (DataTable table : allDataTables) {
			char fractionSeparator = getTableFractionSeparator(documentType.getTableInfoByName(table.getName()));
			LIMMetadataDTO metaDataPojo = getMetaDataPojo(initialMetaDataDTO.getBatchClassID(), documentObj, table,
					fractionSeparator);
			initialMetaDataDTO.addDataTable(table, metaDataPojo);
			PODetailsDTO poDetailsDTO = metaDataPojo.getPoDetailsDTO();
			Map<Integer, PORowDTO> poLineMap = poDetailsDTO.getPoLineMap();
			if (!CollectionUtil.isEmpty(poLineMap)) {
				Set<Map.Entry<Integer, PORowDTO>> entrySet = poLineMap.entrySet();
				PORowDTO poRow;
				for (Map.Entry<Integer, PORowDTO> entry : entrySet) {
					poRow = entry.getValue();
					if (null != poRow) {
						Integer poLine = poRow.getPoLine();
						// A row counts only if it has a PO line and is marked invalid.
						if (null != poLine && poRow.isInValid()) {
							initialMetaDataDTO.setTableNameToDisplay(table.getName());
							tableFound = true;
							break outer;
						}
					}
				}
			}
		}
		if (!tableFound) {
			// Falls back to the first table, so at least one data table is required.
			DataTable dataTable = allDataTables.get(0);
			initialMetaDataDTO.setTableNameToDisplay(dataTable.getName());
		}
	}

	/**
	 * Loads the LIM properties of all data tables and the default properties, unless they are already loaded.
	 * 
	 * @param batchClassID {@link String} batch class identifier.
	 * @param documentObj {@link Document} document object.
	 * @throws LIMFileException if properties cannot be loaded.
	 * @throws LIMException if the document has no data table.
	 */
	private void loadAllProperties(String batchClassID, Document documentObj) throws LIMFileException, LIMException {
		// Skipped when already loaded, so the call from getMetaDataPojo does no work after
		// getInitialMetaData has loaded properties.
		if (!PropertyLoader.isPropertyLoaded()) {
			Map<String, String> allPropertiesPath = invoiceItemService.getPropertiesNameMap(batchClassID, documentObj);
			if (null == allPropertiesPath) {
				LOGGER.error(LIMErrors.NO_DATATABLE_EXIST_IN_BATCH_CLASS.getErrorMessage());
				throw new LIMException(LIMErrors.NO_DATATABLE_EXIST_IN_BATCH_CLASS);
			}
			// The default path is base + "/" + batch class + separator + LIM folder +
			// DEFAULT_PROPERTY_FILE_PATH_EX.
			String defaultPropertyPath = batchSchemaService.getBaseFolderLocation().concat(
					ConstantUtil.FORWARD_SLASH).concat(batchClassID).concat(File.separator).concat(
					batchSchemaService.getLIMFolderName()).concat(ConstantUtil.DEFAULT_PROPERTY_FILE_PATH_EX);
			PropertyLoader.loadAllProperties(allPropertiesPath, defaultPropertyPath, false);
		}
	}

	/**
	 * Prepare a data transfer object which will get required data for line item display and validation.
	 * 
	 * @param documentObj {@link Document} document object.
	 * @param dataTable {@link DataTable} data table object.
	 * @return {@link LIMMetadataDTO} prepared dto object.
	 * @throws LIMException if error occurs.
	 */
	@Override
	public LIMMetadataDTO getMetaDataPojo(String batchClassID, Document documentObj, DataTable dataTable, char fractionSeparator)
			throws LIMException {
		LOGGER.info("Started Metadata preparation.");
		LIMMetadataDTO metaData = new LIMMetadataDTO();
		String dataTableName = null;
		if (null != documentObj) {
			try {
				// Resolved again because this public method may be called with a non-global
				// identifier for a global document type.
				batchClassID = getBatchClassID(batchClassID, documentObj);
				loadAllProperties(batchClassID, documentObj);
				dataTableName = dataTable.getName();
			} catch (LIMFileException e) {
				LOGGER.error(e, LIMErrors.EX_PROPS_LOADING.getErrorMessage());
				throw new LIMException(LIMErrors.EX_PROPS_LOADING, e);
			}
			metaData.setDocument(documentObj);
			POMetadataDTO poMetaInfoDto = MetadataMapper.getPOMetaData(dataTableName);
			metaData.setPoMetadata(poMetaInfoDto);
			metaData.setInvoiceMetaData(MetadataMapper.getInvoiceMetaData(dataTableName));
			metaData.setDlfFields(MetadataMapper.getDLFMetaData(dataTableName));
			try {
				metaData.setTolerance(PropertyLoader.get(ConstantUtil.TOLERANCE_FACTOR, null, dataTableName));
			} catch (LIMFileException e) {
				LOGGER.error(e, LIMErrors.EX_PROPS_LOADING.getErrorMessage());
				throw new LIMException(LIMErrors.EX_PROPS_LOADING, e);
			}

			MatchingAlgoMetaDataDTO matchingDto = MetadataMapper.getMatchingAlgoMetaData(dataTableName);
			// Uses invoice and PO metadata, so those must be set first.
			String priority = getMatchingPriorityWithLineNumber(metaData.getInvoiceMetaData().getInvoicePoLineFld(),
					metaData.getPoMetadata().getPoPolineField(), matchingDto.getMatchAlgoPriority());
			matchingDto.setPriorityWithLineNumber(priority);
			// Tables without a currency use '.' as the fraction separator.
			if (fractionSeparator == ((char) 0)) {
				matchingDto.setFractionSeparator(ConstantUtil.DEFAULT_FRACTION_SEPARATOR);
			} else {
				matchingDto.setFractionSeparator(fractionSeparator);
			}
			metaData.setMatchingAlgoMetaData(matchingDto);
			metaData.setInvoicePOColumnMapping(MetadataMapper.getPOInvoiceColumnMapping(dataTableName));
			MetadataMapper.triggerValidation(documentObj, dataTableName);
			// Runs last, because it receives the partly filled metaData. The PO query filters come
			// from the document-level fields mapped by the PO column filters.
			metaData.setPoDetailsDTO(poListService.getPODetailsDto(
					invoiceItemService.getColumnFilterValMap(documentObj, poMetaInfoDto.getPoColumnFilters(), dataTableName),
					documentObj, dataTableName, metaData));
			LOGGER.info("Metadata preparation completed sucessfully");
			return metaData;
		} else {
			LOGGER.error(LIMErrors.NO_DOCUMENT_FOUND_IN_BATCH_INSTANCE.getErrorMessage());
			throw new LIMException(LIMErrors.NO_DOCUMENT_FOUND_IN_BATCH_INSTANCE);
		}
	}

	/**
	 * Prepare a string value which is concatenation of po line field, invoice po line field and matching priority value. For ex:
	 * PoLine:InvoiceLineNumber,matching priority value
	 * 
	 * @param invoicePoLineFld
	 * @param poPolineField
	 * @return {@link String} value of matching priority with line number.
	 */
	private String getMatchingPriorityWithLineNumber(String invoicePoLineFld, String poPolineField, String matchAlgoPriority) {
		// PO line field "PO_LINE", invoice field "LINE_NO" and priority "1,2" give
		// "PO_LINE:LINE_NO,1,2".
		return StringUtil.concatenate(poPolineField, ConstantUtil.PRIORITY_COLUMN_SEPARATOR, invoicePoLineFld,
				ConstantUtil.PRIORITY_SEPARATOR, matchAlgoPriority);
	}

	/**
	 * @see com.telrinex.lineitem.service.LineItemMetaService#clearProperties()
	 */
	@Override
	public void clearProperties() {
		PropertyLoader.clearPropertiesData();
	}

	/**
	 * Returns the global batch class identifier if the document type is global, otherwise the given identifier.
	 * 
	 * @param batchClassID {@link String} batch class identifier.
	 * @param documentObj {@link Document} document object.
	 * @return {@link String} batch class identifier to use.
	 */
	private String getBatchClassID(String batchClassID, Document documentObj) {
		// batchClassID must not be null. The comparison with the global identifier ignores case.
		String bcIdentifier = batchClassID;
		if (!bcIdentifier.equalsIgnoreCase(TelrinexContext.getGlobalBCIdentifier())) {
			DocumentType docType = documentTypeService.getDocTypeByBatchClassAndDocTypeName(bcIdentifier, documentObj.getType());
			if (null != docType) {
				// An unknown document type keeps the given identifier.
				if (docType.isGlobal()) {
					bcIdentifier = TelrinexContext.getGlobalBCIdentifier();
				}
			}
		}
		return bcIdentifier;
	}

}
