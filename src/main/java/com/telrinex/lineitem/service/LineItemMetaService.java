package com.telrinex.lineitem.service;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.lineitem.dto.InitializeMetaDataDTO;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.exception.LIMException;

/**
 * Service to prepare the line item metadata of a document.
 */
public interface LineItemMetaService {

	InitializeMetaDataDTO getInitialMetaData(String batchClassID, Document documentObj, String batchInstanceID)
			throws LIMException;

	LIMMetadataDTO getMetaDataPojo(String batchClassID, Document documentObj, DataTable dataTable, char fractionSeparator)
			throws LIMException;

	/**
	 * Clears the loaded LIM properties.
	 */
	void clearProperties();
}
