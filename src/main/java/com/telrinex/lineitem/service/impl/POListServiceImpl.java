package com.telrinex.lineitem.service.impl;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.util.logger.TelrinexLogger;
import com.telrinex.dcma.util.logger.TelrinexLoggerFactory;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.db.ConnectionManager;
import com.telrinex.lineitem.db.TableUtil;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.podetails.PODetailsDTO;
import com.telrinex.lineitem.dto.podetails.POEditDetailsDTO;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.service.InvoiceItemService;
import com.telrinex.lineitem.service.POListService;
import com.telrinex.lineitem.util.MatchUtil;
import com.telrinex.lineitem.util.PropertyLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * This is the service class to interact with the PO list document. </br> The following operations can be performed using this
 * service:
 * <ol>
 * <li>getPODetailsDto : This method will return the Map of PO details list.</li>
 * <li>findFilteredLineItem : This method will return the filtered list of PO items on the basis of given parameter.</li>
 * </ol>
 */
@Service
public class POListServiceImpl implements POListService {

	/**
	 * invoiceItemService {@link InvoiceItemService} instance to get invoiceItemService object here.
	 */
	@Autowired
	private InvoiceItemService invoiceItemService;

	/**
	 * jdbcTemplateMap {@link Map<String, JdbcTemplate>} instance.
	 */
	private Map<String, JdbcTemplate> jdbcTemplateMap;

	/**
	 * logger {@link TelrinexLogger} instance.
	 */
	private static final TelrinexLogger LOGGER = TelrinexLoggerFactory.getLogger(POListServiceImpl.class);

	/**
	 * Templates are cached by DATASOURCE_NAME, so tables sharing a data source name share one
	 * template. The map is created lazily on first use.
	 */
	private synchronized JdbcTemplate getDSTemplate(String dataTableName) throws LIMException {
		JdbcTemplate jdbcTemplate = null;
		try {
			String dataSourceName = PropertyLoader.get(ConstantUtil.JNDI_LOOKUP, dataTableName);
			if (null == jdbcTemplateMap) {
				jdbcTemplateMap = new HashMap<String, JdbcTemplate>(1);
			} else {
				if (jdbcTemplateMap.containsKey(dataSourceName)) {
					jdbcTemplate = jdbcTemplateMap.get(dataSourceName);
				}
			}
			if (null == jdbcTemplate) {
				DataSource dataSource = ConnectionManager.getDataSource(dataTableName);
				jdbcTemplate = new JdbcTemplate(dataSource);
				jdbcTemplateMap.put(dataSourceName, jdbcTemplate);
			}
		} catch (Exception e) {
			// Any failure, including a missing property or data source, surfaces as
			// EX_DATASOURCE_NOT_CONF.
			LOGGER.error(e, LIMErrors.EX_DATASOURCE_NOT_CONF.getErrorMessage());
			throw new LIMException(LIMErrors.EX_DATASOURCE_NOT_CONF, e);
		}
		return jdbcTemplate;
	}

	/**
	 * This method will find the item filter on the basis of the column name and value of the column.
	 * 
	 * @param fieldValMap {@link Map<String, Object>}
	 * @param dataTableName {@link String}
	 * @throws LIMException {@link LIMException}
	 * @return {@link List<{@link Map}>}
	 */
	public List<Map<String, Object>> findFilteredLineItem(Map<String, Object> fieldValMap, String dataTableName) throws LIMException {

		JdbcTemplate jdbcTemplate = getDSTemplate(dataTableName);
		List<Map<String, Object>> queryForList = null;
		String query;
		try {
			String tableName = PropertyLoader.get(ConstantUtil.PO_TABLE, dataTableName);
			StringBuilder queryBuilder = new StringBuilder();
			// Filter values are bound as query parameters.
			List<Object> queryArgs = new ArrayList<Object>();
			// Entries with a null key or value add no condition. An empty or all-null map gives no
			// WHERE clause and selects every row.
			for (Map.Entry<String, Object> entrySet : fieldValMap.entrySet()) {
				if (null != entrySet.getKey() && null != entrySet.getValue()) {
					if (queryBuilder.length() > 0) {
						queryBuilder.append(" AND ");
					}
					queryBuilder.append(entrySet.getKey() + " = ?");
					// Values are bound as strings. {PO_NUMBER=42, VENDOR="X"} gives "PO_NUMBER = ?
					// AND VENDOR = ?" with args "42" and "X", ordered by map iteration.
					queryArgs.add(String.valueOf(entrySet.getValue()));
				}
			}
			// The column list is read from the configured PO_TABLE through the data table's data
			// source.
			query = "SELECT " + TableUtil.getTableColumnsStr(tableName, ConnectionManager.getDataSource(dataTableName)) + " FROM "
					+ tableName + (queryBuilder.length() > 0 ? " WHERE " + queryBuilder.toString() : "");
			LOGGER.info("Query is :: {} ", query);
			queryForList = jdbcTemplate.queryForList(query, queryArgs.toArray());
		} catch (Exception e) {
			// Property, metadata and query failures all surface as EX_POITEM_QUERY.
			LOGGER.error(e, LIMErrors.EX_POITEM_QUERY.getErrorMessage());
			throw new LIMException(LIMErrors.EX_POITEM_QUERY, e);
		}

		return queryForList;
	}

	/**
	 * This method returns the items list of a purchase Order on the basis of given document properties, document type and
	 * invoiceItemService.
	 * 
	 * @param docObject {@link Document}
	 * @param metaData {@link LIMMetadataDTO}
	 */
	@Override
	public PODetailsDTO getPODetailsDto(Map<String, Object> columnFilters, Document docObject, String dataTableName,
			LIMMetadataDTO metaData) throws LIMException {
		PODetailsDTO listDto = new PODetailsDTO();

		// columnFilters maps PO column names to document-level field values.
		List<Map<String, Object>> poList = findFilteredLineItem(columnFilters, dataTableName);

		MatchUtil.setMatchingDetails(poList, invoiceItemService.getInvoiceRowList(docObject, dataTableName), listDto, metaData, true);
		return listDto;

	}

	@Override
	public POEditDetailsDTO getDLFChangeObject(DataTable dataTableObj, Map<String, Object> fieldValMapOfPO, LIMMetadataDTO metaData)
			throws LIMException {
		POEditDetailsDTO poDetailsDto = new POEditDetailsDTO();
		String dataTableName = dataTableObj.getName();
		List<Map<String, Object>> listPOFields = findFilteredLineItem(fieldValMapOfPO, dataTableName);
		// Marked changed when more than one PO row matches the given values.
		poDetailsDto.setIsChanged(listPOFields.size() > 1);
		MatchUtil.setMatchingDetails(listPOFields, invoiceItemService.getInvoiceRowList(dataTableObj), poDetailsDto, metaData, false);
		return poDetailsDto;
	}

}
