package com.telrinex.lineitem.db;

import com.telrinex.dcma.util.logger.TelrinexLogger;
import com.telrinex.dcma.util.logger.TelrinexLoggerFactory;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.util.PropertyLoader;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * 
 * This class is responsible for providing data sources and their DatabaseMetaData
 * 
 */
public class ConnectionManager {

    /**
     * Constant of {@link TelrinexLogger} for logging.
     */
    private static final TelrinexLogger logger = TelrinexLoggerFactory.getLogger(ConnectionManager.class);

    /**
     * Keyed by data source name, not table name, so tables sharing one data source share one
     * entry. Stays null until the first call, which creates it.
     */
    private static Map<String, DataSource> dataSourceMap;

    /**
     * Constructor for this class.
     */
    private ConnectionManager() {
    }

    /**
     * Looks up the JNDI data source configured for the given data table, caching it by data source name.
     * 
     * @param dataTableName {@link String}
     * @return {@link DataSource}
     * @throws LIMException if the data source is not configured
     */
    public static synchronized DataSource getDataSource(final String dataTableName) throws LIMException {
        DataSource dataSource = null;
        try {
            Context initContext = new InitialContext();
            Context envContext = (Context) initContext.lookup(ConstantUtil.ENV_LOOKUP);
            // The JNDI name is the property DATASOURCE_NAME read for this data table.
            String dataSourceName = PropertyLoader.get(ConstantUtil.JNDI_LOOKUP, dataTableName);
            // On the first call the map is empty, so the lookup below always runs.
            if (null == dataSourceMap) {
                dataSourceMap = new HashMap<String, DataSource>(1);
            } else {
                if (dataSourceMap.containsKey(dataSourceName)) {
                    dataSource = dataSourceMap.get(dataSourceName);
                }
            }
            if (null == dataSource) {
                // The name is resolved relative to java:comp/env and the result is cached so later
                // calls skip JNDI.
                dataSource = (DataSource) envContext.lookup(dataSourceName);
                dataSourceMap.put(dataSourceName, dataSource);
            }
            return dataSource;
        } catch (Exception e) {
            // Any failure (naming, property or cast) is logged and rethrown as one not-configured
            // error, so the underlying cause is visible only in the log.
            logger.error(e, e.getMessage());
            throw new LIMException(LIMErrors.EX_DATASOURCE_NOT_CONF);
        }
    }

    /**
     * This method is responsible for providing DatabaseMetaData from meta data element, which is inside connection objects.
     * The connection stays open while the metadata is used; the caller closes it through {@link DatabaseMetaData#getConnection()}.
     * 
     * @return {@link DatabaseMetaData}
     * @throws SQLException
     */
    public static DatabaseMetaData getDataBaseMetaData(DataSource dataSource) throws SQLException {
        return dataSource.getConnection().getMetaData();
    }
}
