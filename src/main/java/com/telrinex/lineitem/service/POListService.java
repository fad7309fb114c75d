/*
 * Declares the PO-side operations. One loads the PO rows that the column filters select and that
 * are matched to a document table. The other redoes that match when the PO values in the
 * document-level fields change.
 */
package com.telrinex.lineitem.service;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.podetails.PODetailsDTO;
import com.telrinex.lineitem.dto.podetails.POEditDetailsDTO;
import com.telrinex.lineitem.exception.LIMException;

import java.util.Map;

/**
 * Service to interact with the PO list.
 */
public interface POListService {

	PODetailsDTO getPODetailsDto(Map<String, Object> columnFilters, Document docObject, String dataTableName,
			LIMMetadataDTO metaData) throws LIMException;

	POEditDetailsDTO getDLFChangeObject(DataTable dataTableObj, Map<String, Object> fieldValMapOfPO, LIMMetadataDTO metaData)
			throws LIMException;
}
